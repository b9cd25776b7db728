/*
 * Cancels scheduled work, either one spec by id or every spec under a name, and publishes the
 * outcome. Each factory builds a doCancel that runs inside a single database transaction. Inside
 * it, cancelWorkAndDependents first marks the spec and its transitive dependents cancelled, then
 * stops it in the Processor, then tells each execution listener. Rescheduling happens only after
 * the transaction has ended. run wraps doCancel so that any Throwable becomes a Failure state on
 * mResult instead of escaping the executor.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;

import java.util.LinkedList;
import java.util.UUID;

public abstract class CancelWorkRunnable implements Runnable {

    /**
     * Receives exactly one state per run: SUCCESS or a Failure carrying the thrown exception.
     * getResult exposes it.
     */
    public final StateViewModel mResult = new StateViewModel();

    public static CancelWorkRunnable forId(final UUID id, final WorkRunContext workRunContext) {
        return new CancelWorkRunnable() {
            @Override
            public void doCancel() {
                RoomDatabase db = workRunContext.getWorkDatabase();
                // The transaction makes the state changes for the spec and its dependents commit
                // together. If cancelWorkAndDependents throws, setTransactionSuccessful is skipped
                // and endTransaction rolls everything back.
                db.beginTransaction();
                try {
                    cancelWorkAndDependents(workRunContext, id.toString());
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // Rescheduling runs outside the transaction, so schedulers read the committed
                // states. A failure here still reaches run as a Failure.
                rescheduleEligibleWork(workRunContext);
            }
        };
    }

    public static CancelWorkRunnable forName(
            final String name,
            final WorkRunContext workRunContext,
            final boolean allowReschedule) {

        return new CancelWorkRunnable() {
            @Override
            public void doCancel() {
                WorkDatabase db = workRunContext.getWorkDatabase();
                db.beginTransaction();
                try {
                    // An unknown name yields no ids. The transaction then commits with no changes.
                    for (String workSpecId : db.workSpecDao().getWorkSpecIdsForName(name)) {
                        cancelWorkAndDependents(workRunContext, workSpecId);
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // When allowReschedule is false, only the state changes happen and the schedulers
                // are not refreshed.
                if (allowReschedule) {
                    rescheduleEligibleWork(workRunContext);
                }
            }
        };
    }

    /**
     * Performs the cancellation.
     */
    public abstract void doCancel();

    @Override
    public void run() {
        try {
            doCancel();
            mResult.publishState(LoadResult.SUCCESS);
        } catch (Throwable exception) {
            mResult.publishState(new LoadResult.State.Failure(exception));
        }
    }

    public void cancelWorkAndDependents(WorkRunContext workRunContext,
                                        String workSpecId) {
        WorkDatabase workDatabase = workRunContext.getWorkDatabase();
        // States are changed before the processor is asked to stop the work. This ordering means a
        // stopped worker already finds its spec CANCELLED.
        cancelDependents(workDatabase,workSpecId);
        Processor processor = workRunContext.getProcessor();
        processor.stopAndCancelWork(workSpecId);
        for (WorkExecutionListener workExecutionListener : workRunContext.getExecutionListeners()) {
            workExecutionListener.cancel(workSpecId);
        }
    }

    /**
     * @return the result of this cancellation
     */
    public LoadResult getResult() {
        return mResult;
    }

    /**
     * Breadth-first walk over the dependency graph, starting at workSpecId. SUCCEEDED and FAILED
     * specs keep their state, and every other reached spec becomes CANCELLED. The walk still
     * continues through finished specs to their dependents. A spec reachable by two paths is
     * visited once per path, because no visited set is kept.
     */
    public final void cancelDependents(WorkDatabase workDatabase, String workSpecId) {
        WorkSpecDao workSpecDao = workDatabase.I();
        DependencyDao dependencyDao = workDatabase.D();

        LinkedList<String> ids = new LinkedList<>();
        ids.add(workSpecId);
        while (!ids.isEmpty()) {
            String id = ids.remove();
            WorkInfo.State state = workSpecDao.getState(id);
            if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
                workSpecDao.setState(WorkInfo.State.CANCELLED, id);
            }
            ids.addAll(dependencyDao.getDependentWorkIds(id));
        }
    }

    public void rescheduleEligibleWork(WorkRunContext workRunContext) {
        WorkSchedulerHelper.schedule(workRunContext.getConfiguration(),workRunContext.getWorkDatabase(),workRunContext.getExecutionListeners());
    }
}
