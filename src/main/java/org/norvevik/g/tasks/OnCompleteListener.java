package org.norvevik.g.tasks;

import org.norvevik.g.utils.XInterface;

public interface OnCompleteListener<R> extends XInterface {
    void onComplete(Task<R> task);
}
