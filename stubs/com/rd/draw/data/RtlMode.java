// Stand-in for the PageIndicatorView library's right-to-left mode.
package com.rd.draw.data;

/** On mirrors the dots, Off never does, Auto follows the view's layout direction. */
public enum RtlMode {
    On,
    Off,
    Auto
}
