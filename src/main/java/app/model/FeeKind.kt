package app.model

/**
 * File-private, so it does not clash with Self in AuthState.kt.
 */
private typealias Self = FeeKind

sealed class FeeKind {
    object ServiceFeeKind : Self()
    object PenaltyFeeKind : Self()
}
