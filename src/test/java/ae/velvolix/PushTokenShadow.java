package ae.velvolix;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;

/**
 * Stand-in for the push service's token registration, which needs Google Play services and
 * Google's servers: each installation gets its own token, kept until it is deleted.
 */
@Implements(FirebaseMessaging.class)
public class PushTokenShadow {
    private String token;

    @Implementation
    protected Task<String> getToken() {
        if (token == null) {
            token = "push-" + UUID.randomUUID();
        }
        return Tasks.forResult(token);
    }

    @Implementation
    protected Task<Void> deleteToken() {
        token = null;
        return Tasks.forResult(null);
    }
}
