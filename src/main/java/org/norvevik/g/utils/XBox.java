/*
 * Holds one wrapped object; the two-argument constructor keeps only the first argument and drops
 * the second.
 */
package org.norvevik.g.utils;

public class XBox {
    Object gInst;

    public XBox(Object gInst) {
        this.gInst = gInst;
    }

    public Object getGInstance() {
        return gInst;
    }

    public XBox(Object gInst, Object zInst) {
        this.gInst = gInst;
    }
}
