package ae.velvolix.base;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import ae.velvolix.activity.BaseActivity;
import com.appboy.models.outgoing.AppboyProperties;

import unnamed.FragmentNavigator;
import unnamed.NavigationController;
import unnamed.SessionManager;

/**
 * Base of every screen that a host activity shows in its content area. On start the fragment
 * registers with its host as the current screen, so the host hands it back presses and results.
 */
public abstract class BaseFragment extends Fragment implements ScreenCallback {

    private static final int PERMISSION_REQUEST_CODE = 4001;

    /**
     * Event properties a screen fills before sending an analytics event; a screen that sends
     * without filling them sends what the last event of this screen had.
     */
    @NotNull
    public AppboyProperties appboyProperties = new AppboyProperties();

    /** Like appboyProperties, for screens that name them so. */
    @NotNull
    public AppboyProperties eventProperties = new AppboyProperties();

    /**
     * True when a user is signed in.
     */
    public boolean isLogin() {
        return SessionManager.getInstance().isLoggedIn();
    }

    /**
     * The host activity; throws when the fragment is detached or the host is not a BaseActivity.
     */
    @NotNull
    public BaseActivity getBaseActivity() {
        return (BaseActivity) requireActivity();
    }

    /**
     * The signed-in user's payment card on file: NONE without a user or card, NEED_UPDATE once
     * the card has expired, VALID otherwise. Booking screens send NEED_UPDATE to the card screen.
     */
    @NotNull
    public ae.velvolix.datamodel.PaymentInfoState getPaymentInfoState() {
        ae.velvolix.datamodel.nimbus.User user = unnamed.UserSession.getInstance().getUser();
        ae.velvolix.datamodel.nimbus.Card card = user != null ? user.getCard() : null;
        if (card == null) {
            return ae.velvolix.datamodel.PaymentInfoState.NONE;
        }
        return card.isExpired()
                ? ae.velvolix.datamodel.PaymentInfoState.NEED_UPDATE
                : ae.velvolix.datamodel.PaymentInfoState.VALID;
    }

    /**
     * True when the signed-in user's data (user and customer record) is loaded, which the payment
     * screens need to build their requests. Otherwise the host shows the data-unavailable dialog,
     * whose button restarts the app from the splash screen to load it again, and false is returned.
     */
    public boolean ensureDataAvailable() {
        ae.velvolix.datamodel.nimbus.User user = unnamed.UserSession.getInstance().getUser();
        if (user != null && user.getCustomer() != null) {
            return true;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showDataUnavailableDialog();
        }
        return false;
    }

    /**
     * Tag and back-stack name of this screen.
     */
    @NotNull
    @Override
    public String getScreenName() {
        return getClass().getSimpleName();
    }

    /**
     * Returns true when the screen consumed the back press.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentActivity activity = getActivity();
        if (activity instanceof FragmentNavigator) {
            ((FragmentNavigator) activity).popFragment(this);
        }
    }

    /**
     * The host activity as navigator; throws when the fragment is detached or the host is not
     * one.
     */
    @NotNull
    public FragmentNavigator getHostActivityInterface() {
        FragmentActivity activity = requireActivity();
        if (activity instanceof FragmentNavigator) {
            return (FragmentNavigator) activity;
        }
        throw new IllegalStateException(activity.getClass().getSimpleName() + " does not implement FragmentNavigator");
    }

    @NotNull
    public NavigationController getNavigator() {
        return new NavigationController(requireActivity());
    }

    @NotNull
    public NavigationController navigator() {
        return getNavigator();
    }

    @NotNull
    public NavigationController getNavigationController() {
        return getNavigator();
    }

    @NotNull
    public NavigationController navigationController() {
        return getNavigator();
    }

    @NotNull
    public NavigationController getNavController() {
        return getNavigator();
    }

    @NotNull
    public NavigationController navController() {
        return getNavigator();
    }

    @NotNull
    public NavigationController navigatorOf() {
        return getNavigator();
    }

    /**
     * True when the camera may be used; otherwise asks for it and returns false, so the caller
     * can try again once the user has answered.
     */
    public boolean hasCameraPermission() {
        return checkOrRequest(Manifest.permission.CAMERA);
    }

    /**
     * Like hasCameraPermission, plus external storage below Android 10, where captured files go
     * to shared storage.
     */
    public boolean hasCameraAndStoragePermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return checkOrRequest(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return checkOrRequest(Manifest.permission.CAMERA);
    }

    /**
     * The permissions needed to capture a document photo.
     */
    public boolean hasPermission() {
        return hasCameraAndStoragePermissions();
    }

    /**
     * Explains that the location permission is missing; the positive button opens this app's
     * system settings, where it can be granted.
     */
    @NotNull
    public Dialog permissionDialog() {
        Context context = requireContext();
        return new AlertDialog.Builder(context)
                .setTitle(projectString(context, "permission_title_location"))
                .setMessage(projectString(context, "permission_rationale"))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .create();
    }

    private boolean checkOrRequest(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        requestPermissions(missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        return false;
    }

    /**
     * Looked up by name so that this class does not need the app's generated string ids; an
     * unknown name gives an empty text.
     */
    private static String projectString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
