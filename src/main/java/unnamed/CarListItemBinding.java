/*
 * Data binding for the car list item layout. The static table assigns each view id a slot in the
 * array that mapBindings fills. The second constructor casts those slots into the base class
 * fields and takes slot 0 as the root. mDirtyFlags is the only state: invalidateAll sets it to 1
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero. No variables are bound.
 */
package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CarListItemBinding extends CarListItemBindingBase
{
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	public static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		// Slot 0 is kept for the root view, so the ten ids take slots 1 to 10 and mapBindings is
		// asked for 11 entries.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.rl, 1);
		sViewsWithIds.put(R.id.iv_car_image, 2);
		sViewsWithIds.put(R.id.tv_title, 3);
		sViewsWithIds.put(R.id.tv_price, 4);
		sViewsWithIds.put(R.id.tv_per_day, 5);
		sViewsWithIds.put(R.id.tv_distance, 6);
		sViewsWithIds.put(R.id.tv_seats, 7);
		sViewsWithIds.put(R.id.tv_car_type, 8);
		sViewsWithIds.put(R.id.tv_fuel, 9);
		sViewsWithIds.put(R.id.tv_tag, 10);
	}

	public final FrameLayout rootLayout;
	public long mDirtyFlags;

	public CarListItemBinding(DataBindingComponent component, View view) {
		this(component, view, ViewDataBinding.mapBindings(component, view, 11, sIncludes, sViewsWithIds));
	}

	public CarListItemBinding(DataBindingComponent component, View view, Object[] bindings) {
		// Casts follow the base constructor's parameter order, not slot order. For example,
		// tv_title in slot 3 is passed last and rl in slot 1 is passed second.
		super(component, view, 0, (AppCompatImageView) bindings[2], (RelativeLayout) bindings[1], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[9], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[7], (AppCompatTextView) bindings[10], (TextView) bindings[3]);
		// Starts fully dirty; invalidateAll below then sets the flags to 1 and schedules the first
		// rebind.
		this.mDirtyFlags = -1L;
		rootLayout = (FrameLayout) bindings[0];
		rootLayout.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
  	public void executeBindings()
    {
        synchronized(this)
        {
            mDirtyFlags = 0L;
        }
    }

	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this) {
			if (mDirtyFlags == 0L) {
				return false;
			}
		}
		return true;
	}


	@Override
	public void invalidateAll()
	{
		synchronized (this) {
			mDirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int i, Object obj, int j)
	{
		return false;
	}

	@Override
	public boolean setVariable(int i, Object obj)
	{
		// Reports any variable id as accepted but stores nothing.
		return true;
	}
}
