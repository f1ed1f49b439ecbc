/*
 * Mirrors the value of a ParentBindable. attach registers a ChildListener on the parent so that
 * each parent change is copied in, and it also pulls the parent's current value at once. detach
 * unregisters that listener, and clear also drops this child from the parent's list.
 */
package app.binding;

import data.node.Node;

public class AttachedChild<T extends Node> extends ChildBindable<T> {

    private final ParentBindable<T> source;

    private ChildListener<T> listener;

    private boolean attached = false;

    public void attach(boolean apply) {
        if (attached) {
            return;
        }
        if (listener == null) {
            listener = new ChildListener<T>(this);
        }
        attached = true;
        source.addValidator(listener);
        setValue(source.getValue(), apply).run();
    }

    public void detach() {
        if (!attached) {
            return;
        }
        source.removeValidator(listener);
        attached = false;
    }

    AttachedChild(ParentBindable<T> source) {
        this.source = source;
    }

    @Override
    public void clear() {
        super.clear();
        detach();
        source.removeChild(this);
    }
}
