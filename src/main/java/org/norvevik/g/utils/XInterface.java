package org.norvevik.g.utils;

/**
 * Marker for the adapter's interfaces: anything implementing it can be handed to a wrapper that
 * turns it into its GMS counterpart.
 */
public interface XInterface {
}
