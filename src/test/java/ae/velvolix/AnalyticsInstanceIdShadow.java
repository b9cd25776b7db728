package ae.velvolix;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;

/**
 * Stand-in for the analytics app instance id, which Play services' measurement service gives on a
 * device: one id an installation.
 */
@Implements(FirebaseAnalytics.class)
public class AnalyticsInstanceIdShadow {
    private final String id = UUID.randomUUID().toString().replace("-", "");

    @Implementation
    protected Task<String> getAppInstanceId() {
        return Tasks.forResult(id);
    }
}
