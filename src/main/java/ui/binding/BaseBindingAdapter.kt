package ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import java.util.concurrent.Executors

/**
 * Diffs run on a single background thread shared by these adapters, so list updates are computed off
 * the main thread one at a time.
 */
abstract class BaseBindingAdapter<T : Any, B : ViewDataBinding>(diffCallback: DiffUtil.ItemCallback<T>) : ListAdapter<T, BindingViewHolder>(AsyncDifferConfig.Builder(diffCallback).setBackgroundThreadExecutor(diffExecutor).build()) {

    private companion object {
        val diffExecutor = Executors.newSingleThreadExecutor()
    }

    protected abstract fun getLayoutRes(viewType: Int): Int

    open val dataBindingComponent: DataBindingComponent?
        get() = null

    private fun inflateBinding(group: ViewGroup, viewType: Int): B {
        val inflater = LayoutInflater.from(group.context)
        val layoutRes = getLayoutRes(viewType)

        // The component supplied by the subclass is used, or the default one when it is null.
        val component = dataBindingComponent

        // attachToParent is false because RecyclerView attaches holder views itself.
        return DataBindingUtil.inflate(inflater, layoutRes, group, false, component)
    }

    protected abstract fun bindItem(binding: B, item: T, position: Int)

    /**
     * Runs once per new holder, before any bind, so one-time setup per view goes here.
     */
    protected open fun onBindingCreated(binding: B, viewType: Int) {}

    @Suppress("UNCHECKED_CAST")
    open fun bindHolder(holderBase: BindingViewHolder, position: Int) {
        val item = getItem(position)

        bindItem(holderBase.binding as B, item, position)

        // Applies the bound values now rather than on the next frame, so the row is measured with
        // its new data.
        holderBase.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = inflateBinding(parent, viewType)

        onBindingCreated(binding, viewType)

        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        bindHolder(holder, position)
    }
}
