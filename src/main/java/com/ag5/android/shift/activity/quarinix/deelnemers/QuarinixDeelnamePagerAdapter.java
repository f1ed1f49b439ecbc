/*
 * Supplies the pager with one ScheduleFragment per time slot, labelling each tab with the slot's
 * formatted range. The list starts empty, so the pager shows no pages until the activity assigns
 * slots in onStart. Each fragment receives the activity's location at creation time.
 */
package com.ag5.android.shift.activity.quarinix.deelnemers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.Collections;
import java.util.List;

import timeformat.TimeInterval;
import ui.schedule.ScheduleFragment;

public class QuarinixDeelnamePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Empty rather than null, so getCount returns 0 if the pager asks before onStart assigns
     * items.
     */
    List<TimeInterval> items = Collections.emptyList();

    final QuarinixDeelnamePagerActivity activity;

    public QuarinixDeelnamePagerAdapter(QuarinixDeelnamePagerActivity activity,
                                       FragmentManager supportFragmentManager) {

        super(supportFragmentManager);
        this.activity = activity;
    }

    @Override public int getCount() {
        return items.size();
    }

    @Override public CharSequence getPageTitle(int position) {
        return items.get(position).formatRange();
    }

    @Override public Fragment getItem(int position) {
        // Reads the activity's location field when the fragment is created, so each page is tied
        // to whatever location the activity held at that moment.
        return ScheduleFragment.newInstance(items.get(position), activity.location);
    }
}
