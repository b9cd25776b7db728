/*
 * Builds an ApiRequest for key: when resolveCondition holds for the source value, the request gets
 * a null value and the empty marker; otherwise value computes it and the present marker is
 * attached.
 */
package unnamed;

public abstract class ValueResolver {
    public static final ApiRequest resolveValue(ValueSource item, String key,
                                                Function1 resolveCondition, Function1 value) {
        return ((Boolean) resolveCondition.invoke(item.get()))
                ? new ApiRequest(key, null, EmptyValueMarker.INSTANCE)
                : new ApiRequest(key, value.invoke(item.get()), PresentValueMarker.INSTANCE);
    }
}
