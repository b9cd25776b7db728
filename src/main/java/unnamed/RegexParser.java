/*
 * Pulls a three-part version out of text by matching the version pattern and taking capture groups
 * one to three. An exception or a missing match both end in a null return.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.Regex;
import kotlin.text.MatchResult;

public final class RegexParser {
    public static ParsedVersion parse(String text) {
        Object outcome;
        try {
            Result.Companion companion = Result.Companion;
            // find searches from index 0 for the first match anywhere in the text, so the whole
            // string does not have to match.
            MatchResult result = new Regex(RegexPatterns.VERSION.getPattern()).find(text, 0);
            MatchResult.Destructured destructured;
            ParsedVersion parsedVersionInfo;
            if (result != null && (destructured = result.getDestructured()) != null) {
                String first = destructured.getMatch().getGroupValues().get(1);
                String second = destructured.getMatch().getGroupValues().get(2);
                String third = destructured.getMatch().getGroupValues().get(3);
                parsedVersionInfo = new ParsedVersion(first, second, third);
            } else {
                parsedVersionInfo = null;
            }
            outcome = parsedVersionInfo;
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            outcome = ResultKt.createFailure(th);
        }
        // The boxed outcome is unwrapped with null as the default, so callers get either a
        // ParsedVersion or null.
        return (ParsedVersion) ResultValues.getOrDefault(ResultBox.of(outcome), null);
    }
}
