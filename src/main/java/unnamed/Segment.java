/*
 * Models an outline as segments, each a list of cubic curves: Edge holds only curves, while Corner
 * also keeps its vertex and center as packed points and a convex flag. transform never alters a
 * segment. It builds a new one from each cubic passed through the given PointTransform in order,
 * and for a Corner it also moves the vertex and center.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public abstract class Segment {
    @NotNull
    public final List<CubicSegment> cubics;

    public Segment(@NotNull List<? extends CubicSegment> cubics) {
        Intrinsics.checkNotNullParameter(cubics, "cubics");
        // The cast only widens the element type; the list given is stored as it is.
        this.cubics = (List)cubics;
    }

    @NotNull
    public final List<CubicSegment> getCubics() {
        return this.cubics;
    }

    @NotNull
    public abstract Segment transform(@NotNull PointTransform pointTransform);

    public static final class Edge extends Segment {
        public Edge(@NotNull List<? extends CubicSegment> cubics) {
            super(cubics);
            Intrinsics.checkNotNullParameter(cubics, "cubics");
        }

        @NotNull
        public Edge transform(@NotNull PointTransform f) {
            Intrinsics.checkNotNullParameter(f, "f");
            List transformedCubics = bn.c();
            for (CubicSegment it : getCubics()) {
                transformedCubics.add(it.transformed(f));
            }
            List newCubics = bn.a(transformedCubics);
            return new Edge(newCubics);
        }

        public String toString() {
            return "Edge";
        }
    }

    public static final class Corner extends Segment {
        /**
         * center and vertex are packed points held in a long and read back with
         * PackedFloatPair.packedToString.
         */
        public final long center;
        public final boolean convex;
        public final long vertex;

        public Corner(List<? extends CubicSegment> cubics, long vertex, long center, boolean convex) {
            super(cubics);
            Intrinsics.checkNotNullParameter(cubics, "cubics");
            this.vertex = vertex;
            this.center = center;
            this.convex = convex;
        }

        public final boolean isConvex() {
            return this.convex;
        }

        @NotNull
        public Segment transform(@NotNull final PointTransform f) {
            Intrinsics.checkNotNullParameter(f, "f");
            List transformedCubics = bn.c();
            for (CubicSegment it : getCubics()) {
                transformedCubics.add(it.transformed(f));
            }
            List newCubics = bn.a(transformedCubics);
            // Moving the vertex and center by the same transform as the cubics keeps them in place
            // relative to the curves; convex is carried over unchanged.
            long newVertex = PackedPoints.transformed(this.vertex, f);
            long newCenter = PackedPoints.transformed(this.center, f);
            return new Corner(newCubics, newVertex, newCenter, this.convex);
        }

        @NotNull
        public String toString() {
            return "Corner: vertex=" + PackedFloatPair.packedToString(this.vertex) + ", center=" + PackedFloatPair.packedToString(this.center) + ", convex=" + this.convex;
        }
    }
}
