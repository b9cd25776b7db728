/*
 * Parses timestamps into one long count of nanoseconds, with each step returning an Outcome
 * instead of throwing. parseByPattern pulls a timestamp, a nanosecond field and an optional UTC
 * offset out of text with a regex and hands them to parseTimestamp. That method reads the date
 * part with SimpleDateFormat in a configured zone and scales it to nanoseconds. It then adds the
 * nanosecond field and the offset from parseUtcOffset. An exception at any step becomes a Failure.
 */
package unnamed;


import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.text.Regex;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.ranges.IntRange;

public final class DateTimeParser {
    /**
     * Accepts only a sign followed by four digits (hhmm), with hours 0 to 23 and minutes 0 to 59;
     * anything else, including null, ends as a Failure. Example: "+0530" gives (5*60+30)*60*1e9 =
     * 19,800,000,000,000 ns, returned as -19,800,000,000,000, while "-0100" returns
     * +3,600,000,000,000.
     */
    public static Outcome parseUtcOffset(String offsetStr) {
        Outcome ret;

        try {
            boolean negativeSign = false;
            if (offsetStr.length() != 5) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
            if (!CollectionsKt.listOf(new Character[]{'-', '+'}).contains(offsetStr.charAt(0))) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
            // Kotlin's IntRange is inclusive, so 1..4 takes the four characters after the sign.
            String digits = StringsKt.substring(offsetStr, new IntRange(1, 4));
            for (int index = 0; index < digits.length(); index++) {
                if (!Character.isDigit(digits.charAt(index))) {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }
            }

            long hours = Long.parseLong(StringsKt.substring(offsetStr, new IntRange(1, 2)));
            if (0L > hours || hours >= 24L) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }

            long minutes = Long.parseLong(StringsKt.substring(offsetStr, new IntRange(3, 4)));
            if (0L > minutes || minutes >= 60L) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }

            char sign = offsetStr.charAt(0);
            if (sign != '+') {
                if (sign != '-') {
                    throw new Exception();
                }
                negativeSign = true;
            }

            long offsetNanos = (hours * 60L + minutes) * 60L * 1000000000L;
            // The offset is applied with the opposite sign so that adding it yields UTC.
            Long signedOffset = negativeSign ? offsetNanos : -offsetNanos;
            ret = new OkResult(signedOffset);
        } catch (Throwable e) {
            ret = new Failure(e);
        }
        return ret;
    }


    /**
     * Result is epoch milliseconds times 1,000,000, plus the nanos field, plus the offset.
     * Example: a parsed date of 1,000 ms, nanos "500" and no offset give 1,000,000,500.
     */
    public static Outcome parseTimestamp(String timestamp, String nanos, String utcOffsetStr) {
        Outcome ret;

        try {
            DateFormat dateFormat = new SimpleDateFormat(EmptyKit.instance.value(), Locale.US);
            Outcome zoneOutcome;
            // If looking up the primary zone throws, the fallback zone id is used instead.
            try {
                TimeZone timeZone = TimeZone.getTimeZone(PrimaryTimeZoneId.INSTANCE.value());
                zoneOutcome = new OkResult(timeZone);
            } catch (Throwable e) {
                zoneOutcome = new Failure(e);
            }
            TimeZone zone = (TimeZone) OutcomeUtils.getOrDefault(zoneOutcome, TimeZone.getTimeZone(FallbackTimeZoneId.INSTANCE.value()));
            // The zone is set on the format's calendar, so the text is read as local time in that
            // zone.
            dateFormat.getCalendar().setTimeZone(zone);
            Date date = dateFormat.parse(timestamp);
            Checks.checkNotNull(date);
            long nanoSecond = Long.parseLong(nanos);
            Long parsedOffset;
            long utcOffsetNanoSeconds;
            // A null offset string, or a null from getOrNull, counts as zero instead of failing
            // the whole parse.
            if (utcOffsetStr != null && (parsedOffset = (Long) OutcomeUtils.getOrNull(parseUtcOffset(utcOffsetStr))) != null) {
                utcOffsetNanoSeconds = parsedOffset;
            } else {
                utcOffsetNanoSeconds = 0L;
            }
            // The long product wraps for instants more than about 292 years from 1970.
            Long total = date.getTime() * 1000000 + nanoSecond + utcOffsetNanoSeconds;
            ret = new OkResult(total);
        } catch (Throwable e) {
            ret = new Failure(e);
        }
        return ret;
    }


    /**
     * The regex appends a lazy group and a suffix group to patternStr. Groups 3, 5 and 7 are then
     * read as timestamp, nanos and offset, so those indices depend on how many groups patternStr
     * and the suffix define. A match lacking group 3 or 5 fails, while group 7 may be absent.
     */
    public static final Outcome parseByPattern(DateTimeParser parser, String input, String patternStr) {

        Outcome ret;

        try {
            Regex pattern = new Regex(patternStr + "(.*?)(" + PatternSuffix.INSTANCE.value() + ")");
            RegexMatch result = pattern.find(input, 0);
            RegexGroups groups;
            RegexGroup group;
            String timestampStr;
            if (result != null && (groups = result.groups()) != null && (group = groups.get(3)) != null) {
                timestampStr = group.value();
            } else {
                timestampStr = null;
            }
            Checks.checkNotNull(timestampStr);
            RegexGroups nanosGroups;
            RegexGroup nanosGroup;
            String nanosStr;
            if (result != null && (nanosGroups = result.groups()) != null && (nanosGroup = nanosGroups.get(5)) != null) {
                nanosStr = nanosGroup.value();
            } else {
                nanosStr = null;
            }
            Checks.checkNotNull(nanosStr);
            String utcOffsetStr = null;
            if (result != null) {
                RegexGroups offsetGroups = result.groups();
                if (offsetGroups != null) {
                    RegexGroup offsetGroup = offsetGroups.get(7);
                    if (offsetGroup != null) {
                        utcOffsetStr = offsetGroup.value();
                    }
                }
            }
            Outcome parsed = parseTimestamp(timestampStr, nanosStr, utcOffsetStr);
            // The inner Outcome is wrapped again and flattened on return, so callers see one level
            // whether the regex step or the parse failed.
            ret = new OkResult(parsed);
        } catch (Throwable e) {
            ret = new Failure(e);
        }

        return OutcomeOps.flatten(ret);
    }

}
