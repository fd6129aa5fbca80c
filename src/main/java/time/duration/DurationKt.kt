/*
 * Builds Duration values from a number and a unit. The value is stored as nanoseconds when it fits
 * that range and otherwise as milliseconds clamped to the representable range.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package time.duration

import kotlin.time.Duration
import kotlin.time.DurationUnit

// The lowest bit of the raw value tells its unit: 0 for nanoseconds, 1 for milliseconds
private fun durationOf(normalValue: Long, unitDiscriminator: Int) =
    Duration((normalValue shl 1) + unitDiscriminator)

private fun durationOfMillis(normalValue: Long) =
    Duration((normalValue shl 1) + 1)

private fun durationOfNanos(normalValue: Long) =
    Duration(normalValue shl 1)

private fun millisToNanos(millis: Long) = millis * 1_000_000

internal fun durationOfUnit(normalValue: Int, unit: DurationUnit): Duration =
    if (unit <= DurationUnit.SECONDS)
        durationOfNanos(convertDurationUnitOverflow(normalValue.toLong(), unit, DurationUnit.NANOSECONDS))
    else
        durationOfUnit(normalValue.toLong(), unit)

internal fun durationOfUnit(normalValue: Long, unit: DurationUnit): Duration {
    // This is the largest nanosecond magnitude expressed in the target unit; for MILLISECONDS,
    // TimeUnit truncates it to 4611686018426.
    val maxNsInUnit = convertDurationUnitOverflow(4611686018426999999L, DurationUnit.NANOSECONDS, unit)
    return if (normalValue in -maxNsInUnit..maxNsInUnit) {
        durationOfNanos(convertDurationUnitOverflow(normalValue, unit, DurationUnit.NANOSECONDS))
    } else {
        // Too large for nanoseconds: store clamped milliseconds instead
        val millis = convertDurationUnit(normalValue, unit, DurationUnit.MILLISECONDS).coerceIn(-4611686018427387903L, 4611686018427387903L)
        durationOfMillis(millis)
    }
}
