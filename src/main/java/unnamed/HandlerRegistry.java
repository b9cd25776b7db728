package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HandlerRegistry {

    /**
     * Ids in priority order. Each id appears at most once.
     */
    public final List<String> order = new ArrayList<>();

    public final Map<String, List<Subscription<?, ?>>> subscribers = new HashMap<>();

    public static class Subscription<T, R> {
        public final Class<T> eventType;
        public final Class<R> resultType;
        public final ResourceDecoder<T, R> handler;

        public Subscription(Class<T> eventType, Class<R> resultType, ResourceDecoder<T, R> handler) {
            this.eventType = eventType;
            this.resultType = resultType;
            this.handler = handler;
        }

        /**
         * Widening on input, narrowing on output. A handler for (Object, String) matches a request
         * for (Integer, CharSequence), but not the reverse.
         */
        public boolean matches(Class<?> eventType, Class<?> resultType) {
            return this.eventType.isAssignableFrom(eventType)
                    && resultType.isAssignableFrom(this.resultType);
        }
    }

    /** Registers a handler under the given id. */
    public synchronized <T, R> void register(String id, ResourceDecoder<T, R> handler, Class<T> eventType, Class<R> resultType) {
        // First use of an id appends it to the end of order.
        getSubscriberList(id).add(new Subscription<>(eventType, resultType, handler));
    }

    /** Get all matching handlers for an event.
     * Handlers are returned in the order of the id list,
     * then registration order within each id.
     */
    public synchronized <T, R> List<ResourceDecoder<T, R>> getHandlers(Class<T> eventType, Class<R> resultType) {
        List<ResourceDecoder<T, R>> result = new ArrayList<>();
        for (String pipelineId : order) {
            List<Subscription<?, ?>> subs = subscribers.get(pipelineId);
            // Ids added only by reorder have no subscriber list.
            if (subs == null) continue;
            for (Subscription<?, ?> sub : subs) {
                if (sub.matches(eventType, resultType)) {
                    //noinspection unchecked
                    result.add((ResourceDecoder<T, R>) sub.handler);
                }
            }
        }
        return result;
    }

    /**
     * Creates the id's list on first use. New ids go last in order.
     */
    public final synchronized List<Subscription<?, ?>> getSubscriberList(String id) {
        if (!order.contains(id)) {
            order.add(id);
        }
        List<Subscription<?, ?>> list = subscribers.get(id);
        if (list == null) {
            list = new ArrayList<>();
            subscribers.put(id, list);
        }
        return list;
    }

    /** Get all matching resultTypes for an event.
     * resultTypes are returned in the order of the id list,
     * then registration order within each id.
     */
    public synchronized <T, R> List<java.lang.Class<R>> getSubscribedTypes(Class<T> eventType, Class<R> requestedType) {
        List<java.lang.Class<R>> result = new ArrayList<>();
        for (String pipelineId : order) {
            List<Subscription<?, ?>> subs = subscribers.get(pipelineId);
            if (subs == null) continue;
            for (Subscription<?,?> sub : subs) {
                if (sub.matches(eventType, requestedType)) {
                    @SuppressWarnings("unchecked")
                    java.lang.Class<R> resultType = (java.lang.Class<R>) sub.resultType;
                    // The same result type from several ids is listed once, at its first position.
                    if (!result.contains(resultType)) {
                        result.add(resultType);
                    }
                }
            }
        }
        return result;
    }

    /** Reorder ids in the given order; ids not listed keep their relative order at the end. */
    public synchronized void reorder(List<String> newOrder) {
        // Example: order [a, b, c] and newOrder [c, x] give [c, x, a, b]. Listed ids need not be
        // registered.
        List<String> old = new ArrayList<>(order);
        order.clear();
        for (String id : newOrder) order.add(id);
        for (String id : old) {
            if (!newOrder.contains(id)) order.add(id);
        }
    }
}
