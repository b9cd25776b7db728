package org.norvevik.g.tasks;

import org.norvevik.g.utils.Function;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

/**
 * Wraps a GMS Task. Results pass through unchanged unless a result wrapper is given, which then
 * turns each GMS result into its adapter type. Listeners run where GMS runs them (main thread).
 */
public class Task<R> extends XObject {
    private final Function<Object, R> resultWrapper;

    public Task(XBox box) {
        this(box, null);
    }

    public Task(XBox box, Function<Object, R> resultWrapper) {
        super(box);
        this.resultWrapper = resultWrapper;
    }

    @SuppressWarnings("unchecked")
    private com.google.android.gms.tasks.Task<Object> gmsInstance() {
        return (com.google.android.gms.tasks.Task<Object>) getGInstance();
    }

    @SuppressWarnings("unchecked")
    private R wrap(Object result) {
        if (resultWrapper == null || result == null) {
            return (R) result;
        }
        return resultWrapper.apply(result);
    }

    public boolean isComplete() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.tasks.Task) this.getGInstance()).isComplete()");
        return gmsInstance().isComplete();
    }

    public boolean isSuccessful() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.tasks.Task) this.getGInstance()).isSuccessful()");
        return gmsInstance().isSuccessful();
    }

    /**
     * Throws as GMS does: IllegalStateException while incomplete, RuntimeExecutionException when
     * the task failed.
     */
    public R getResult() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.tasks.Task) this.getGInstance()).getResult()");
        return wrap(gmsInstance().getResult());
    }

    /**
     * The failure, with a GMS ResolvableApiException given as the adapter's one; null while
     * incomplete or after success.
     */
    public Exception getException() {
        XmsLog.d("XMSRouter", "((com.google.android.gms.tasks.Task) this.getGInstance()).getException()");
        return TaskExceptions.toX(gmsInstance().getException());
    }

    /**
     * The listener gets this wrapper once the task completes, successfully or not.
     */
    public Task<R> addOnCompleteListener(final OnCompleteListener<R> listener) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.tasks.Task) this.getGInstance()).addOnCompleteListener(param0)");
        gmsInstance().addOnCompleteListener(task -> listener.onComplete(Task.this));
        return this;
    }

    public Task<R> addOnSuccessListener(final OnSuccessListener<? super R> listener) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.tasks.Task) this.getGInstance()).addOnSuccessListener(param0)");
        gmsInstance().addOnSuccessListener(result -> listener.onSuccess(wrap(result)));
        return this;
    }

    public Task<R> addOnFailureListener(OnFailureListener listener) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.tasks.Task) this.getGInstance()).addOnFailureListener(param0.getGInstanceOnFailureListener())");
        gmsInstance().addOnFailureListener(listener.getGInstanceOnFailureListener());
        return this;
    }
}
