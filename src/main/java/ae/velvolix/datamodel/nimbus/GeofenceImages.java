/*
 * Holds a namespace and an optional image string, with value equality over both. No constructor,
 * setter or getter other than component1 is declared, so nothing here assigns the fields.
 */
package ae.velvolix.datamodel.nimbus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class GeofenceImages {
    @NotNull
    private String namespace;
    @Nullable
    private String image;

    @NotNull
    public final String component1() {
        return this.namespace;
    }

    @Override
    @NotNull
    public String toString() {
        return "GeofenceImages(namespace=" + this.namespace + ", image=" + this.image + ")";
    }

    @Override
    public int hashCode() {
        // namespace is dereferenced without a check, so it must be non-null when this runs. A null
        // image adds 0.
        int result = this.namespace.hashCode() * 31;
        String image = this.image;
        return result + (image != null ? image.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        else if (!(other instanceof GeofenceImages)) {
            return false;
        }
        else {
            GeofenceImages images = (GeofenceImages) other;
            if (!Intrinsics.areEqual(this.namespace, images.namespace)) {
                return false;
            }
            else {
                // Intrinsics.areEqual lets two null images match.
                return Intrinsics.areEqual(this.image, images.image);
            }
        }
    }
}
