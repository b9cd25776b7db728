/*
 * Defines the contract for turning raw card details into a CardTokenResult, with Params as the
 * immutable holder of the five card fields. An implementation receives Params and a continuation
 * and returns either the finished result or the suspension marker, so the call behaves like a
 * Kotlin suspend function when used from Java.
 */
package ae.velvolix.fragments.payment.card_handler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public interface CardHandler<T> {

    /**
     * Value holder for one card entry; every field is required and fixed at construction, so an
     * instance can be passed across threads and callbacks without changing underneath the caller.
     */
    final class Params {
        @NotNull
        private final String number;
        @NotNull
        private final String name;
        @NotNull
        private final String month;
        @NotNull
        private final String year;
        @NotNull
        private final String cvv;

        public Params(@NotNull String number, @NotNull String name, @NotNull String month, @NotNull String year,
                @NotNull String cvv) {
            this.number = number;
            this.name = name;
            this.month = month;
            this.year = year;
            this.cvv = cvv;
        }

        @NotNull
        public final String getCvv() {
            return cvv;
        }

        @NotNull
        public final String getMonth() {
            return month;
        }

        @NotNull
        public final String getName() {
            return name;
        }

        @NotNull
        public final String getNumber() {
            return number;
        }

        @NotNull
        public final String getYear() {
            return year;
        }

        /**
         * Returns the card number, the same value as getNumber; it is the only positional
         * accessor, so destructuring reaches the number alone.
         */
        @NotNull
        public final String component1() {
            return number;
        }

        /**
         * Two Params are equal only when all five strings match by value; the checks run in field
         * order and stop at the first difference.
         */
        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Params)) {
                return false;
            }
            Params params = (Params) o;
            if (!Intrinsics.areEqual(number, params.number)) {
                return false;
            }
            if (!Intrinsics.areEqual(name, params.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(month, params.month)) {
                return false;
            }
            if (!Intrinsics.areEqual(year, params.year)) {
                return false;
            }
            return Intrinsics.areEqual(cvv, params.cvv);
        }

        /**
         * Folds the five field hashes with the multiplier 31 in the same order equals compares
         * them, so equal instances always produce equal hashes.
         */
        @Override
        public int hashCode() {
            return (((number.hashCode() * 31 + name.hashCode()) * 31 + month.hashCode()) * 31 + year.hashCode()) * 31
                    + cvv.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            return "Params(number=" + number + ", name=" + name + ", month=" + month + ", year=" + year + ", cvv=" + cvv
                    + ")";
        }
    }

    /**
     * The returned Object is either the CardTokenResult itself or a marker meaning it will arrive
     * later through the continuation, so callers must treat this as a suspend call.
     */
    @Nullable
    Object generateToken2(@NotNull Params params, @NotNull Continuation<? super CardTokenResult> continuation);
}
