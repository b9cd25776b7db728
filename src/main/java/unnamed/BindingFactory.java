/*
 * Declares one factory method that builds a WeakBindingRef from a binding, a view id and a
 * reference queue.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import androidx.databinding.ViewDataBinding;

public interface BindingFactory {
    WeakBindingRef createBinding(ViewDataBinding binding,
                                 int viewId, ReferenceQueue<ViewDataBinding> referenceQueue);
}
