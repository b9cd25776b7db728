/*
 * Describes a navigation request to open an activity: the target class plus optional extras.
 * buildIntent turns it into an explicit Intent from the given activity.
 */
package com.jaltezo.common.events;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActivityEvent extends NavEvent {

    @NotNull
    private final Class<?> clazz;
    @Nullable
    private final Bundle bundle;

    public ActivityEvent(@NotNull Class<?> clazz, @Nullable Bundle bundle) {
        this.clazz = clazz;
        this.bundle = bundle;
    }

    @NotNull
    public final Intent buildIntent(@NotNull Activity activity) {
        Intent intent = new Intent(activity, clazz);
        // A null bundle leaves the intent without extras.
        if (this.bundle != null) intent.putExtras(bundle);
        return intent;
    }


    @Nullable
    public final Bundle getBundle() {
        return bundle;
    }

    @NotNull
    public final Class<?> getClazz() {
        return clazz;
    }

}
