// Stand-in for the PageIndicatorView library's indicator orientation.
package com.rd.draw.data;

public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
