package unnamed;

import org.jetbrains.annotations.NotNull;

/*
 * Finds the location of a caller in the current stack trace
 * */
public final class CallerLocator {
    /**
     * The new Exception captures the current stack. The frame is looked up relative to
     * TrackedApi's simple class name.
     */
    @NotNull
    public final StackTraceElement getCallerLocation() {
        return StackTraceLocator.findCaller(new Exception(), TrackedApi.class.getSimpleName());
    }
}
