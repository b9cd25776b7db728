package unnamed;

import ae.velvolix.fcm.PushMessage;

import org.jetbrains.annotations.NotNull;

/**
 * A push message about the customer's account, order or vehicle (the login-bearing payloads). The
 * host screens show its title and body in a dialog.
 */
public interface PushNotification extends PushMessage {
    @NotNull
    String getTitle();

    @NotNull
    String getBody();
}
