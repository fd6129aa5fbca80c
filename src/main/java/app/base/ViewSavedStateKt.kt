package app.base

import android.view.View

/** Stores [owner] in this view's tag as its [SavedStateOwner]. */
fun View.setViewSavedStateOwner(owner: SavedStateOwner?) {
    // Passing null clears the owner stored under this tag key.
    setTag(
        CoreLayoutIds.coreLayoutId,
        owner
    )
}
