/*
 * Holds two fixed int constants named as pooling-container tag ids.
 */
package unnamed;

public final class PoolingContainerTags {
    public static final int is_pooling_container_tag = 2131362535;
    public static final int pooling_container_listener_holder_tag = 2131362904;
}
