/*
 * Horizontal scroll view that reports each scroll position change to every registered listener, in
 * the order they were added, before the base class handles it. Listeners cannot be removed, and
 * one added twice is called twice.
 */
package ui;

import android.content.Context;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class ObservableScrollView extends HorizontalScrollView {

    private List<OnScrollChangedListener> scrollListeners = new ArrayList<OnScrollChangedListener>();

    public ObservableScrollView(Context context) {
        super(context);
    }

    public void addOnScrollListener(OnScrollChangedListener listener) {
        scrollListeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        for (OnScrollChangedListener listener : scrollListeners) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
