/*
 * Converts shapes made of cubic segments into Android Path objects and maps shape points through a
 * Matrix. Every path route ends in appendCurves, which clears the target path and redraws the
 * segment list as one closed contour. rangeToPath takes the segments a ShapeSource gives for a
 * progress value, toPathInto takes a Shape's own segments, and toPath supplies a fresh Path via
 * toPath$default.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class PathExtensionsKt {
    public static final void appendCurves(Path path, List<? extends CubicSegment> list) {
        // rewind clears the existing contours but keeps the internal storage, so a reused Path
        // holds only these segments.
        path.rewind();
        int size = list.size();
        boolean first = true;
        for (int index = 0; index < size; index++) {
            CubicSegment cubicSegment = list.get(index);
            // Only the first segment's start point gets a moveTo; each later cubicTo continues
            // from the previous segment's end point.
            if (first) {
                path.moveTo(cubicSegment.getStartX(), cubicSegment.getStartY());
                first = false;
            }
            path.cubicTo(cubicSegment.getControl1X(), cubicSegment.getControl1Y(), cubicSegment.getControl2X(), cubicSegment.getControl2Y(), cubicSegment.getEndX(), cubicSegment.getEndY());
        }
        // close joins the last end point back to the first start point.
        path.close();
    }

    @NotNull
    public static final  Path rangeToPath(@NotNull ShapeSource shapeSource, float progress, @NotNull Path path) {
        Intrinsics.checkNotNullParameter(shapeSource, "<this>");
        Intrinsics.checkNotNullParameter(path, "path");
        appendCurves(path, shapeSource.getCurves(progress));
        return path;
    }

    @NotNull
    public static final  Shape transform(@NotNull Shape shape, @NotNull final Matrix matrix) {
        Intrinsics.checkNotNullParameter(shape, "<this>");
        Intrinsics.checkNotNullParameter(matrix, "matrix");
        // One two-element buffer is allocated for each transform call and reused for every point,
        // and mapPoints overwrites it in place.
        final float[] points = new float[2];
        return shape.transform(new PointTransform() {
            @Override
            public final long transform(float x, float y) {
                points[0] = x;
                points[1] = y;
                matrix.mapPoints(points);
                float[] mapped = points;
                // Packs the mapped x and y into a single long, the form that PointTransform
                // returns.
                return PackedFloatPair.pack(mapped[0], mapped[1]);
            }
        });
    }

    @NotNull
    public static final  Path toPath(@NotNull Shape shape) {
        Intrinsics.checkNotNullParameter(shape, "<this>");
        // Mask 1 marks the path argument as omitted, so toPath$default creates a new Path and
        // ignores the null passed in its place.
        return toPath$default(shape, null, 1, null);
    }

    @NotNull
    public static final  Path toPathInto(@NotNull Shape shape, @NotNull Path path) {
        Intrinsics.checkNotNullParameter(shape, "<this>");
        Intrinsics.checkNotNullParameter(path, "path");
        appendCurves(path, shape.getCurves());
        return path;
    }

    public static Path toPath$default(Shape shape, Path path, int mask, Object marker) {
        // When bit 0 is clear, the given path is passed on and must be non-null, because
        // toPathInto checks it.
        if ((mask & 1) != 0) {
            path = new Path();
        }
        return toPathInto(shape, path);
    }
}
