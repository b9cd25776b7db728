/*
 * Holds two parallel float lists built from (input, output) pairs and maps a value from one list
 * to the other through Interpolation.interpolate; inverse runs the same lookup with the lists
 * swapped. Both lists are passed to Interpolation.validate at construction, so every instance has
 * been through that check.
 */
package unnamed;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Defines a Piecewise Linear Map that's used to linearly interpolate values between input and
 * output.
 */
public final class PiecewiseLinearMap {
    @NotNull
    public final static Companion companion = new Companion(null);
    @NotNull
    public final static PiecewiseLinearMap DEFAULT =
            new PiecewiseLinearMap(Pairs.of(0.0F, 0.0F), Pairs.of(0.5F, 0.5F));
    @NotNull
    private final FloatList inputs;
    @NotNull
    private final FloatList outputs;

    /**
     * The i-th pair fills position i of both lists, so inputs and outputs stay the same length;
     * DEFAULT, for example, stores inputs 0 and 0.5 with outputs 0 and 0.5.
     */
    public PiecewiseLinearMap(@NotNull Pair<Float, Float>... mappings) {
        super();
        this.inputs = new FloatList(mappings.length);
        this.outputs = new FloatList(mappings.length);
        Pair[] pairs = mappings;
        int i = 0;

        for(int length = mappings.length; i < length; ++i) {
            Pair pair = pairs[i];
            this.inputs.add(((Number)pair.getFirst()).floatValue());
            this.outputs.add(((Number)pair.getSecond()).floatValue());
        }

        Interpolation.validate(this.inputs);
        Interpolation.validate(this.outputs);
    }

    public final float map(float input) {
        return Interpolation.interpolate(this.inputs, this.outputs, input);
    }

    public final float inverse(float output) {
        return Interpolation.interpolate(this.outputs, this.inputs, output);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
