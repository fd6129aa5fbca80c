/*
 * Lists the chatbot terms-and-conditions states; Keep stops code shrinking from removing or
 * renaming the constants, so name-based parsing still matches them.
 */
package com.evdavel.dalratia.common.models.chatbot.response;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum ChatbotTermsAndConditionsStatusTypeResponse {
    UNDEFINED, ACCEPTED, REVOKED;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
