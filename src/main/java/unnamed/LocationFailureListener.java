/*
 * Forwards the exception from a failed location task to EkarFusedLocationProvider.reportError,
 * together with the provider it was built with.
 */
package unnamed;

import ae.velvolix.services.location.provider.EkarFusedLocationProvider;

import org.norvevik.g.tasks.OnFailureListener;

public final class LocationFailureListener implements OnFailureListener {
    public final EkarFusedLocationProvider provider;

    public LocationFailureListener(EkarFusedLocationProvider ekarFusedLocationProvider) {
        this.provider = ekarFusedLocationProvider;
    }

    /**
     * Returns OnFailureListener.toGInstance applied to this listener, giving the Google Play
     * services listener type that this method's signature requires.
     */
    @Override
    public com.google.android.gms.tasks.OnFailureListener getGInstanceOnFailureListener() {
        return OnFailureListener.toGInstance(this);
    }

    @Override
    public final void onFailure(Exception exc) {
        EkarFusedLocationProvider.reportError(this.provider, exc);
    }
}
