/*
 * Feeds a list of ready-made views to a RecyclerView-based pager by moving each view into a
 * recycled container LinearLayout on bind. The list is held by reference, so the item count
 * follows its current size.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

// Adapter that shows the given views as pager items
public class ViewPagerAdapter extends RecyclerView.Adapter<ViewPagerAdapter.PagerViewHolder> {

  public ArrayList<View> items;

  public ViewPagerAdapter(ArrayList<View> items) {
    this.items = items;
  }

  @Override
  public PagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View root = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.plotline_view_pager_item, parent, false);
    return new PagerViewHolder(root);
  }

  @Override
  public void onBindViewHolder(PagerViewHolder holder, int position) {
    // A recycled holder may still show an earlier page, so its container is emptied before
    // rebinding.
    holder.container.removeAllViews(); // so that we can reuse the parent

    View view = items.get(position);

    // A view can have only one parent, so it is detached from its previous container, possibly
    // another holder's, before being added; otherwise addView throws IllegalStateException.
    if (view.getParent() != null) {
      ((ViewGroup) view.getParent()).removeView(view);
    }
    holder.container.addView(view);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public class PagerViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public PagerViewHolder(View view) {
      super(view);
      // The container is looked up once per holder and reused on every bind.
      container = view.findViewById(IdResources.linearLayout);
    }
  }
}
