package com.evdavel.dalratia.common.models.chatbot.response;

import n2.c_2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChatbotMessageTypeResponse {
    @c_2("answer") ANSWER,
    @c_2("end") END,
    @c_2("status") STATUS,
    @c_2("error") ERROR;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * ENTRIES is built once from values(), so every call returns the same list.
     */
    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
