/*
 * Hosts a chat screen inside a FrameLayout. It inflates a data-bound layout and shows messages
 * through a ChatAdapter whose text is rendered by two Markwon instances. Sends, label taps, link
 * taps, bot actions and photo-picker requests are forwarded to an optional ChatListener. Two flags
 * decide whether the motion layout moves to its bottom or fullTop state: keyboardShown, read from
 * root window insets on each global layout, and autoScroll, flipped by scrolling. Attaching or
 * clearing a file and inserting items also trigger transitions, callbacks are dropped until
 * setChatListener is called, and the layout listener is registered only between attach and detach.
 */
package com.evdavel.dalratia.ui.chat.widget

import androidx.core.view.ViewCompat as T_2
import androidx.core.view.WindowInsetsCompat as i0_2
import app.databinding.ChatBinding
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.FrameLayout
import chat.BotMessageListener
import chat.ChatAdapter
import listeners.ChatListener
import chat.LinkClickPlugin
import com.evdavel.dalratia.R
import com.evdavel.dalratia.ui.chat.model.ChatFile
import com.evdavel.dalratia.ui.chat.model.ChatLabel
import com.evdavel.dalratia.ui.chat.model.ChatMessage
import io.noties.markwon.Markwon as e_2
import io.noties.markwon.SoftBreakAddsNewLinePlugin as s_2
import actions.BotMessageAction
import app.input.hideKeyboard

class ChatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: ChatBinding
    /**
     * Backs the input field through binding.setValues; sendMessage reads it and then resets it to
     * an empty string.
     */
    private val inputText = ObservableField<String>()
    private val adapter: ChatAdapter
    /**
     * Holds the last keyboard visibility seen by adjustForKeyboard; while it is true, the scroll
     * listener leaves the motion layout alone.
     */
    private var keyboardShown = false
    /**
     * Is true while the list counts as pinned to the bottom state; scrolling away sets it false
     * and reaching the end again sets it true.
     */
    private var autoScroll = true
    /**
     * Runs on every global layout, but adjustForKeyboard only acts when the keyboard visibility
     * has changed since the last call.
     */
    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        adjustForKeyboard()
    }

    private var chatListener: ChatListener? = null

    init {
        // Layout editor previews inflate the plain layout, while at runtime the data-binding
        // inflater attaches the layout to this view.
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.view_chat, this)
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_chat, this, true)
        }

        // Is posted so the insets are read after attachment, because getRootWindowInsets returns
        // null before that and the padding would fall back to 0.
        schedulePaddingUpdate()

        // Message text routes link taps to onLinkClicked; the description instance below uses the
        // plugin without a callback.
        val messagesMarkwon = e_2.builder(context)
            .usePlugins(
                listOf(
                    s_2.create(),
                    LinkClickPlugin(::onLinkClicked)
                )
            )
            .build()
        val descriptionMarkwon = e_2.builder(context)
            .usePlugins(
                listOf(
                    s_2.create(), LinkClickPlugin()
                )
            )
            .build()
        adapter = ChatAdapter(messagesMarkwon, descriptionMarkwon)
        binding.setFlag(true)
        binding.setSelected(true)
        binding.setValues(inputText)
        binding.recycler.adapter = adapter
        // A null animator makes list updates apply without item animations.
        binding.recycler.itemAnimator = null

        binding.attachButton.setOnClickListener(::onSendClick)
        binding.sendButton.setOnClickListener(::onCloseAttachmentClick)
        binding.imageView.setOnClickListener(::onActionClick)
        binding.input.setOnKeyListener(::onEditorKey)
        // Bot actions pass through only while the chat is open, but label clicks are forwarded in
        // either case.
        adapter.setBotMessageListener(object : BotMessageListener {
            override fun onBotMessageAction(message: ChatMessage.BotMessage?, chatMessageAction: BotMessageAction) {
                if (binding.isOpen()){
                    chatListener?.onBotMessageAction(message, chatMessageAction)
                }
            }

            override fun onLabelClick(chatLabel: ChatLabel) {
                chatListener?.onLabelClicked(chatLabel)
            }
        })

        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (!keyboardShown) {
                    // When a scroll settles at the end of the list after the user had moved away,
                    // the layout snaps back to the bottom state and auto scroll resumes.
                    if (!recyclerView.canScrollVertically(1) && !autoScroll) {
                        binding.motionLayout.transitionToState(R.id.bottom)
                        autoScroll = true
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!keyboardShown && binding.isOpen() && dy != 0) {
                    // Is skipped while an attachment is set, so the state chosen by setAttachment
                    // is kept.
                    if (binding.getFile() == null) {
                        if (!recyclerView.canScrollVertically(1) && !autoScroll) {
                            binding.motionLayout.transitionToState(R.id.bottom)
                            autoScroll = true
                        } else if (autoScroll) {
                            binding.motionLayout.transitionToState(R.id.fullTop)
                            autoScroll = false
                        }
                    }
                }
            }
        })

        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                // Moves the layout out of withLabels to the bottom state once messages start
                // arriving.
                if (adapter.itemCount > 0) {
                    if (binding.motionLayout.currentState == R.id.withLabels) {
                        binding.motionLayout.transitionToState(R.id.bottom)
                    }
                }
            }
        })
    }

    /**
     * Sends the typed message, with any attached file, when the view is enabled
     */

    private fun sendMessage() {
        // Clears the input and attachment before the check, so they are discarded even when
        // nothing is sent. A message goes out only with non-null text that is non-empty or has a
        // file, and only while the view is enabled.
        val chatText = inputText.get()
        val file = binding.getFile()
        inputText.set("")
        setAttachment(null)
        if (chatText != null && (chatText.isNotEmpty() || file != null) && isEnabled) {
            hideKeyboard()
            binding.labelsView.updateLabels(false, false)
            chatListener?.onUserMessageSent(ChatMessage.UserMessage(chatText, chatFile = file))
        }
    }

    private fun onChatLabelClicked(chatAction: ChatLabel) {
        chatListener?.onFollowUpLabelSelected(chatAction)
    }

    /**
     * Enables or disables the chat first, then scrolls in the submitList callback, so itemCount -
     * 1 points at the last item of the new list.
     */
    fun showMessages(messages: List<ChatMessage>, isOpen: Boolean, scrollToEnd: Boolean = true) {
        setChatEnabled(isOpen)
        adapter.submitList(messages) { scrollToBottom(scrollToEnd) }
    }

    private fun scrollToBottom(scroll: Boolean) {
        if (scroll)
            binding.recycler.scrollToPosition(adapter.itemCount - 1)
    }

    fun setInputText(text: String?, isEnabled: Boolean = true) {
        inputText.set(text ?: "")
        with(binding.input) {
            setEnabled(isEnabled)
            // Focus and cursor placement are deferred with post, and setSelection uses the length
            // of the field at that moment, so "hello" puts the cursor at index 5.
            post { focusAndMoveCursorToEnd(this) }
        }
    }

    private fun focusAndMoveCursorToEnd(editText: EditText) {
        editText.requestFocus()
        editText.setSelection(editText.text.length)
    }

    private fun onLinkClicked(link: String) {
        chatListener?.onLinkClicked(link)
    }

    /**
     * Moves the chat above the keyboard whenever the keyboard visibility changes
     */
    private fun adjustForKeyboard() {
        val insets = T_2.getRootWindowInsets(this)
        // Treats null insets as keyboard shown, with zero keyboard and status bar heights below.
        val value = insets?.isVisible(i0_2.Type.ime()) ?: true
        if (keyboardShown != value) {
            keyboardShown = value
            val bottom = insets?.getInsets(i0_2.Type.ime())?.bottom ?: 0
            // Applies only half the keyboard height; for example, 800 px of keyboard, a 60 px
            // status bar top and a labels_height of 120 px give a bottomMargin of 400 + 60 - 120 =
            // 340.
            val bottomShift = bottom / 2
            val bottomInset = insets?.getInsets(i0_2.Type.statusBars())?.top ?: 0
            val labelsHeight = resources.getDimensionPixelSize(R.dimen.labels_height)
            val itemsCount = adapter.itemCount
            if (itemsCount > 0) {
                // With the keyboard up the list always goes to bottom; with it down it returns to
                // bottom or fullTop according to autoScroll, and an empty list does not move.
                binding.motionLayout.transitionToState(if (keyboardShown || autoScroll) R.id.bottom else R.id.fullTop)
            }
            binding.labelsView.setLabelsVisibility(!keyboardShown)

            (binding.motionLayout.layoutParams as FrameLayout.LayoutParams).run {
                if (keyboardShown) {
                    bottomMargin = bottomShift + bottomInset - labelsHeight
                } else {
                    bottomMargin = 0
                }
                // Reassigns the params so the new margin takes effect in the next layout.
                binding.motionLayout.layoutParams = this
            }
        }
    }

    private fun applyBottomPadding() {
        val insets = T_2.getRootWindowInsets(this)
        // Uses the bottom system bar inset as the motion layout's bottom padding and keeps the
        // other three paddings.
        val padding = insets?.getInsets(i0_2.Type.systemBars())?.bottom ?: 0
        with(binding.motionLayout) {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                padding
            )
        }
    }

    private fun schedulePaddingUpdate() {
        this.post {
            applyBottomPadding()
        }
    }

    private fun onSendClick(v: View) {
        sendMessage()
    }

    private fun onCloseAttachmentClick(v: View?) {
        setAttachment(null)
        hideLabels()
    }

    private fun onActionClick(v: View) {
        chatListener?.onChatPhotoPickerRequested()
    }

    /**
     * Every key press hides the labels, and returning false lets the field still handle the key,
     * including Enter.
     */
    private fun onEditorKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_ENTER -> {
                    hideLabels()
                }
                else -> {
                    hideLabels()
                }
            }
        }
        return false
    }

    fun hideLabels() {
        binding.labelsView.updateLabels(selected = false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDetachedFromWindow()
    }

    fun setChatEnabled(isEnabled: Boolean) {
        // Acts only on a change, so repeated showMessages calls with the same isOpen do not reset
        // the labels.
        if(binding.isOpen() != isEnabled) {
            binding.setFlag(isEnabled)
            binding.labelsView.updateLabels(isEnabled)
        }
    }

    fun setChatListener(chatListener: ChatListener) {
        this.chatListener = chatListener
    }

    fun setFollowUpQuestions(chatActions: List<ChatLabel> = emptyList()) {
        // The default empty list clears the follow-up labels, and taps on them come back through
        // onChatLabelClicked.
        binding.labelsView.setLabels(chatActions, true, ::onChatLabelClicked)
    }

    fun showWelcomeMessage(
        welcomeUserMessage: String,
        chatActions: List<ChatLabel>,
        labelsVisible: Boolean
    ) {
        // Sets the welcome text as the title, a fixed subtitle below it, and labelsVisible as the
        // selected flag.
        binding.setTitle(welcomeUserMessage)
        binding.titleView.setText(context.getString(R.string.bot_subtitle))
        binding.setSelected(labelsVisible)
        setFollowUpQuestions(chatActions)
    }

    fun setAttachment(file: ChatFile?) {
        // isEmpty is true when a file is given: the picker icon hides, the image shows the file's
        // uri, and with messages present the layout moves to fullTop, while null does the reverse
        // and returns to bottom. Without messages, only the labels are hidden or shown.
        val isEmpty = file != null
        binding.imageView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.setFile(file)
        binding.avatar.setImageURI(
            if (file != null && file.uriString != null) Uri.parse(file.uriString) else null
        )
        val itemsCount = adapter.itemCount
        if (itemsCount > 0) {
            binding.motionLayout.transitionToState(if (isEmpty) R.id.fullTop else R.id.bottom)
        } else {
            binding.labelsView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }
        // Clearing the input through setInputText also re-enables and refocuses the field.
        setInputText("")
    }

}
