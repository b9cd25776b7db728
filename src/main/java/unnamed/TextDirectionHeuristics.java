/*
 * Decides whether a span of text reads right-to-left, with true meaning RTL. Each public constant
 * is a HeuristicBase. Its isAcceptable checks the bounds, then either runs its Algorithm or, when
 * there is none, returns its default direction. An algorithm answer of 2 also falls back to that
 * default. FirstStrong stops at the first character that maps to a direction, while AnyStrong
 * scans for the one direction it looks for. LOCALE has no algorithm and takes its answer from the
 * default locale's layout direction.
 */
package unnamed;

import java.util.Locale;
import androidx.core.text.TextUtilsCompat;

/**
 * Text direction heuristics. The direction algorithms answer 0 for RTL, 1 for LTR and 2 when
 * they cannot decide.
 */
public final class TextDirectionHeuristics {

    /**
     * Has no algorithm, so after the bounds check it answers false (LTR) for any text.
     */
    public static final CharSequenceFilter LTR = new FixedDirection(null, false);

    /**
     * Has no algorithm, so after the bounds check it answers true (RTL) for any text.
     */
    public static final CharSequenceFilter RTL = new FixedDirection(null, true);

    /**
     * Decides by the first character with a strong or embedding direction in the
     * {@code CharSequence}. If there is none, the {@code CharSequence} is LTR.
     */
    public static final CharSequenceFilter FIRST_STRONG_LTR =
            new FixedDirection(FirstStrong.INSTANCE, /* defaultIsRtl= */ false);

    /**
     * Same first-strong scan as above, but text with no strong or embedding character counts as
     * RTL.
     */
    public static final CharSequenceFilter FIRST_STRONG_RTL =
            new FixedDirection(FirstStrong.INSTANCE, /* defaultIsRtl= */ true);

    /**
     * Any RTL character makes the text RTL. Text with only LTR characters is LTR, and text with no
     * strong character falls to the default, false (LTR).
     */
    public static final CharSequenceFilter ANY_STRONG_LTR =
            new FixedDirection(AnyStrong.ANY_STRONG_DEFAULT, /* defaultIsRtl= */ false);

    public static final CharSequenceFilter LOCALE = LocaleDirection.INSTANCE;

    public interface Algorithm {

        /**
         * Examines only the characters from start up to, but not including, start + length.
         */
        int decide(CharSequence text, int start, int length);
    }

    public abstract static class HeuristicBase implements CharSequenceFilter {

        public final Algorithm algorithm;

        public HeuristicBase(Algorithm algorithm) {
            this.algorithm = algorithm;
        }

        @Override
        public boolean isAcceptable(CharSequence cs, int start, int len) {
            // Comparing by subtraction avoids computing start + len, which could overflow int. For
            // example, with length 5, start 3 and len 3, 5 - 3 = 2 < 3 is rejected, while len 2
            // passes.
            if (cs == null || start < 0 || len < 0 || cs.length() - len < start) {
                throw new IllegalArgumentException();
            }
            return null == algorithm
                    ? defaultDirection()
                    : decideWithAlgorithm(cs, start, len);
        }

        public final boolean decideWithAlgorithm(CharSequence text, int start, int length) {
            // The returned boolean is true for RTL, so code 0 maps to true and code 1 to false.
            final int result = algorithm.decide(text, start, length);
            switch (result) {
                case 1: // LTR
                    return false;
                case 0: // RTL
                    return true;
                default:
                    return defaultDirection();
            }
        }

        /**
         * Answer used when there is no algorithm or it returns 2; true means RTL.
         */
        public abstract boolean defaultDirection();
    }

    public static class FixedDirection extends HeuristicBase {
        public final boolean defaultRtl;

        public FixedDirection(Algorithm algorithm, boolean defaultRtl) {
            super(algorithm);
            this.defaultRtl = defaultRtl;
        }

        @Override
        public boolean defaultDirection() {
            return defaultRtl;
        }
    }

    /**
     * Counts embedding and override marks as well as strong letters; FirstStrong relies on this so
     * that a leading embedding mark decides.
     */
    public static int mapWeakType(int directionality) {
        switch (directionality) {
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                return 1; // LTR

            case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                return 0; // RTL

            default:
                return 2; // unknown
        }
    }

    /**
     * Only plain strong LTR or RTL classes count here, not embeddings or overrides; AnyStrong uses
     * this mapping.
     */
    public static int mapStrongType(int directionality) {
        switch (directionality) {
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                return 1; // LTR
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                return 0; // RTL
            default:
                return 2; // unknown
        }
    }

    /**
     * Looks for characters of one direction, where rtl true means it searches for RTL.
     */
    public static class AnyStrong implements Algorithm {
        public static final AnyStrong ANY_STRONG_DEFAULT =
                new AnyStrong(/* defaultIsRtl= */ true);
        public final boolean rtl;

        public AnyStrong(boolean defaultIsRtl) {
            rtl = defaultIsRtl;
        }

        @Override
        public int decide(CharSequence text, int start, int length) {
            // Records that a strong character of the other direction was seen.
            boolean haveUnlookedFor = false;
            for (int i = start, e = start + length; i < e; ++i) {
                switch (mapStrongType(Character.getDirectionality(text.charAt(i)))) {
                    case 1: // LTR
                        if (!rtl) {
                            return 1;
                        }
                        haveUnlookedFor = true;
                        break;
                    case 0: // RTL
                        if (rtl) {
                            return 0;
                        }
                        haveUnlookedFor = true;
                        break;
                    default:
                        break;
                }
            }
            // Only the opposite direction was found, so that direction wins. For example, with rtl
            // true the text "abc" returns 1 (LTR).
            if (haveUnlookedFor) {
                return rtl ? 1 : 0;
            }
            // With no strong character at all, the decision is left to the heuristic's default.
            return 2;
        }
    }

    public static class FirstStrong implements Algorithm {

        public static final FirstStrong INSTANCE = new FirstStrong();

        @Override
        public int decide(CharSequence text, int start, int length) {
            int result = 2;
            // The loop ends as soon as a character maps to 0 or 1. For a digit followed by a
            // Hebrew letter, the digit gives 2 and the letter gives 0.
            for (int i = start, e = start + length; i < e && result == 2; ++i) {
                result = mapWeakType(Character.getDirectionality(text.charAt(i)));
            }
            // Stays 2 for an empty span or one without any strong or embedding character.
            return result;
        }
    }

    public static class LocaleDirection extends HeuristicBase {

        public static final LocaleDirection INSTANCE = new LocaleDirection();

        public LocaleDirection() {
            // Without an algorithm, the answer depends only on the locale, never on the text, once
            // the bounds pass.
            super(/* algorithm= */ null);
        }

        @Override
        public boolean defaultDirection() {
            // 1: right-to-left layout direction
            return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
        }
    }
}
