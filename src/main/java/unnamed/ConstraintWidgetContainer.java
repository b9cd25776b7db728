/*
 * Defines a widget that owns a list of child widgets and points each child's parent link at
 * itself. It passes solver-variable resets and hierarchy updates down through nested containers.
 * reset and clearChildren both empty the list, but only reset also resets the container's own
 * state.
 */
package unnamed;

import androidx.constraintlayout.core.Cache;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public class ConstraintWidgetContainer extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    public void addChild(ConstraintWidget widget) {
        children.add(widget);
        if (widget.getParent() != null) {
            // The cast assumes any current parent is a ConstraintWidgetContainer; removing the
            // widget there also resets it before it is reparented here.
            ConstraintWidgetContainer container = (ConstraintWidgetContainer) widget.getParent();
            container.removeChild(widget);
        }
        widget.setParent(this);
    }

    @Override
    public void reset() {
        children.clear();
        super.reset();
    }

    public ArrayList<ConstraintWidget> getChildren() {
        return children;
    }

    /**
     * Recurses depth-first through nested containers and changes no state of its own.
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
        // Removing a child also resets that widget's own state.
        widget.reset();
    }

    @Override
    public void resetSolverVariables(Cache system) {
        super.resetSolverVariables(system);
        // Children are reset after the container itself, against the same Cache.
        int count = children.size();
        for (int i = 0; i < count; i++) {
            ConstraintWidget widget = children.get(i);
            widget.resetSolverVariables(system);
        }
    }

    public void clearChildren() {
        children.clear();
    }
}
