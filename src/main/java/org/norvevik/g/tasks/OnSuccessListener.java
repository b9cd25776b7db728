package org.norvevik.g.tasks;

import org.norvevik.g.utils.XInterface;

public interface OnSuccessListener<R> extends XInterface {
    void onSuccess(R result);
}
