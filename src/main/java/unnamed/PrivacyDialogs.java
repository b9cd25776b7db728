/*
 * Shows a privacy-policy screen and a non-cancellable consent dialog. showConsentDialog builds a
 * Material alert whose accept and reject buttons both call okCallback, so the callback must tell
 * them apart by its which argument. When a stored flag reads true and the context is not
 * SplashActivity, a learn-more button is added that opens the policy through showPrivacyPolicy.
 * That method acts only when the context is a FragmentNavigator, replacing the current fragment
 * with a new PrivacyFragment titled with the privacy policy string.
 */
package unnamed;

import ae.velvolix.R;
import ae.velvolix.activity.SplashActivity;
import ae.velvolix.fragments.PrivacyFragment;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class PrivacyDialogs {
    public static final void showPrivacyPolicy(
        @NotNull Context context
    ) {
        // Kotlin null check: a null context throws before anything is shown.
        Intrinsics.checkNotNullParameter(
            context,
            "context"
        );
        // Any other kind of context is ignored, and no screen opens.
        if (context instanceof FragmentNavigator) {
            FragmentNavigator navigator = (FragmentNavigator) context;
            PrivacyFragment fragment = new PrivacyFragment();
            String privacy_policy = context.getString(
                R.string.privacy_policy
            );
            Intrinsics.checkNotNullExpressionValue(
                privacy_policy,
                "getString(...)"
            );
            navigator.replaceFragment(
                fragment,
                true,
                privacy_policy
            );
        }
    }

    public static final void showConsentDialog(
        @NotNull Context context,
        @NotNull String title,
        @NotNull String message,
        @NotNull DialogInterface.OnClickListener okCallback
    ) {
        // "<this>" is the name Kotlin gives an extension receiver, so a null-check failure names
        // the context that way.
        Intrinsics.checkNotNullParameter(
            context,
            "<this>"
        );
        Intrinsics.checkNotNullParameter(
            title,
            "title"
        );
        Intrinsics.checkNotNullParameter(
            message,
            "message"
        );
        Intrinsics.checkNotNullParameter(
            okCallback,
            "okCallback"
        );
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(
            context
        )
            .setTitle(
                title
            )
            .setMessage(
                message
            )
            .setPositiveButton(
                context.getString(
                    R.string.accept
                ),
                okCallback
            )
            .setNegativeButton(
                context.getString(
                    R.string.reject
                ),
                okCallback
            );
        // The learn-more button appears only when the stored flag reads true and the context is
        // not SplashActivity.
        if (SharedPrefs.getBooleanOrFalse(
                "ekar_has_content_data"
            ) &&
            !(context instanceof SplashActivity)
        ) {
            // Passes the dialog's context on, so nothing opens unless that context is a
            // FragmentNavigator.
            builder.setNeutralButton(
                context.getString(
                    R.string.learn_more
                ),
                (dialog, which) ->
                    onLearnMoreClicked(context, dialog, which)
            );
        }

        // Non-cancellable, so back or outside taps do not dismiss it and the user must pick a
        // button.
        builder.setCancelable(
            false
        ).show();
    }

    /**
     * The dialog and the button id are ignored; only the context is used.
     */
    public static final void onLearnMoreClicked(
        Context context,
        DialogInterface dialogInterface,
        int which
    ) {
        showPrivacyPolicy(
            context
        );
    }
}
