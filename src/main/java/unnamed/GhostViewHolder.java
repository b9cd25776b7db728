/*
 * Holds GhostViewPort children in a FrameLayout that sits in a host ViewGroup's overlay and is
 * registered as a tag on that host, where getHolder finds it. addGhost builds the chain of
 * ViewGroup ancestors down to the ghost's view, and findInsertIndex binary-searches the current
 * children with hasSameAncestry to find the insertion slot. hasSameAncestry and isDrawnAbove order
 * two chains by elevation and then by the parent's drawing order. When the last child goes, the
 * holder removes its tag and itself from the overlay and marks itself detached. After that,
 * onViewAdded and moveToFront throw.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.transition.GhostViewPort;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class GhostViewHolder extends FrameLayout
{
  public boolean attached;
  public ViewGroup hostView;

  public GhostViewHolder (ViewGroup host)
  {
    super(host.getContext());
    // Children may draw outside this holder's own bounds.
    setClipChildren(false);
    this.hostView = host;
    host.setTag(TransitionIds.ghost_view_holder, this);
    this.hostView.getOverlay().add(this);
    this.attached = true;
  }

  public static void collectAncestors (View view, ArrayList<View> ancestors)
  {
    // Recursion climbs while the parent is a ViewGroup, then adds on the way back down. The list
    // therefore runs from the outermost ViewGroup ancestor to the view itself.
    ViewParent viewParent = view.getParent();
    if (viewParent instanceof ViewGroup)
      collectAncestors((View) viewParent, ancestors);
    ancestors.add(view);
  }

  // Binary search over the current ghosts for the slot that keeps them in drawing order
  public final int findInsertIndex (ArrayList<View> ancestors)
  {
    // One scratch list is refilled for each probe and cleared after it.
    ArrayList<View> arrayList = new ArrayList<View>();
    int i = 0;
    int j = getChildCount() - 1;
    while (i <= j)
    {
      int n = (i + j) / 2;
      // Every child of this holder must be a GhostViewPort.
      collectAncestors(((GhostViewPort) getChildAt(n)).mView, arrayList);
      int m;
      // When this returns true, the new ghost belongs after the probed child and the search moves
      // right. Example with three children, where the new ghost sorts after children 0 and 1 but
      // before child 2: the probe at 1 is true, giving i=2; the probe at 2 is false, giving j=1;
      // the method returns 2.
      if (hasSameAncestry(ancestors, arrayList))
      {
        m = n + 1;
        i = m;
        arrayList.clear();
      } else
      {
        m = n - 1;
        j = m;
        arrayList.clear();
      }
    }
    return i;
  }

  public static GhostViewHolder getHolder (ViewGroup host)
  {
    return (GhostViewHolder) host.getTag(TransitionIds.ghost_view_holder);
  }

  public static boolean hasSameAncestry (ArrayList<View> first, ArrayList<View> second)
  {
    // Chains with different roots, or an empty chain, give true, so such a ghost goes after the
    // probed one.
    if (!first.isEmpty() && !second.isEmpty() && first.get(0) == second.get(0))
    {
      int i = Math.min(first.size(), second.size());
      // All entries before j are equal, so first.get(j) and second.get(j) are siblings.
      // isDrawnAbove relies on this when it uses the first view's parent.
      for (int j = 1; j < i; j++)
      {
        View view1 = first.get(j);
        View view2 = second.get(j);
        if (view1 != view2)
          return isDrawnAbove(view1, view2);
      }
      // Reached when one chain is a prefix of the other. Example: first [R,A,B] and second [R,A]
      // give true; first [R,A] and second [R,A,B] give false.
      return second.size() == i;
    }
    return true;
  }

  public static boolean isDrawnAbove (View first, View second)
  {
    ViewGroup viewGroup = (ViewGroup) first.getParent();
    int i = viewGroup.getChildCount();
    // The higher Z, meaning elevation plus translationZ, decides first.
    if (GhostViewHolder.ElevationAccessor.getElevation(first) != GhostViewHolder.ElevationAccessor.getElevation(second))
      return GhostViewHolder.ElevationAccessor.getElevation(first) > GhostViewHolder.ElevationAccessor.getElevation(second);
    // With equal Z, the parent's children are walked in the order from DrawingOrderCompat. If
    // first comes up before second, the result is false; if second comes up first, or neither is
    // found, the result is true.
    for (int j = 0; j < i; j++)
    {
      View view = viewGroup.getChildAt(DrawingOrderCompat.getChildDrawingOrder(viewGroup, j));
      if (view == first)
        return false;
      if (view == second)
        break;
    }
    return true;
  }

  public void addGhost (GhostViewPort ghost)
  {
    ArrayList<View> arrayList = new ArrayList<View>();
    collectAncestors(ghost.mView, arrayList);
    int i = findInsertIndex(arrayList);
    // An index equal to the child count, or outside the valid range, appends the ghost at the end.
    if ((i < 0) || (i >= getChildCount()))
    {
      addView((View) ghost);
      return;
    }
    addView((View) ghost, i);
  }

  public void moveToFront ()
  {
    if (!this.attached)
      throw new IllegalStateException("This GhostViewHolder is detached!");
    // Removing and re-adding places the holder last in the host's overlay.
    this.hostView.getOverlay().remove(this);
    this.hostView.getOverlay().add(this);
  }

  @Override
  public void onViewAdded (View view)
  {
    if (!this.attached)
      throw new IllegalStateException("This GhostViewHolder is detached!");
    super.onViewAdded(view);
  }

  @Override
  public void onViewRemoved (View view)
  {
    super.onViewRemoved(view);
    // This covers both counts at callback time: one child that is the removed view, or none left.
    // Either way the holder detaches when its last ghost leaves.
    if (((getChildCount() == 1) && (getChildAt(0) == view)) || (getChildCount() == 0))
    {
      this.hostView.setTag(TransitionIds.ghost_view_holder, null);
      this.hostView.getOverlay().remove(this);
      this.attached = false;
    }
  }

  public static class ElevationAccessor
  {
    public static float getElevation (View view)
    {
      return view.getZ();
    }
  }
}
