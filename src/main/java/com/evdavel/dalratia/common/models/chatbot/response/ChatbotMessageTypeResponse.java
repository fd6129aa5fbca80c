/*
 * Lists the chatbot response message types; Gson reads and writes each constant by its lowercase
 * SerializedName rather than its Java name, so renaming a constant keeps the wire format.
 */
package com.evdavel.dalratia.common.models.chatbot.response;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChatbotMessageTypeResponse {
    @SerializedName("answer") ANSWER,
    @SerializedName("end") END,
    @SerializedName("status") STATUS,
    @SerializedName("error") ERROR;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
