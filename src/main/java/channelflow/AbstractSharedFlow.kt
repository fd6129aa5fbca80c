package channelflow

import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal abstract class AbstractSharedFlow<S : SharedFlowSlot<*>> {
    /**
     * Slots of the subscribers. Created with two entries when first needed and doubled in size
     * whenever all allocated slots are in use.
     */
    private var slots: Array<S?>? = null // allocated when needed

    /** Number of allocated slots. */
    private var subscriptionCount = 0

    /** Index from which the search for a free slot starts. */
    private var nextSlot = 0

    // Created on first access to subscriptionCountFlow
    private var _subscriptionCount: SubscriptionCountFlow? = null

    /**
     * State flow with the number of allocated slots, created on first access.
     */
    val subscriptionCountFlow: StateFlow<Int>
        get() = synchronized(this) {
            // Created under the same lock that guards subscriptionCount, so its starting value
            // equals the slot count at that moment.
            _subscriptionCount ?: SubscriptionCountFlow(subscriptionCount).also {
                _subscriptionCount = it
            }
        }

    /**
     * Creates a new slot. Called under `synchronized(this)`.
     */
    protected abstract fun createSlot(): S

    /**
     * Creates a new array of the corresponding slot subtypes.
     */
    protected abstract fun createSlotArray(size: Int): Array<S?>

    /**
     * Allocates a slot and increments [subscriptionCount].
     */
    @Suppress("UNCHECKED_CAST")
    protected fun allocateSlot(): S {
        // The state flow reference is read under the lock but updated after it, so its collectors
        // are never run while this lock is held.
        val subscriptionCount: SubscriptionCountFlow?
        val slot = synchronized(this) {
            // The array starts with 2 entries and doubles when every entry is taken, e.g. 2, 4, 8.
            // copyOf fills the new entries with null.
            val curSlots: Array<S?> = when (val current = slots) {
                null -> createSlotArray(2).also { slots = it }
                else -> if (this.subscriptionCount >= current.size) {
                    current.copyOf(2 * current.size).also { slots = it }
                } else {
                    current
                }
            }
            var index = nextSlot
            var slot: S
            while (true) {
                // Slots are created lazily and kept for reuse. The search wraps to 0 and stops at
                // the first slot that allocateLocked accepts; the count being below the array size
                // leaves one free.
                slot = curSlots[index] ?: createSlot().also {
                    curSlots[index] = it
                }
                index++
                if (index >= curSlots.size) index = 0
                if ((slot as SharedFlowSlot<Any>).allocateLocked(this)) break
            }
            nextSlot = index // continue the next search after the allocated slot
            this.subscriptionCount++ // increment the total number of slots
            subscriptionCount = _subscriptionCount // grab a reference to the number-of-slots state flow
            slot // return the slot
        }
        // increment the subscription count state flow outside of the lock
        subscriptionCount?.increment(1)
        return slot
    }

    /**
     * Frees a slot and decrements [subscriptionCount].
     */
    @Suppress("UNCHECKED_CAST")
    protected fun freeSlot(slot: S) {
        val subscriptionCount: SubscriptionCountFlow?
        val resumes: Array<Continuation<Unit>?>
        synchronized(this) {
            --this.subscriptionCount
            subscriptionCount = _subscriptionCount // retrieve a reference to number-of-slots count-state
            // Once no slot is allocated, the next search starts again from index 0.
            if (this.subscriptionCount == 0) nextSlot =
                0 // Reset the search start to 0 when empty
            // The continuations freeLocked hands back are resumed only after the lock is released,
            // so resumed code never runs under it.
            resumes = (slot as SharedFlowSlot<Any>).freeLocked(this)
        }
        // Resume the continuations released by the slot
        for (cont in resumes) {
            if (cont != null) cont.resume(Unit)
        }
        // decrement the subscription count state flow outside of the lock
        subscriptionCount?.increment(-1)
    }

    protected val currentSubscriptionCount: Int
        get() = subscriptionCount

    protected val currentSlots: Array<S?>?
        get() = slots
}
