package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_vehicle: one car of a list, its image, title, price and specs. No variables.
 */
public abstract class CarListItemBindingBase extends ViewDataBinding {
    public final AppCompatImageView ivCarImage;
    public final RelativeLayout rl;
    public final TextView tvCarType;
    public final TextView tvDistance;
    public final TextView tvFuel;
    public final TextView tvPerDay;
    public final TextView tvPrice;
    public final TextView tvSeats;
    public final AppCompatTextView tvTag;
    public final TextView tvTitle;

    protected CarListItemBindingBase(DataBindingComponent component, View root, int localFieldCount,
            AppCompatImageView ivCarImage, RelativeLayout rl, TextView tvCarType, TextView tvDistance,
            TextView tvFuel, TextView tvPerDay, TextView tvPrice, TextView tvSeats,
            AppCompatTextView tvTag, TextView tvTitle) {
        super(component, root, localFieldCount);
        this.ivCarImage = ivCarImage;
        this.rl = rl;
        this.tvCarType = tvCarType;
        this.tvDistance = tvDistance;
        this.tvFuel = tvFuel;
        this.tvPerDay = tvPerDay;
        this.tvPrice = tvPrice;
        this.tvSeats = tvSeats;
        this.tvTag = tvTag;
        this.tvTitle = tvTitle;
    }
}
