// Stand-in for ML Kit vision-common 16's detector base type. The one served object-detection-common
// (17.0.0) still names it, while the served vision-common (17.3.0) no longer holds it.
package com.google.mlkit.vision.common.internal;

import androidx.lifecycle.LifecycleObserver;

import java.io.Closeable;

/** A detector client, closed when its user is done with it. */
public interface Detector<DetectionResultT> extends Closeable, LifecycleObserver {
}
