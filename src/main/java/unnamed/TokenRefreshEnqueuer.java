/*
 * Schedules a one-time background job that passes a token to TokenRefreshWorker. The job runs only
 * when a network connection is available and retries with exponential backoff.
 */
package unnamed;

import ae.velvolix.fcm.TokenRefreshWorker;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TokenRefreshEnqueuer {

    public static final void enqueue(@NotNull WorkManager workManager, @NotNull String token) {
        Intrinsics.checkNotNullParameter(workManager, "<this>");
        Intrinsics.checkNotNullParameter(token, "token");
        Pair[] pairs = new Pair[1];
        // The token is sent as input data under the key "token".
        pairs[0] = TuplesKt.to("token", token);

        Data.Builder dataBuilder = new Data.Builder();
        for (int i = 0, length = pairs.length; i < length; i++) {
            Pair pair = pairs[i];
            // Data.Builder.put accepts only the value types Data supports and rejects others.
            dataBuilder.put((String) pair.getFirst(), pair.getSecond());
        }
        Data data = dataBuilder.build();
        Intrinsics.checkNotNullExpressionValue(data, "dataBuilder.build()");

        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        // Retry waits start at 10 seconds and double each time (10, 20, 40 s), up to WorkManager's
        // backoff limit.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(TokenRefreshWorker.class)
                .setInputData(data)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10L, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .build();
        // Each call queues a new, independent request. No unique-work name is given, so repeated
        // calls can queue several.
        workManager.enqueue(request);
    }
}
