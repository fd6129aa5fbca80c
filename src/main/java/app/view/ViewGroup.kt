/*
 * Lazily walks a ViewGroup's direct children or, through FlatteningIterator, its nested
 * descendants, using an index iterator that rereads childCount on each check.
 */
package app.view

import android.view.View
import android.view.ViewGroup

fun ViewGroup.children(): Sequence<View> {
    return object : Sequence<View> {
        override fun iterator(): Iterator<View> {
            return childIterator()
        }
    }
}


fun ViewGroup.descendants(): Sequence<View> {
    return object : Sequence<View> {
        override fun iterator(): Iterator<View> {
            return FlatteningIterator(children().iterator()) {
                (it as? ViewGroup)?.children()?.iterator()
            }
        }
    }

}

fun ViewGroup.childIterator(): MutableIterator<View> {
    return object : MutableIterator<View> {

        private var index = 0

        override fun hasNext(): Boolean {
            return index < childCount
        }

        override fun next(): View {
            return getChildAt(index++) ?: throw IndexOutOfBoundsException()
        }

        override fun remove() {
            // After next() returned child 2, index 3 drops to 2 and child 2 is removed; the next
            // call then gets the view that shifted into slot 2.
            removeViewAt(--index)
        }
    }
}
