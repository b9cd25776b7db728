package ae.velvolix;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.InstallationTokenResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;

/**
 * Stand-in for Firebase's installation registration, which needs Google's servers: each
 * installation gets its own id and a token valid for an hour.
 */
@Implements(FirebaseInstallations.class)
public class InstallationsShadow {
    private final String id = "fid-" + UUID.randomUUID();

    @Implementation
    protected Task<String> getId() {
        return Tasks.forResult(id);
    }

    @Implementation
    protected Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        long now = System.currentTimeMillis() / 1000;
        return Tasks.forResult(InstallationTokenResult.builder().setToken("token-" + id)
                .setTokenCreationTimestamp(now).setTokenExpirationTimestamp(now + 3600).build());
    }
}
