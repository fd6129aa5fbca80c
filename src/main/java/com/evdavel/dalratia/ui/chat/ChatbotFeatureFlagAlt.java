/*
 * Always returns true; no condition or stored state is consulted.
 */
package com.evdavel.dalratia.ui.chat;

public abstract class ChatbotFeatureFlagAlt {

    public static boolean isEnabled() {
        return true;
    }
}
