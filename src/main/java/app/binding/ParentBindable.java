/*
 * Source value that AttachedChild instances mirror. createChild makes and records a child, but the
 * child only listens once its attach is called. pushValue sets the value and runs the notification
 * immediately.
 */
package app.binding;

import data.node.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ParentBindable<T extends Node> extends ChildBindable<T> {

    private List<AttachedChild<T>> children;

    public ParentBindable() {
        super();
    }

    @Override
    public void clear() {
        super.clear();
        if (children != null && !children.isEmpty()) {
            // Iterates over a copy because each child.clear calls removeChild, which changes the
            // list.
            for (AttachedChild<T> child : new ArrayList<>(children)) {
                child.clear();
            }
        }
        children = null;
    }

    public AttachedChild<T> createChild() {
        if (children == null) {
            children = Collections.synchronizedList(new ArrayList<AttachedChild<T>>(1));
        }
        AttachedChild<T> child = new AttachedChild<T>(this);
        children.add(child);
        return child;
    }

    public void removeChild(AttachedChild<T> child) {
        if (children == null) {
            return;
        }
        children.remove(child);
    }

    public void pushValue(T node) {
        setValue(node, false).run();
    }
}
