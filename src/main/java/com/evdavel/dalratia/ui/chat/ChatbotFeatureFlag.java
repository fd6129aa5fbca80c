/*
 * Returns true on every call, so the chatbot check always passes.
 */
package com.evdavel.dalratia.ui.chat;

public abstract class ChatbotFeatureFlag {

    public static boolean isEnabled() {
        return true;
    }
}
