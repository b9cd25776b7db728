/*
 * Gives each ViewModel one lazily created om scope, registered as a closeable under JOB_KEY so the
 * ViewModel closes it when cleared. LOCK makes concurrent first calls share one instance.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.CoroutineScope;

public final class ViewModelCoroutineScopeKt {
    private static final String JOB_KEY = "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY";
    @NotNull
    public static final mi2 LOCK = new mi2();

    @NotNull
    public static final CoroutineScope getViewModelScope(@NotNull ViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "<this>");
        synchronized (LOCK) {
            om scope = (om) viewModel.getCloseable(JOB_KEY);
            if (scope != null) {
                return scope;
            }
            om scope2 = pm.b();
            viewModel.addCloseable(JOB_KEY, scope2);
            return scope2;
        }
    }
}
