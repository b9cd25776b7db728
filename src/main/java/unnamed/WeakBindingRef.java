/*
 * Holds a binding weakly, together with an id and an observer, and tracks one observed value for
 * it. When the binding is collected, the reference is queued on the given ReferenceQueue;
 * bindingUtils then returns null and drops the value. setValue first clears the previous value
 * through the observer's c. It then stores the new value and passes it to d when it is non-null.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import androidx.databinding.ViewDataBinding;

public class WeakBindingRef<T> extends WeakReference<ViewDataBinding> {
    public final int id;
    public final ObservableReference<T> observer;
    public T value;

    public WeakBindingRef(ViewDataBinding binding, int id, ObservableReference<T> observer,
            ReferenceQueue<ViewDataBinding> referenceQueue) {
        super(binding, referenceQueue);
        this.id = id;
        this.observer = observer;
    }

    public ViewDataBinding bindingUtils() {
        ViewDataBinding binding = get();
        if (binding == null) {
            getClearValue();
        }
        return binding;
    }

    public void notifyChange(LifecycleOwner owner) {
        observer.setLifecycleOwner(owner);
    }

    public void setValue(T value) {
        getClearValue();
        this.value = value;
        if (this.value != null) {
            observer.d(value);
        }
    }

    /**
     * Returns true only when a value was present and handed to the observer's c. The field is null
     * afterwards in either case.
     */
    public boolean getClearValue() {
        boolean result = false;
        if (this.value != null) {
            observer.c(this.value);
            result = true;
        }
        this.value = null;
        return result;
    }

    public T getValue() {
        return this.value;
    }
}
