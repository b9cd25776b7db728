package unnamed;

/**
 * The two flags correspond to the const and lateinit property modifiers. Getter describes the
 * property's accessor.
 */
public interface PropertyDescriptor<V> extends CallableDescriptor<V> {
    /**
     * Whether this property is {@code const}.
     */
    boolean isConst();

    /**
     * Whether this property is {@code lateinit}.
     */
    boolean isLateinit();


    interface Getter<V> extends AccessorDescriptor<V> {
    }
}
