package unnamed

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date

/**
 * Date conversions of the date pickers and the P2P screens.
 *
 * The material date picker hands out and takes each day as the UTC midnight of that day, so a
 * picker date and a [LocalDate] convert through UTC: `toLocalDate(Date(toMillis(day))) == day`
 * whatever the device's time zone.
 */

/** The day of a date picker selection (a UTC midnight). */
fun Date.toLocalDate(): LocalDate = toInstant().atOffset(ZoneOffset.UTC).toLocalDate()

/** The same as [Date.toLocalDate], in call form. */
@JvmName("localDateOf")
fun toLocalDate(date: Date): LocalDate = date.toLocalDate()

/** The UTC midnight of the day, in epoch millis, as the date picker takes a selection. */
fun toMillis(date: LocalDate): Long = date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

/** The day of this moment in the device's time zone. */
fun Instant.asDate(): LocalDate = atZone(ZoneId.systemDefault()).toLocalDate()

/** The day of this moment in the device's zone, in the locale's medium form (e.g. "5 Mar 2024"). */
fun Instant.mediumDateString(): String =
    DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withZone(ZoneId.systemDefault()).format(this)

/** The day in the locale's medium form (e.g. "5 Mar 1990"). */
fun LocalDate.dateString(): String = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(this)

/** The dates of the P2P authorization screens, in the locale's medium form. */
object DateFormatter {

    /** A moment as its day in the device's zone. */
    @JvmStatic
    fun format(instant: Instant): String = instant.mediumDateString()

    @JvmStatic
    fun formatDateOfBirth(date: LocalDate): String = date.dateString()
}

/** Midnight UTC of this day in epoch milliseconds, the form the date picker selects in. */
fun LocalDate.toEpochMillis(): Long = atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
