/*
 * Holds the fully qualified ChatbotTermsViewModel class name in a non-final static field.
 */
package com.evdavel.dalratia.ui.chat;

public abstract class ChatbotViewModelNames {
    public static String VIEW_MODEL_CLASS_NAME = "com.evdavel.dalratia.ui.chat.ChatbotTermsViewModel";
}
