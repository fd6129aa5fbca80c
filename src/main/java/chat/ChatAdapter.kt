/*
 * Shows ChatMessage items in a list. getItemViewType picks a view type for each message subclass,
 * getLayoutRes maps that type to a layout, and bindItem fills the matching binding. Taps on bot
 * buttons, labels and the error reload target all go to the one BotMessageListener set through
 * setBotMessageListener.
 */
package chat

import android.view.View
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import com.evdavel.dalratia.ui.chat.model.ChatMessage
import app.databinding.BotMessageBaseBinding
import app.databinding.ChatMessageBindingBase
import app.databinding.ErrorMessageBinding
import app.databinding.LoadingMessageBaseBinding
import io.noties.markwon.Markwon as e_2
import app.input.DebouncedClickListener
import actions.BotMessageAction
import chatmodel.ChatMessageType
import ui.binding.BaseBindingAdapter

class ChatAdapter(
    private val markwon: e_2,
    private val disableLinkMarkwon: e_2,
) : BaseBindingAdapter<ChatMessage, ViewDataBinding>(ChatDiffCallback()) {
    /**
     * These are the view type ids. getItemViewType returns exactly these five, and getLayoutRes
     * must map each of them, so a new message subclass needs a constant in both places.
     */
    private companion object {
        const val NEW_MESSAGE = 0
        const val LOADING_MESSAGE = 1
        const val USER_MESSAGE = 2
        const val BOT_MESSAGE = 3
        const val ERROR_MESSAGE = 4
    }

    /**
     * This stays null until setBotMessageListener runs, and the safe calls drop any click that
     * comes before then.
     */
    private var botMessageListener: BotMessageListener? = null

    override fun getLayoutRes(viewType: Int): Int {
        return when (viewType) {
            NEW_MESSAGE -> 2131558519
            LOADING_MESSAGE -> 2131558520
            USER_MESSAGE -> 2131558521
            BOT_MESSAGE -> 2131558517
            ERROR_MESSAGE -> 2131558518
            else -> throw Exception("Unhandled chat item layout")
        }
    }

    override fun bindItem(
        binding: ViewDataBinding,
        item: ChatMessage,
        position: Int,
    ) {
        // Each branch casts item to the subclass that owns its binding. The pairing holds because
        // the binding was created from the view type chosen for this same item.
        if (binding is ChatMessageBindingBase) {
            item as ChatMessage.UserMessage
            binding.message = item
            // With a chatFile, the name text is hidden and the avatar shows its URI. Without one,
            // the avatar is hidden and gets a null URI, which clears an image left on a recycled
            // view.
            val isImage = item.chatFile != null
            binding.nameText.isVisible = !isImage
            binding.avatar.isVisible = isImage
            binding.avatar.setImageURI(item.chatFile?.uriString?.toUri())
            binding.nameText.text = item.text
        } else if (binding is LoadingMessageBaseBinding) {
            binding.loadingMessage = item as ChatMessage.LoadingIndicatorMessage
        } else if (binding is ErrorMessageBinding) {
            item as ChatMessage.ErrorMessage
            binding.errorMessage = item
            // The reload target shows only when text is null or blank and msgId is non-blank. For
            // example, text "" with msgId "7" shows it, while text "Oops" hides it.
            val noButton =
                item.text?.isNotBlank() == true ||
                    item.msgId.isBlank()
            binding.bodyText.isVisible = !noButton
            binding.bodyText.setOnClickListener(
                DebouncedClickListener {
                    botMessageListener?.onBotMessageAction(action = BotMessageAction.RELOAD)
                },
            )
        } else if (binding is BotMessageBaseBinding) {
            item as ChatMessage.BotMessage
            // Only the last item in the list renders through markwon; every earlier bot message
            // uses disableLinkMarkwon.
            val markdown = if (position == itemCount - 1) markwon else disableLinkMarkwon
            binding.message = item
            markdown.setMarkdown(
                binding.messageText,
                item.text ?: "",
            )
            binding.labelsView.setLabels(item.labels, item.isEnabled, {
                botMessageListener?.onLabelClick(it)
            }, 2131230817, 0f)
            bindBotActions(binding, item)
            // The copy action gets the item with its text replaced by what messageText now shows,
            // which is the rendered markdown rather than the raw source.
            bindBotButton(
                binding.avatarView,
                item.copy(text = binding.messageText.text.toString()),
                BotMessageAction.COPY,
                enabled = true,
                selectedAfterClick = true,
            )
            // Passing enabled as true makes bindBotButton attach a listener even when the item
            // itself is disabled.
            bindBotButton(binding.statusView, item, BotMessageAction.LIKE, true, false)
            bindBotButton(binding.actionView, item, BotMessageAction.DISLIKE, true, false)
        }
    }

    fun setBotMessageListener(botMessageListener: BotMessageListener) {
        this.botMessageListener = botMessageListener
    }

    override fun getItemViewType(position: Int): Int {
        return when (val message = getItem(position)) {
            is ChatMessage.NewMessageIndicator -> NEW_MESSAGE
            is ChatMessage.LoadingIndicatorMessage -> LOADING_MESSAGE
            is ChatMessage.UserMessage -> USER_MESSAGE
            is ChatMessage.BotMessage -> BOT_MESSAGE
            is ChatMessage.ErrorMessage -> ERROR_MESSAGE
            else -> throw Exception("Unhandled chat item type")
        }
    }

    private fun bindBotActions(
        binding: BotMessageBaseBinding,
        item: ChatMessage.BotMessage,
    ) {
        // Reactions show only for END messages, and once one is chosen the other hides. For
        // example, chatMessageAction LIKE leaves like visible, selected and disabled, and hides
        // dislike.
        val expanded = item.chatbotMessageType == ChatMessageType.END
        binding.expanded = expanded
        val buttonAction = item.chatMessageAction
        binding.statusView.visibility =
            if (expanded && buttonAction != BotMessageAction.DISLIKE) {
                View.VISIBLE
            } else {
                View.GONE
            }
        updateButtonState(binding.statusView, buttonAction == BotMessageAction.LIKE)
        binding.actionView.visibility =
            if (expanded && buttonAction != BotMessageAction.LIKE) {
                View.VISIBLE
            } else {
                View.GONE
            }
        updateButtonState(binding.actionView, buttonAction == BotMessageAction.DISLIKE)
    }

    private fun updateButtonState(
        view: View,
        selected: Boolean,
    ) {
        // A selected button is also disabled, so a chosen reaction can't be tapped again until the
        // state is reset.
        view.isSelected = selected
        view.isEnabled = !selected
    }

    private fun bindBotButton(
        view: View,
        item: ChatMessage.BotMessage,
        action: BotMessageAction,
        enabled: Boolean,
        selectedAfterClick: Boolean,
    ) {
        if (!item.isEnabled && !enabled) {
            view.setOnClickListener(null)
        } else {
            view.setOnClickListener(
                DebouncedClickListener {
                    botMessageListener?.onBotMessageAction(item, action)
                    // After a tap, a button with selectedAfterClick stays selected and disabled
                    // for 2000 ms, then returns to normal.
                    if (selectedAfterClick) {
                        updateButtonState(view, true)
                        view.postDelayed(
                            {
                                updateButtonState(view, false)
                            },
                            2000L,
                        )
                    }
                },
            )
        }
    }
}
