/*
 * Immutable value holder for a camera's name, type and orientation strings, with equality, hashing
 * and text form all built from the three fields in that order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CameraInfo {
    public final String name;
    public final String type;
    public final String orientation;

    public CameraInfo(String cameraName, String cameraType, String cameraOrientation) {
        this.name = cameraName;
        this.type = cameraType;
        this.orientation = cameraOrientation;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CameraInfo)) {
            return false;
        }
        CameraInfo that = (CameraInfo)other;
        // Compares the fields one by one and stops at the first mismatch. Intrinsics.areEqual
        // treats two nulls as equal.
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, that.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orientation, that.orientation)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int res = this.name.hashCode();
        // Uses the usual 31-multiplier scheme. For example, field hashes 1, 2 and 3 give
        // (1*31+2)*31+3 = 1026.
        res = res * 31 + this.type.hashCode();
        res = res * 31 + this.orientation.hashCode();
        return res;
    }

    @Override
    public final String toString() {
        // The labels use the constructor's parameter names, not the field names.
        return "CameraInfo(cameraName=" + this.name + ", cameraType=" + this.type + ", " + "cameraOrientation=" + this.orientation + ")";
    }
}
