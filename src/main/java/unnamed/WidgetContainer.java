/*
 * A ConstraintWidget that keeps other widgets in a growable array, counted by childcount. add
 * skips null and the container itself, and doubles the array when it is full. clear empties it,
 * and copy rebuilds the children of a source container through a map from old widgets to new ones.
 * updateAll puts every child into a WidgetBatch and then asks DependencyFinder to collect from
 * each child. getFirstDimension scans the children for a group index.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class WidgetContainer extends ConstraintWidget implements WidgetHelper {
    /**
     * Starts with room for four children. A fifth add grows the array to 8, and a ninth add grows
     * it to 16.
     */
    public ConstraintWidget[] children = new ConstraintWidget[4];
    public int childcount = 0;

    @Override
    public void clear() {
        this.childcount = 0;
        // Nulling the slots leaves no removed widget reachable through the array.
        Arrays.fill(this.children, null);
    }

    @Override
    public void add(ConstraintWidget widget) {
        if (widget != this && widget != null) {
            int count = this.childcount;
            int newCount = count + 1;
            ConstraintWidget[] widgets = this.children;
            if (newCount > widgets.length) {
                // Doubling copies the old entries and keeps them at the same indices.
                this.children = Arrays.copyOf(widgets, widgets.length * 2);
            }
            ConstraintWidget[] updated = this.children;
            int index = this.childcount;
            updated[index] = widget;
            this.childcount = index + 1;
        }
    }

    @Override
    public void copy(ConstraintWidget widget, HashMap<ConstraintWidget, ConstraintWidget> hashMap) {
        super.copy(widget, hashMap);
        WidgetContainer widgetContainer = (WidgetContainer) widget;
        // Only the count is reset, and earlier entries are overwritten as children are re-added. A
        // source child that has no entry in hashMap maps to null, which add skips, so the copy can
        // end up with fewer children.
        this.childcount = 0;
        int count = widgetContainer.childcount;
        for (int i = 0; i < count; i++) {
            add(hashMap.get(widgetContainer.children[i]));
        }
    }

    @Override
    public void updateConstraints(androidx.constraintlayout.core.widgets.ConstraintWidgetContainer container) {
    }

    public void updateAll(ArrayList<WidgetBatch> arrayList, int orientation, WidgetBatch group) {
        // Every child joins the group before any dependency collection starts, so
        // DependencyFinder.collect sees the whole group.
        for (int i = 0; i < this.childcount; i++) {
            group.add(this.children[i]);
        }
        for (int i = 0; i < this.childcount; i++) {
            DependencyFinder.collect(this.children[i], orientation, arrayList, group);
        }
    }

    /**
     * Returns the first horizontalGroup (orientation == 0) or verticalGroup (orientation == 1) that is not -1. Returns -1 when none is found
     * or for any other orientation.
     */
    public int getFirstDimension(int orientation) {
        for (int i = 0; i < this.childcount; i++) {
            ConstraintWidget constraintWidget = this.children[i];
            // A child whose group is -1 is skipped, and the scan moves on to the next child.
            if (orientation == 0) {
                int horizontalGroup = constraintWidget.horizontalGroup;
                if (horizontalGroup != -1) {
                    return horizontalGroup;
                }
            }
            if (orientation == 1) {
                int verticalGroup = constraintWidget.verticalGroup;
                if (verticalGroup != -1) {
                    return verticalGroup;
                }
            }
        }
        return -1;
    }
}
