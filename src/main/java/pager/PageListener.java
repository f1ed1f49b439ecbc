/*
 * Declares callbacks for a selected page index and for a page view's start, transform and end.
 */
package pager;

import android.view.View;

public interface PageListener {

    void onPageSelected(int position);

    void onPageStarted(View view);

    void onPageTransformed(View view, float position);

    void onPageEnded(View view);
}
