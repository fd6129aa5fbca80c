/*
 * Enumerates payment tax states, each holding a fixed label that getStatus returns; getEntries
 * exposes a Kotlin EnumEntries view built from values().
 */
package com.evdavel.dalratia.common.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentHistoryTaxStatus {

    PROCESSED("Procesată"),
    PROCESSING("În procesare"),
    UNKNOWN("");

    /**
     * Built once when the class loads, so getEntries returns the same list on every call.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String status;

    PaymentHistoryTaxStatus(String status) {
        this.status = status;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getStatus() {
        return status;
    }
}
