package progress;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Has one abstract method, so it can be supplied as a lambda.
 */
public interface ProgressCallback extends SwipeRefreshLayout.OnRefreshListener {

    void onRefresh();
}
