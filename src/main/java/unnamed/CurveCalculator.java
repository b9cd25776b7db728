/*
 * Rounds the corner at pivotPoint between the lines toward startPoint and endPoint, returning
 * cubic segments that run from the start side, around a circular arc, and out to the end side. The
 * constructor derives unit directions from the pivot, the cosine and sine of the corner angle, and
 * scale, the distance from the pivot at which a circle of radius maxSpeed touches both sides.
 * computePoints uses speedAt to turn each requested cut into a smoothing amount, buildSegment to
 * make each side's blend curve, and intersect to place control points. It stores the arc centre in
 * lastPoint, so getLastPoint is meaningful only after computePoints.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

public final class CurveCalculator {
    public final long startPoint;
    public final long pivotPoint;
    public final long endPoint;
    /**
     * The x component becomes maxSpeed and the y component maxAccel; when params is null both are
     * 0, and computePoints then returns the single degenerate segment.
     */
    @Nullable
    public final SizeOffset params;
    public final long startLength;
    public final long endLength;
    public final float maxSpeed;
    public final float maxAccel;
    public final float cosAngle;
    public final float sinAngle;
    public final float scale;
    /**
     * Starts as the packed (0, 0) pair; computePoints overwrites it with the arc centre, or with
     * pivotPoint when it cannot round the corner.
     */
    public long lastPoint;

    public CurveCalculator(long start, long pivot, long end, SizeOffset floatPair) {
        this.startPoint = start;
        this.pivotPoint = pivot;
        this.endPoint = end;
        this.params = floatPair;
        this.startLength = PackedVector.normalize(PackedVector.subtract(start, pivot));
        this.endLength = PackedVector.normalize(PackedVector.subtract(end, pivot));
        this.maxSpeed = floatPair != null ? floatPair.getX() : 0.0f;
        this.maxAccel = floatPair != null ? floatPair.getY() : 0.0f;
        this.cosAngle = PackedVector.dot(this.startLength, this.endLength);
        // With unit directions cosAngle lies in [-1, 1], so the root is real and sinAngle is never
        // negative.
        this.sinAngle = (float) Math.sqrt(1 - AngleKt.square(this.cosAngle));
        // For radius r and corner angle θ the tangent points lie r(1 + cos θ)/sin θ from the
        // vertex, so a right angle gives scale = maxSpeed. Nearly straight or folded-back lines
        // (sinAngle at most 0.001) give 0 instead of dividing by almost zero.
        this.scale = this.sinAngle > 0.001d ? (this.maxSpeed * (this.cosAngle + 1)) / this.sinAngle : 0.0f;
        this.lastPoint = PackedFloatPair.pack(0.0f, 0.0f);
    }

    /**
     * Ignores the marker and delegates to the four-argument constructor.
     */
    public /* synthetic */ CurveCalculator(long start, long pivot, long end, SizeOffset floatPair, DefaultConstructorMarker marker) {
        this(start, pivot, end, floatPair);
    }

    /**
     * Maps a requested cut to a smoothing factor: 0 up to scale, then a linear ramp reaching
     * maxAccel at getLimit(), and maxAccel beyond that. For example, scale 10 and maxAccel 0.5
     * give a limit of 15, and distance 12.5 yields 0.5 × 2.5 / 5 = 0.25.
     */
    public final float speedAt(float distance) {
        if (distance > getLimit()) {
            return this.maxAccel;
        }
        float currentScale = this.scale;
        // When maxAccel is 0 the limit equals scale, so any distance above scale is caught by the
        // first test and this division never sees a zero denominator.
        return distance > currentScale ? (this.maxAccel * (distance - currentScale)) / (getLimit() - this.scale) : 0.0f;
    }

    /**
     * Builds the blend curve for one side: it starts on the side line cut × (smoothing + 1) from
     * the corner and ends on the circle of the given centre and radius. With smoothing 0 both ends
     * fall on the tangent point, so the segment collapses there.
     */
    public final CubicSegment buildSegment(float cut, float smoothing, long corner, long sidePoint, long tangent, long otherTangent, long center, float radius) {
        long direction = PackedVector.normalize(PackedVector.subtract(sidePoint, corner));
        long anchorStart = PackedVector.add(corner, PackedVector.scale(PackedVector.scale(direction, cut), smoothing + 1));
        // Slides the arc-end target from this side's tangent point toward the midpoint of both
        // tangent points as smoothing grows; the next line projects it onto the circle.
        long blended = PackedVector.lerp(tangent, PackedVector.divide(PackedVector.add(tangent, otherTangent), 2.0f), smoothing);
        long anchorEnd = PackedVector.add(center, PackedVector.scale(AngleKt.normalize(PackedVector.getX(blended) - PackedVector.getX(center), PackedVector.getY(blended) - PackedVector.getY(center)), radius));
        // Control point where the side line meets the tangent at the arc end
        PackedFloatPair intersect = intersect(sidePoint, direction, anchorEnd, AngleKt.perpendicular(PackedVector.subtract(anchorEnd, center)));
        // The side line and the arc tangent are parallel when anchorEnd is the tangent point
        // itself, so the tangent point serves as the control point then.
        long control = intersect != null ? intersect.getPackedValue() : tangent;
        // The second control point lies two thirds of the way from anchorStart to control.
        return new CubicSegment(anchorStart, PackedVector.divide(PackedVector.add(anchorStart, PackedVector.scale(control, 2.0f)), 3.0f), control, anchorEnd, null);
    }

    public final float getLimit() {
        return (1 + this.maxAccel) * this.scale;
    }

    public final float getScale() {
        return this.scale;
    }

    public final long getLastPoint() {
        return this.lastPoint;
    }

    /**
     * Segments come out as the start-side curve, the arc, then the reversed end-side curve, so the
     * path runs from the start side around to the end side.
     */
    @NotNull
    public final List<CubicSegment> computePoints(final float startCut, final float endCut) {
        float min = Math.min(startCut, endCut);
        float currentScale = this.scale;
        // Cuts this small, a zero maxSpeed, or a zero scale from nearly collinear sides leave no
        // corner to round.
        if (currentScale < 1.0E-4f || min < 1.0E-4f || this.maxSpeed < 1.0E-4f) {
            // Nothing to round: a single degenerate segment at the pivot
            this.lastPoint = this.pivotPoint;
            return CollectionsKt.listOf(CubicSegment.Companion.straightLine(PackedVector.getX(this.lastPoint), PackedVector.getY(this.pivotPoint), PackedVector.getX(this.pivotPoint), PackedVector.getY(this.pivotPoint)));
        }
        // Clamping to scale keeps the radius at most maxSpeed; the unclamped cuts still drive the
        // smoothing through speedAt.
        float cut = Math.min(min, currentScale);
        final float startSpeed = speedAt(startCut);
        final float endSpeed = speedAt(endCut);
        // Equals cut × tan(θ/2), the radius of the circle that touches both sides at distance cut
        // from the pivot.
        final float radius = (cut * this.maxSpeed) / this.scale;
        // The centre lies on the angle bisector at √(radius² + cut²) from the pivot, by Pythagoras
        // on the pivot, a tangent point and the centre.
        this.lastPoint = PackedVector.add(this.pivotPoint, PackedVector.scale(PackedVector.normalize(PackedVector.divide(PackedVector.add(this.startLength, this.endLength), 2.0f)), (float) Math.sqrt(AngleKt.square(radius) + AngleKt.square(cut))));
        final long startTangent = PackedVector.add(this.pivotPoint, PackedVector.scale(this.startLength, cut));
        final long endTangent = PackedVector.add(this.pivotPoint, PackedVector.scale(this.endLength, cut));
        CubicSegment first = buildSegment(cut, startSpeed, this.pivotPoint, this.startPoint, startTangent, endTangent, this.lastPoint, radius);
        // Reversed so that it begins on the arc where the middle segment ends.
        CubicSegment last = buildSegment(cut, endSpeed, this.pivotPoint, this.endPoint, endTangent, startTangent, this.lastPoint, radius).reverse();
        CubicSegment[] elements = new CubicSegment[3];
        elements[0] = first;
        CubicSegment.Companion factory = CubicSegment.Companion;
        float x = PackedVector.getX(this.lastPoint);
        float y = PackedVector.getY(this.lastPoint);
        elements[1] = factory.circularArc(x, y, first.getEndX(), first.getEndY(), last.getStartX(), last.getStartY());
        elements[2] = last;
        return CollectionsKt.listOf(elements);
    }

    /**
     * Finds where origin + t·direction crosses the line through point along lineDirection, with t
     * = pointDot / dot. Returns null when the lines are nearly parallel, or when |t| would exceed
     * 10,000, which the second test checks without dividing.
     */
    public final PackedFloatPair intersect(long origin, long direction, long point, long lineDirection) {
        long perpendicular = AngleKt.perpendicular(lineDirection);
        float dot = PackedVector.dot(direction, perpendicular);
        if (Math.abs(dot) < 1.0E-4f) {
            return null;
        }
        float pointDot = PackedVector.dot(PackedVector.subtract(point, origin), perpendicular);
        if (Math.abs(dot) < Math.abs(pointDot) * 1.0E-4f) {
            return null;
        }
        return PackedFloatPair.of(PackedVector.add(origin, PackedVector.scale(direction, pointDot / dot)));
    }
}
