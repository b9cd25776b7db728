package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class ViewModelFactoryKt {
    /**
     * Creates a view model of the given class with the factory, falling back to the older
     * create overloads when the factory does not implement the newer ones.
     */
    @NotNull
    public static final <VM extends ViewModel> VM createViewModel(@NotNull androidx.lifecycle.ViewModelProvider.Factory factory, @NotNull KClass<VM> modelClass, @NotNull CreationExtras extras) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(extras, "extras");
        try {
            return (VM) factory.create(modelClass, extras);
        } catch (AbstractMethodError error) {
            try {
                // AbstractMethodError means the factory lacks that overload. Each fallback tries
                // the next older signature, and the last one drops the extras.
                return (VM) factory.create(JvmClassMappingKt.getJavaClass(modelClass), extras);
            } catch (AbstractMethodError error2) {
                return (VM) factory.create(JvmClassMappingKt.getJavaClass(modelClass));
            }
        }
    }
}
