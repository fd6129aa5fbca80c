/*
 * Stores the ChatbotTermsViewModel class name as a public, reassignable static string.
 */
package com.evdavel.dalratia.ui.chat;

public abstract class ChatbotViewModelNamesAlt {
    public static String VIEW_MODEL_CLASS_NAME = "com.evdavel.dalratia.ui.chat.ChatbotTermsViewModel";
}
