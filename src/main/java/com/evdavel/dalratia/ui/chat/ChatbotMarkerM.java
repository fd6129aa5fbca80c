package com.evdavel.dalratia.ui.chat;

/**
 * Empty abstract class; it has no fields, methods or behavior.
 */
public abstract class ChatbotMarkerM {
}
