package app.ui;

import android.view.View;
import android.widget.AbsListView;

public class ScrollTopListener implements AbsListView.OnScrollListener
{
    private View target;

    public ScrollTopListener(View target)
    {
        this.target = target;
    }

    @Override
    public void onScroll(AbsListView view, int first, int count, int total)
    {
        // True only when the first row is visible with its top flush at the list edge; an empty
        // list counts as at the top too, so it can still be pulled to refresh.
        boolean top = view.getChildCount() == 0 || view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() == 0;
        target.setEnabled(top);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state)
    {
    }
}
