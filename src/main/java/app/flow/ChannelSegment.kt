package app.flow

import common.Segment
import common.callUndeliveredElement
import coroutines.Waiter
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext

internal class ChannelSegment<E: Any>(
    id: Long,
    prev: ChannelSegment<E>?,
    private val _channel: BufferedChannel<E>?,
    pointers: Int
) : Segment<ChannelSegment<E>>(id, prev, pointers) {
    // The number of slots in this segment.
    override val segmentSize: Int
        get() = SEGMENT_SIZE

    // ########################
    // # Slot Framework Logic #
    // ########################

    // Each slot takes two consecutive cells of a single array:
    // the state on the even index and the waiter on the odd one.

    private val slots = AtomicReferenceArray<Any?>(2 * SEGMENT_SIZE)

    // The number of slots that have been cleaned so far.
    private val cleanedSlots = AtomicInteger(0)

    /**
     * Throws if the segment was built without a channel.
     */
    val channel: BufferedChannel<E>
        get() = _channel!!

    /**
     * Slot index runs from 0 until SEGMENT_SIZE; its state sits at 2 * index and its waiter at 2 *
     * index + 1.
     */
    fun getState(index: Int): Any? = slots.get(index * 2)
    /**
     * lazySet keeps the write ordered, but other threads may see it later than with set.
     */
    private fun lazySetState(index: Int, value: Any?) { slots.lazySet(index * 2, value) }
    fun clearState(index: Int) = lazySetState(index, null)
    fun getWaiter(index: Int) = slots.get(index * 2 + 1)
    fun setWaiter(index: Int, value: Any?) { slots.set(index * 2 + 1, value) }
    fun getAndSetWaiter(index: Int, value: Any?) = slots.getAndSet(index * 2 + 1, value)
    fun casWaiter(index: Int, from: Any?, to: Any?) = slots.compareAndSet(index * 2 + 1, from, to)

    /**
     * Stores [value] into the slot with the specified [index].
     */
    fun storeState(index: Int, value: Any?) {
        lazySetState(index, value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCancellationRequest(index: Int, cause: Throwable?, context: CoroutineContext) {
        // Sender slots are numbered after the receiver slots.
        val isSenderSlot = index >= SEGMENT_SIZE
        // With a SEGMENT_SIZE of 32, index 35 refers to slot 3 on the sender side.
        val i = if (isSenderSlot) index - SEGMENT_SIZE else index
        // Read the stored element first.
        val element = getState(i)
        // The algorithm loop.
        while (true) {
            val w = getWaiter(i)
            // The CAS fails if another thread changed the waiter meanwhile; the loop then rereads
            // it.
            if (w is Waiter || w is SelectInstance<*>) {
                // Mark the slot as interrupted while the waiter is still there.
                if (casWaiter(i, w, if (isSenderSlot) INTERRUPTED_SEND else INTERRUPTED_RCV)) {
                    clearState(i)
                    // Only a receiver slot notifies the channel through onSlotCleaned.
                    cleanSlot(i, waiter = !isSenderSlot)
                    if (isSenderSlot) {
                        // A cancelled sender's element was never received, so it goes to the
                        // undelivered-element handler.
                        channel.onUndeliveredElement?.callUndeliveredElement(element as E, context)
                    }
                    return
                }
            } else if (w === INTERRUPTED_SEND || w === INTERRUPTED_RCV) {
                // The operation has already been cancelled; only clean the slot.
                clearState(i)
                if (isSenderSlot) {
                    channel.onUndeliveredElement?.callUndeliveredElement(element as E, context)
                }
                return
            } else if (w === RESUMING_BY_RCV || w === RESUMING_BY_EB) {
                // Wait until the concurrent resumption finishes.
                continue
            } else if (w === DONE_RCV || w === BROKEN) {
                // The element was already taken or the slot is broken, so there is nothing left to
                // undo.
                return
            } else if (w === CHANNEL_CLOSED) {
                // Closing the channel takes over this slot.
                return
            } else error("unexpected state: $w")
        }
    }

    /**
     * Clears the slot; for a receiver slot the channel is notified first.
     */
    fun cleanSlot(index: Int, waiter: Boolean) {
        // Global slot number: with id 2, index 5 and a size of 32 this is 69.
        if (waiter) channel.onSlotCleaned(id * SEGMENT_SIZE + index)
        if (cleanedSlots.incrementAndGet() == SEGMENT_SIZE) remove()
    }

    /**
     * Returns the state of the slot with the specified [index] and clears it.
     */
    fun getAndClearState(index: Int): Any? =
        getState(index).also { clearState(index) }
}
