package com.evdavel.dalratia.domain.models.chatbot;

import androidx.annotation.Keep;

import enums.a_2;
import enums.b_2;

@Keep
public enum ChatbotTermsAndConditionsStatusType {
    UNDEFINED,

    ACCEPTED,

    REVOKED;

    private static final a_2 $ENTRIES = b_2.a(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
