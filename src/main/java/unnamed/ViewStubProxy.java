/*
 * Wraps a ViewStub so that its inflation is tracked and bound. The constructor installs
 * pendingInflateListener on the stub. When the stub inflates, that listener records the inflated
 * view, binds it with the outer binding's component and drops the stub. It then forwards the event
 * once to any listener given to setOnInflateListener and forces the outer binding to re-execute.
 * setBindingComponent must be called before inflation, because the listener reads
 * bindingComponent.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

public class ViewStubProxy {

    public ViewStub viewStub;
    public View rootView;
    public ViewStub.OnInflateListener onInflateListener;
    public ViewStub.OnInflateListener pendingInflateListener =
        new ViewStub.OnInflateListener() {

            @Override
            public void onInflate(ViewStub stub, View inflated) {
                rootView = inflated;

                viewDataBinding = DataBindingUtil.bind(
                    bindingComponent.mBindingComponent,
                    inflated,
                    stub.getLayoutResource()
                );
                // Nulling the stub marks it consumed, so setOnInflateListener ignores any listener
                // set afterwards.
                viewStub = null;

                if (onInflateListener != null) {
                    onInflateListener.onInflate(stub, inflated);
                    // The caller's listener runs for this single inflation and is then dropped.
                    onInflateListener = null;
                }

                bindingComponent.invalidateAll();
                bindingComponent.forceExecuteBindings();
            }
        };

    public ViewDataBinding viewDataBinding;
    public ViewDataBinding bindingComponent;

    public ViewStubProxy(
        ViewStub viewStub
    ) {
        this.viewStub = viewStub;
        this.viewStub.setOnInflateListener(pendingInflateListener);
    }

    public ViewDataBinding getViewDataBinding() {
        return viewDataBinding;
    }

    public ViewStub getViewStub() {
        return viewStub;
    }

    public boolean isInflated() {
        // rootView is set only by the inflate callback.
        return rootView != null;
    }

    public void setBindingComponent(ViewDataBinding contained) {
        bindingComponent = contained;
    }

    public void setOnInflateListener(ViewStub.OnInflateListener inflateListener) {
        if (viewStub != null) {
            onInflateListener = inflateListener;
        }
    }
}
