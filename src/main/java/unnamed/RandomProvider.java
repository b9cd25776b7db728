/*
 * A Kotlin Random that draws from a per-thread java.util.Random, so each thread uses its own
 * generator.
 */
package unnamed;

import java.util.Random;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.AbstractPlatformRandom;

public final class RandomProvider extends AbstractPlatformRandom {

    @NotNull
    public final RandomThreadLocal randomHolder = new RandomThreadLocal();

    @Override
    @NotNull
    public Random getImpl() {
        // On a thread's first use, get creates that thread's Random through initialValue.
        Random random = this.randomHolder.get();
        Intrinsics.checkNotNullExpressionValue(random, "get(...)");
        return random;
    }
}
