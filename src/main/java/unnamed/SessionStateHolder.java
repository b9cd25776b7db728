/*
 * Guards reads and clears of a SessionStore with this holder's own lock, so a read cannot
 * interleave with a clear made through the same holder. getSessionState passes an OkResult through
 * unchanged and replaces any Failure with one that carries GenericError.INSTANCE, dropping the
 * stored error detail.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class SessionStateHolder {
    public final SessionStore repository;

    public SessionStateHolder(SessionStore repository) {
        this.repository = repository;
    }

    public final Outcome getSessionState() {
        Outcome result;
        Outcome state;
        synchronized(this) {
            state = repository.read();

            if(state instanceof OkResult) {
                 result = state;
            }
             else if(state instanceof Failure) {
                 // Any stored failure is reported as a generic error
                 result = new Failure(
                         GenericError.INSTANCE
                 );
            } else {
                // Any other Outcome type, and a null read, reach this branch, because null fails
                // both instanceof checks.
                throw new NoWhenBranchMatchedException();
            }
        }
        return result;
    }

    public final void clearSession() {
        synchronized(this) {
            // Clearing saves an empty list instead of removing the stored entry.
            this.repository.save(CollectionsKt.emptyList());
        }
    }
}
