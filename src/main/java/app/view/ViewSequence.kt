/*
 * Yields the view itself first, then all its descendants if it is a ViewGroup.
 */
package app.view

import android.view.View
import android.view.ViewGroup

fun View.viewTree() : Sequence<View> = sequence {

    yield(this@viewTree)
    if(this@viewTree is ViewGroup) yieldAll(this@viewTree.descendants())

}
