package unnamed;

import java.lang.ref.ReferenceQueue;

public interface BindingFactory {
    /**
     * Builds a WeakBindingRef for one binding id, registered with the given reference queue.
     */
    WeakBindingRef createBinding(BindingUtils binding,
                                 int viewId, ReferenceQueue<BindingUtils> referenceQueue);
}
