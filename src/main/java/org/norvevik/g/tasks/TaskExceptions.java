package org.norvevik.g.tasks;

import org.norvevik.g.common.api.ResolvableApiException;
import org.norvevik.g.utils.XBox;

/**
 * Gives task failures in the adapter's types where one exists.
 */
final class TaskExceptions {
    private TaskExceptions() {
    }

    static Exception toX(Exception e) {
        if (e instanceof com.google.android.gms.common.api.ResolvableApiException) {
            return new ResolvableApiException(new XBox(e));
        }
        return e;
    }
}
