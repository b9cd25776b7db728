/*
 * Logging facade. Each LogTree turns its verbose through error calls into prepareLog, which takes
 * any one-shot tag set for the current thread and checks isLoggable. It then formats the message
 * with String.format when there are arguments, appends a stack trace when a throwable is given,
 * and hands the text to the tree's own log. Forest never logs by itself; it repeats each call on
 * every tree in treesArray, and the static debug and error methods go through the single FOREST.
 * The trees list is separate from the array that Forest reads.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Timber {

    public static abstract class LogTree {
        @NotNull
        public final ThreadLocal<String> explicitTag = new ThreadLocal<>();

        /**
         * By default the tag is ignored and the check defers to the priority-only overload, which
         * accepts every priority.
         */
        public boolean isLoggable(@Nullable String tag, int priority) {
            return isLoggable(priority);
        }

        public void verbose(@Nullable String message, @NotNull Object... args) {
            Intrinsics.checkNotNullParameter(args, "args");
            // Priorities 2 through 6 are the same numbers as android.util.Log's VERBOSE, DEBUG,
            // INFO, WARN and ERROR.
            prepareLog(2, null, message, Arrays.copyOf(args, args.length));
        }

        public void debug(@Nullable String message, @NotNull Object... args) {
            Intrinsics.checkNotNullParameter(args, "args");
            prepareLog(3, null, message, Arrays.copyOf(args, args.length));
        }

        public void info(@Nullable String message, @NotNull Object... args) {
            Intrinsics.checkNotNullParameter(args, "args");
            prepareLog(4, null, message, Arrays.copyOf(args, args.length));
        }

        public void warn(@Nullable String message, @NotNull Object... args) {
            Intrinsics.checkNotNullParameter(args, "args");
            prepareLog(5, null, message, Arrays.copyOf(args, args.length));
        }

        public void error(@Nullable String message, @NotNull Object... args) {
            Intrinsics.checkNotNullParameter(args, "args");
            prepareLog(6, null, message, Arrays.copyOf(args, args.length));
        }

        public void error(@Nullable Throwable t) {
            // With no message, prepareLog logs the stack trace alone, and a null throwable logs
            // nothing.
            prepareLog(6, t, null, new Object[0]);
        }

        public boolean isLoggable(int priority) {
            return true;
        }

        /**
         * Returns null when no tag was set; removing the tag after reading it keeps it out of
         * later calls on this thread.
         */
        public String popTag() {
            String tag = this.explicitTag.get();
            if (tag != null) {
                this.explicitTag.remove();
            }
            return tag;
        }

        @NotNull
        public String formatMessage(@NotNull String message, @NotNull Object[] args) {
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(args, "args");
            Object[] objArrCopyOf = Arrays.copyOf(args, args.length);
            // A pattern that does not match its arguments throws here, for example "%d" given a
            // String.
            String strFormat = String.format(message, Arrays.copyOf(objArrCopyOf, objArrCopyOf.length));
            Intrinsics.checkNotNullExpressionValue(strFormat, "java.lang.String.format(this, *args)");
            return strFormat;
        }

        public final String getStackTraceString(Throwable t) {
            StringWriter sw = new StringWriter(256);
            PrintWriter pw = new PrintWriter(sw, false);
            t.printStackTrace(pw);
            pw.flush();
            String string = sw.toString();
            Intrinsics.checkNotNullExpressionValue(string, "sw.toString()");
            return string;
        }

        public final void prepareLog(int priority, Throwable t, String message, Object... args) {
            String logText;
            // The tag is popped before the loggable check, so it is consumed even when the call is
            // dropped.
            String tag = popTag();
            if (!isLoggable(tag, priority)) {
                return;
            }
            // Example: message "id %d" with args [7] and a throwable becomes "id 7", a newline,
            // then the trace; an empty message with no throwable logs nothing.
            if (message != null && message.length() != 0) {
                if (args.length != 0) {
                    message = formatMessage(message, args);
                }
                if (t != null) {
                    message = message + "\n" + getStackTraceString(t);
                }
                logText = message;
            } else {
                if (t == null) {
                    return;
                }
                logText = getStackTraceString(t);
            }
            log(priority, tag, logText, t);
        }

        public abstract void log(int priority, @Nullable String tag, @NotNull String message, @Nullable Throwable t);
    }

    /**
     * Volatile, so Forest sees a replaced array without locking; while the array is empty, Forest
     * calls do nothing.
     */
    @NotNull
    public static volatile LogTree[] treesArray = new LogTree[0];

    @NotNull
    public static final Forest FOREST = new Forest(null);

    @NotNull
    public static final ArrayList<LogTree> trees = new ArrayList<>();

    public static final LogTree[] getTrees() {
        return treesArray;
    }

    public static void debug(@NonNls @Nullable String message, @NotNull Object... args) {
        FOREST.debug(message, args);
    }

    public static void error(@Nullable Throwable t) {
        FOREST.error(t);
    }

    /** Forwards every call to all trees currently in {@link #treesArray}. */
    public final static class Forest extends LogTree {
        public Forest(DefaultConstructorMarker marker) {
            this();
        }

        public Forest() {
        }

        /**
         * The Forest only fans calls out. Its own log throws, and it could be reached only if
         * prepareLog ran on the Forest, which none of its overridden level methods do.
         */
        @Override
        public void log(int priority, @Nullable String tag, @NotNull String message, @Nullable Throwable t) {
            Intrinsics.checkNotNullParameter(message, "message");
            throw new AssertionError();
        }

        @Override
        public void verbose(@NonNls @Nullable String message, @NotNull Object... args) {
            Intrinsics.checkNotNullParameter(args, "args");
            // getTrees is read once per call, so swapping the array does not change a loop already
            // running, and each tree gets its own copy of args.
            for (LogTree tree : getTrees()) {
                tree.verbose(message, Arrays.copyOf(args, args.length));
            }
        }

        @Override
        public void debug(@NonNls @Nullable String message, @NotNull Object... args) {
            Intrinsics.checkNotNullParameter(args, "args");
            for (LogTree tree : getTrees()) {
                tree.debug(message, Arrays.copyOf(args, args.length));
            }
        }

        @Override
        public void info(@NonNls @Nullable String message, @NotNull Object... args) {
            Intrinsics.checkNotNullParameter(args, "args");
            for (LogTree tree : getTrees()) {
                tree.info(message, Arrays.copyOf(args, args.length));
            }
        }

        @Override
        public void warn(@NonNls @Nullable String message, @NotNull Object... args) {
            Intrinsics.checkNotNullParameter(args, "args");
            for (LogTree tree : getTrees()) {
                tree.warn(message, Arrays.copyOf(args, args.length));
            }
        }

        @Override
        public void error(@NonNls @Nullable String message, @NotNull Object... args) {
            Intrinsics.checkNotNullParameter(args, "args");
            for (LogTree tree : getTrees()) {
                tree.error(message, Arrays.copyOf(args, args.length));
            }
        }

        @Override
        public void error(@Nullable Throwable t) {
            for (LogTree tree : getTrees()) {
                tree.error(t);
            }
        }
    }

}
