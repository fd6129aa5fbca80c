/*
 * Binds one END bot message marked LIKE through ChatAdapter. It checks what the bot message layout
 * shows and that tapping the avatar reports a COPY action to the listener. submitList commits
 * asynchronously, so the main looper is spun until its commit callback runs. Only then is the
 * layout inflated and bound at position 0 through a BindingViewHolder.
 */
package chat

import android.view.LayoutInflater
import android.view.View
import actions.BotMessageAction
import app.databinding.ChatMessageBinding
import androidx.databinding.DataBindingComponent
import chatmodel.ChatMessageType
import com.evdavel.dalratia.R
import com.evdavel.dalratia.ui.chat.model.ChatLabel
import com.evdavel.dalratia.ui.chat.model.ChatMessage
import io.noties.markwon.Markwon
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ui.binding.BindingViewHolder

@RunWith(RobolectricTestRunner::class)
class ChatAdapterTest {
    @Test
    fun endMessageShowsTheChosenLikeOnlyAndCopyReachesTheListener() {
        val context = RuntimeEnvironment.getApplication()
        val markwon = Markwon.builder(context).build()
        // The same Markwon instance fills both renderer arguments.
        val adapter = ChatAdapter(markwon, markwon)
        // Records each listener call with its message and action, so the single expected call can
        // be checked.
        val actions = mutableListOf<Pair<ChatMessage.BotMessage?, BotMessageAction>>()
        adapter.setBotMessageListener(object : BotMessageListener {
            override fun onBotMessageAction(chatMessage: ChatMessage.BotMessage?, action: BotMessageAction) {
                actions += chatMessage to action
            }

            override fun onLabelClick(chatLabel: ChatLabel) {}
        })
        val liked = ChatMessage.BotMessage(traceId = "t", chatbotMessageType = ChatMessageType.END, text = "Salut", chatMessageAction = BotMessageAction.LIKE)
        var submitted = false
        adapter.submitList(listOf(liked)) { submitted = true }
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to 5 s, idling the main looper each time so the posted commit callback can
        // run.
        while (!submitted && System.currentTimeMillis() < deadline) { Thread.sleep(10); ShadowLooper.idleMainLooper() }
        val root = LayoutInflater.from(context).inflate(R.layout.item_chat_message_bot, null)
        // An empty DataBindingComponent is enough, since no custom binding adapters are needed
        // here.
        val binding = ChatMessageBinding(object : DataBindingComponent {}, root)
        adapter.bindHolder(BindingViewHolder(binding), 0)

        assertEquals("Salut", binding.messageText.text.toString())
        // With a like already chosen, the status view shows it but stays disabled, and the action
        // row is hidden.
        assertEquals(View.VISIBLE, binding.statusView.visibility)
        assertEquals(View.GONE, binding.actionView.visibility)
        assertEquals(false, binding.statusView.isEnabled)

        binding.avatarView.performClick()
        // single() also fails if the click produced more than one listener call.
        assertEquals(BotMessageAction.COPY, actions.single().second)
    }
}
