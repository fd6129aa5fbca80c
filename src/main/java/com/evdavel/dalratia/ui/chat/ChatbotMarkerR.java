package com.evdavel.dalratia.ui.chat;

/**
 * Declares an empty abstract type with no members or behavior.
 */
public abstract class ChatbotMarkerR {
}
