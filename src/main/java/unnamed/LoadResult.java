/*
 * Models the state of a load as one of three State subclasses: Success, InProgress, or Failure
 * carrying the Throwable. Success and InProgress hold no data, so the interface exposes one shared
 * instance of each, while a Failure is built for each error.
 */
package unnamed;

import android.annotation.SuppressLint;

public interface LoadResult {

    @SuppressLint("SyntheticAccessor")
    public static final State.Success SUCCESS = new State.Success();

    @SuppressLint("SyntheticAccessor")
    public static final State.InProgress IN_PROGRESS = new State.InProgress();

    public static abstract class State {

        public static final class Failure extends State {
            public final Throwable throwable;

            /**
             * Keeps the error so callers can read it through the field or getThrowable.
             */
            public Failure(Throwable th) {
                this.throwable = th;
            }

            public Throwable getThrowable() {
                return this.throwable;
            }

            @Override
            public String toString() {
                // A throwable with a null message prints as "FAILURE (null)".
                return "FAILURE (" + this.throwable.getMessage() + ")";
            }
        }

        public static final class InProgress extends State {

            public InProgress() {
            }

            @Override
            public String toString() {
                return "IN_PROGRESS";
            }
        }

        public static final class Success extends State {

            public Success() {
            }

            @Override
            public String toString() {
                return "SUCCESS";
            }
        }
    }
}
