/*
 * Data binding for the filter panel layout. A static table maps the five view ids to slots in the
 * mapBindings array, and the constructor casts each slot into the base class fields, with slot 0
 * as the root LinearLayout. mDirtyFlags tracks pending work: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it. No variables are bound.
 */
package unnamed;

import ae.velvolix.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FilterPanelBinding extends FilterPanelBindingBase
{
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	public static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		// Slot 0 belongs to the root, so the five ids use slots 1 to 5 and mapBindings is asked
		// for 6.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_title, 1);
		sViewsWithIds.put(R.id.filter_container, 2);
		sViewsWithIds.put(R.id.btn_apply, 3);
		sViewsWithIds.put(R.id.btn_reset, 4);
		sViewsWithIds.put(R.id.btnResetTrips, 5);
	}

	public final LinearLayout rootLayout;
	public long mDirtyFlags;

	public FilterPanelBinding(DataBindingComponent component, View view) {
		this(component, view, ViewDataBinding.mapBindings(component, view, 6, sIncludes, sViewsWithIds));
	}

	public FilterPanelBinding(DataBindingComponent component, View view, Object[] bindings) {
		// Argument order follows the base constructor: the three buttons (slots 3, 4, 5), then the
		// container (slot 2), then the title (slot 1).
		super(component, view, 0, (Button) bindings[3], (Button) bindings[4], (Button) bindings[5], (LinearLayout) bindings[2], (TextView) bindings[1]);
		this.mDirtyFlags = -1L;
		rootLayout = (LinearLayout) bindings[0];
		rootLayout.setTag(null);
		setRootTag(view);
		// Marks everything dirty and schedules the first rebind.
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
		return true;
	}
}
