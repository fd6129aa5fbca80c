package ro.evdavel.base.common

import kotlin.properties.ReadWriteProperty as a_2
import kotlin.reflect.KProperty as j_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * A value holder that automatically clears the reference if the Fragment's views are destroyed.
 *
 * This class allows usages in Fragments to clear their view related references while still
 * holding a reference to the Fragment.
 */
class AutoClearedValue<T : Any>(val fragment: Fragment) : a_2<Fragment, T> {

    private var value: T? = null

    init {
        // Registered on the fragment's own lifecycle, which outlives each of its views.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Each new view lifecycle gets its own observer. A null owner, seen when there is
                // no view, is skipped.
                fragment.viewLifecycleOwnerLiveData.observe(fragment,
                    Observer<LifecycleOwner?> { viewLifecycleOwner ->
                        viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                            override fun onDestroy(owner: LifecycleOwner) {
                                // Drops the reference when the view is destroyed, while the
                                // fragment itself may live on.
                                value = null
                            }
                        })
                    })
            }
        })
    }

    fun readValue(thisRef: Fragment, property: j_2<*>): T {
        // Throws if read before any value is set or after the view is destroyed.
        return value ?: throw IllegalStateException(
            "should never call auto-cleared-value get when it might not be available"
        )
    }

    override fun setValue(thisRef: Fragment, property: j_2<*>, value: T) {
        this.value = value
    }

    override fun getValue(thisRef: Fragment, property: j_2<*>): T =
        readValue(thisRef, property)
}
