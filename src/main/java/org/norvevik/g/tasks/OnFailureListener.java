package org.norvevik.g.tasks;

import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XInterface;

public interface OnFailureListener extends XInterface {
    void onFailure(Exception e);

    default com.google.android.gms.tasks.OnFailureListener getGInstanceOnFailureListener() {
        return toGInstance(this);
    }

    /**
     * The GMS form of a listener: a wrapper's own GMS listener, or one that hands each failure on
     * with a GMS ResolvableApiException given as the adapter's one.
     */
    static com.google.android.gms.tasks.OnFailureListener toGInstance(final OnFailureListener listener) {
        if (listener instanceof XGettable) {
            return (com.google.android.gms.tasks.OnFailureListener) ((XGettable) listener).getGInstance();
        }
        return e -> listener.onFailure(TaskExceptions.toX(e));
    }
}
