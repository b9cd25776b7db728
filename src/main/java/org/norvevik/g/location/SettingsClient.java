package org.norvevik.g.location;

import org.norvevik.g.tasks.Task;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

/**
 * Wraps the GMS SettingsClient: checks that the device settings allow the wanted locations.
 */
public final class SettingsClient extends XObject {
    public SettingsClient(XBox box) {
        super(box);
    }

    /**
     * Succeeds when the settings are satisfied. Otherwise the task fails, with a
     * ResolvableApiException (org.norvevik.g.common.api) when the user can turn them on.
     */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        XmsLog.d("XMSRouter", "((com.google.android.gms.location.SettingsClient) this.getGInstance()).checkLocationSettings(((com.google.android.gms.location.LocationSettingsRequest) ((param0) == null ? null : (param0.getGInstance()))))");
        com.google.android.gms.tasks.Task<com.google.android.gms.location.LocationSettingsResponse> task =
                ((com.google.android.gms.location.SettingsClient) getGInstance()).checkLocationSettings(
                        (com.google.android.gms.location.LocationSettingsRequest) (request == null ? null : request.getGInstance()));
        return new Task<>(new XBox(task), result -> new LocationSettingsResponse(new XBox(result)));
    }
}
