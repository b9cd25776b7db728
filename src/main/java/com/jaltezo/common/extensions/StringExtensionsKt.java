/*
 * Copies a CharSequence together with its spans by writing it to a Parcel and reading it back.
 */
package com.jaltezo.common.extensions;

import android.os.Parcel;
import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;

public final class StringExtensionsKt {

    @NotNull
    public static final CharSequence cloneWithSpans(@NotNull CharSequence charSequence) {
        Parcel obtain = Parcel.obtain();
        TextUtils.writeToParcel(charSequence, obtain, 0);
        // Rewinds to the start so that reading begins where the write began.
        obtain.setDataPosition(0);
        CharSequence createFromParcel = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(obtain);
        // Returns the Parcel to its pool, so it must not be used after this point.
        obtain.recycle();
        return createFromParcel;
    }

}
