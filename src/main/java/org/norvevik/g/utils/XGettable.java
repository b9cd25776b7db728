/*
 * Exposes the wrapped underlying object that wrappers forward their calls to.
 */
package org.norvevik.g.utils;

public interface XGettable extends XInterface {
    Object getGInstance();
}
