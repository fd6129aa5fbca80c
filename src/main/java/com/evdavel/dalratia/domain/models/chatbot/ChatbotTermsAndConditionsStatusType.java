/*
 * Lists three chatbot terms states and builds their entry list once at class load, which
 * getEntries returns on every call.
 */
package com.evdavel.dalratia.domain.models.chatbot;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum ChatbotTermsAndConditionsStatusType {
    UNDEFINED,

    ACCEPTED,

    REVOKED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
