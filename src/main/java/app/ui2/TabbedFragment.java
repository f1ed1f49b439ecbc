/*
 * Hosts two child tabs, a list and a month calendar, in a FragmentTabHost that uses the child
 * fragment manager, and passes refresh on to whichever tab is showing. Once the activity is
 * created, it enables the options menu and gives each tab indicator with a title view the tab
 * selector background.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;
import com.ag5.android.shift.R;
import screens.SelectionFragment;

public class TabbedFragment extends SelectionFragment {

    private FragmentTabHost tabHost;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frament_dienst_tabs, container, false);
        tabHost = (FragmentTabHost) view.findViewById(android.R.id.tabhost);

        // setup must run before any addTab call; tab content goes into the tabcontent container.
        tabHost.setup(getActivity(), getChildFragmentManager(), android.R.id.tabcontent);
        TabHost.TabSpec tab1 = tabHost.newTabSpec("fragmentlijst")
                .setIndicator("Lijst");
        TabHost.TabSpec tab2 = tabHost.newTabSpec("fragmentmaand")
                .setIndicator("Maand");
        // The savedInstanceState bundle is handed to each tab fragment as its arguments, and it
        // may be null.
        tabHost.addTab(tab1, DienstListFragment.class, savedInstanceState);
        tabHost.addTab(tab2, CalendarPagerFragment.class, savedInstanceState);

        return view;
    }

    @Override
    public void refresh() {
        // FragmentTabHost tags each tab's fragment with its tab tag, so this finds the showing
        // tab, or null before that fragment is created.
        Fragment fragment = getChildFragmentManager()
                .findFragmentByTag(tabHost.getCurrentTabTag());
        if (fragment != null) ((SelectionFragment) fragment).refresh();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Notify FragmentManager that options menu is supported
        setHasOptionsMenu(true);
        TabWidget tabWidget = tabHost.getTabWidget();
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            TextView title = (TextView) tabWidget.getChildAt(i).findViewById(android.R.id.title);
            if (title != null) tabWidget.getChildAt(i).setBackgroundResource(R.drawable.tab_selector);
        }
    }
}
