/*
 * Material switch that reports state changes through a single Kotlin Function3 listener. The
 * listener receives the switch, the new state, and a flag that is true from setChecked and false
 * from setCheckedProgrammatically. The platform OnCheckedChangeListener setter throws, so callers
 * must register through the Function3 overload.
 */
package ae.velvolix.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.google.android.material.switchmaterial.SwitchMaterial;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class EkarSwitch extends SwitchMaterial {

    /** Called with the switch, the new state and whether the change came from the user. */
    @Nullable
    public Function3<? super EkarSwitch, ? super Boolean, ? super Boolean, Unit> checkedChangeListener;

    public EkarSwitch(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void setChecked(boolean isChecked) {
        // The listener runs on every call, even when the state does not change; taps reach here
        // through the platform toggle path, hence the true flag.
        super.setChecked(isChecked);
        var listener = this.checkedChangeListener;
        if (listener != null) {
            listener.invoke(this, isChecked, true);
        }
    }

    public final void setCheckedProgrammatically(boolean isChecked) {
        // Use this for code-driven updates, so the listener can tell them apart from user changes
        // by the false flag.
        super.setChecked(isChecked);
        var listener = this.checkedChangeListener;
        if (listener != null) {
            listener.invoke(this, isChecked, false);
        }
    }

    /**
     * The platform listener is refused; register through the Function3 overload instead.
     */
    @Override
    public void setOnCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener listener) {
        throw new NotImplementedError("not supported");
    }

    public final void setOnCheckedChangeListener(
            @NotNull Function3<? super EkarSwitch, ? super Boolean, ? super Boolean, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.checkedChangeListener = listener;
    }
}
