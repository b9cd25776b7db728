// Stand-in for the PageIndicatorView library's indicator animation styles.
package com.rd.animation.type;

/** How the selected dot stands out: NONE colour only, SCALE larger, SCALE_DOWN others smaller, FILL others as rings. */
public enum AnimationType {
    NONE,
    SCALE,
    SCALE_DOWN,
    FILL
}
