/*
 * Tells the list differ that two messages are the same row when their ids are equal, and unchanged
 * only when the whole objects are equal. A message that keeps its id but changes its content is
 * rebound in place rather than removed and reinserted.
 */
package chat

import androidx.recyclerview.widget.DiffUtil as h_2
import com.evdavel.dalratia.ui.chat.model.ChatMessage

internal class ChatDiffCallback : h_2.ItemCallback<ChatMessage>() {
    override fun areItemsTheSame(
        oldItem: ChatMessage,
        newItem: ChatMessage,
    ): Boolean = idsMatch(oldItem, newItem)

    override fun areContentsTheSame(
        oldItem: ChatMessage,
        newItem: ChatMessage,
    ): Boolean = contentsMatch(oldItem, newItem)

    private fun idsMatch(
        oldItem: ChatMessage,
        newItem: ChatMessage,
    ): Boolean = oldItem.id == newItem.id

    private fun contentsMatch(
        oldItem: ChatMessage,
        newItem: ChatMessage,
    ): Boolean = oldItem == newItem
}
