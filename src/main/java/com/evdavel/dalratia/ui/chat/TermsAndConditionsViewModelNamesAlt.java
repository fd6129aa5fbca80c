/*
 * Stores the ChatViewModel class name as a public, reassignable static string.
 */
package com.evdavel.dalratia.ui.chat;

public abstract class TermsAndConditionsViewModelNamesAlt {
    public static String VIEW_MODEL_CLASS_NAME = "com.evdavel.dalratia.ui.chat.ChatViewModel";
}
