package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public class ConstraintWidgetContainer extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    /**
     * Appends first, then detaches the widget from its old parent. Re-adding an existing child
     * drops its earlier entry, so it ends up last.
     */
    public void addChild(ConstraintWidget widget) {
        children.add(widget);
        if (widget.M() != null) {
            // The current parent must be a ConstraintWidgetContainer, otherwise the cast throws.
            ConstraintWidgetContainer container = (ConstraintWidgetContainer) widget.M();
            container.removeChild(widget);
        }
        widget.h1(this);
    }

    @Override
    public void v0() {
        children.clear();
        super.v0();
    }

    public ArrayList<ConstraintWidget> getChildren() {
        return children;
    }

    /**
     * Recurses only into children that are themselves containers.
     */
    public void updateHierarchy() {
        if (children == null) return;
        int count = children.size();
        for (int i = 0; i < count; i++) {
            ConstraintWidget widget = children.get(i);
            if (widget instanceof ConstraintWidgetContainer) {
                ConstraintWidgetContainer container = (ConstraintWidgetContainer) widget;
                container.updateHierarchy();
            }
        }
    }

    public void removeChild(ConstraintWidget widget) {
        children.remove(widget);
        widget.v0();
    }

    @Override
    public void z0(Cache system) {
        super.z0(system);
        int count = children.size();
        for (int i = 0; i < count; i++) {
            ConstraintWidget widget = children.get(i);
            // Each child receives the same system after this widget.
            widget.z0(system);
        }
    }

    public void clearChildren() {
        children.clear();
    }
}
