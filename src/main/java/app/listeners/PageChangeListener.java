package app.listeners;

import androidx.viewpager.widget.ViewPager;

/**
 * Page callbacks with the same shapes as ViewPager's page change listener.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
	void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

	void onPageScrollStateChanged(int newState);

	void onPageSelected(int position);
}
