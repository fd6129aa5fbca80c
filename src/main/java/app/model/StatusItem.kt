package app.model

/** The item_faq row's statusItem variable (StatusBadgeBinding); the binding reads no member of it. */
class StatusItem
