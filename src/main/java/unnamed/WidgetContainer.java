package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Only the first childcount slots of children are valid; anything after them is null or stale.
 */
public class WidgetContainer extends ConstraintWidget implements WidgetHelper {
    public ConstraintWidget[] children = new ConstraintWidget[4];
    public int childcount = 0;

    @Override
    public void clear() {
        this.childcount = 0;
        // Clearing releases the child references but keeps the array's capacity.
        Arrays.fill(this.children, null);
    }

    @Override
    public void add(ConstraintWidget widget) {
        // The container itself and null are silently ignored.
        if (widget != this && widget != null) {
            int i = this.childcount;
            int i2 = i + 1;
            ConstraintWidget[] widgets = this.children;
            // Capacity doubles when the array is full, e.g. the fifth add grows it from 4 to 8.
            if (i2 > widgets.length) {
                this.children = Arrays.copyOf(widgets, widgets.length * 2);
            }
            ConstraintWidget[] updated = this.children;
            int i3 = this.childcount;
            updated[i3] = widget;
            this.childcount = i3 + 1;
        }
    }

    @Override
    public void copy(ConstraintWidget widget, HashMap<ConstraintWidget, ConstraintWidget> hashMap) {
        super.copy(widget, hashMap);
        // The source must be a WidgetContainer. Children are remapped through hashMap, and
        // unmapped ones come back null, which add skips.
        WidgetContainer widgetContainer = (WidgetContainer) widget;
        this.childcount = 0;
        int count = widgetContainer.childcount;
        for (int i = 0; i < count; i++) {
            add(hashMap.get(widgetContainer.children[i]));
        }
    }

    @Override
    public void updateConstraints(androidx.constraintlayout.core.widgets.ConstraintWidgetContainer container) {
    }

    public void updateAll(ArrayList<WidgetBatch> arrayList, int i, WidgetBatch group) {
        // All children join the group before any dependencies are collected.
        for (int i2 = 0; i2 < this.childcount; i2++) {
            group.add(this.children[i2]);
        }
        for (int i3 = 0; i3 < this.childcount; i3++) {
            DependencyFinder.collect(this.children[i3], i, arrayList, group);
        }
    }

    /**
     * Returns the first horizontalGroup (i == 0) or verticalGroup (i == 1) that is not -1. Returns -1 when none is found
     * or for any other i.
     */
    public int getFirstDimension(int i) {
        for (int i2 = 0; i2 < this.childcount; i2++) {
            ConstraintWidget constraintWidget = this.children[i2];
            if (i == 0) {
                int i3 = constraintWidget.horizontalGroup;
                if (i3 != -1) {
                    return i3;
                }
            }
            if (i == 1) {
                int i4 = constraintWidget.verticalGroup;
                if (i4 != -1) {
                    return i4;
                }
            }
        }
        return -1;
    }
}
