/*
 * Builds one ChatLabelsView per test and checks it only through its child views: each label
 * becomes a child whose isSelected mirrors that label's state. The listener records every label a
 * tap reports, carrying the selection the label has after the tap.
 */
package com.evdavel.dalratia.ui.chat

import android.app.Application
import androidx.core.view.children
import com.evdavel.dalratia.ui.chat.model.ChatLabel
import com.evdavel.dalratia.ui.chat.widget.ChatLabelsView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The chat's label chips: one per label; two columns select only the tapped one, the flow layout
 * toggles it, and labels shown as not clickable ignore taps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatLabelsViewTest {

    private val view = ChatLabelsView(RuntimeEnvironment.getApplication())
    /**
     * Every label the listener reports, in tap order.
     */
    private val tapped = mutableListOf<ChatLabel>()

    private fun selection() = view.children.map { it.isSelected }.toList()

    @Test
    fun twoColumnsSelectOnlyTheTappedLabelAndFlowTogglesIt() {
        // Starts with the first of two labels selected, in the view's default layout mode.
        view.setLabels(listOf(ChatLabel("Da", isSelected = true), ChatLabel("Nu")), clickable = true, listener = { tapped += it })
        assertEquals(listOf(true, false), selection())

        view.getChildAt(1).performClick()
        assertEquals(listOf(false, true), selection())
        assertEquals("Nu", tapped.last().text)
        assertTrue(tapped.last().isSelected)

        // Switching the mode after setLabels changes how the same children react to a tap.
        view.layoutMode = ChatLabelsView.LayoutMode.FLOW
        view.getChildAt(1).performClick()
        // In flow mode a tap on the selected chip clears it instead of keeping it selected.
        assertEquals(listOf(false, false), selection())
        assertEquals(false, tapped.last().isSelected)
    }

    @Test
    fun labelsThatAreNotClickableIgnoreTaps() {
        // With clickable false, the tap changes no selection and never reaches the listener.
        view.setLabels(listOf(ChatLabel("Da")), clickable = false, listener = { tapped += it })
        view.getChildAt(0).performClick()
        assertEquals(listOf(false), selection())
        assertTrue(tapped.isEmpty())
    }
}
