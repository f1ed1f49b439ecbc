/*
 * Shows a swipeable pager of schedule pages, one per time slot of a single day at one location,
 * titled with that day and the location's name. Callers build the launch intent with newIntent,
 * which packs day, location, starting index and slot parameters into a nested bundle; onCreate
 * reads them back, or reads the same keys from saved state on recreation. onStart rebuilds the
 * slot list with Utils.buildTimeSlots, hands it to the adapter and then jumps to the remembered
 * index. onPageSelected tracks the visible page so that onSaveInstanceState can write it back
 * through the same writeArguments used by newIntent.
 */
package com.ag5.android.shift.activity.quarinix.deelnemers;

import com.ag5.android.shift.R;

import screens.ShiftActivity;

import app.util.Utils;

import model.Locatie;
import model.SettingsAccessBase;

import timeformat.TimeInterval;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class QuarinixDeelnamePagerActivity
        extends ShiftActivity
        implements ViewPager.OnPageChangeListener {
    /**
     * The ARG_ keys are shared by newIntent and onSaveInstanceState, so launch arguments and saved
     * state can be read by the one readArguments method.
     */
    public static final String ARG_INDEX = "quarinix_index";

    public static final String ARG_OFFSET = "quarinix_offset";

    public static final String ARG_INTERVAL = "quarinix_interval";

    public static final String ARG_SIZE = "quarinix_size";

    public static final String ARG_DAY = "quarinix_day";

    public static final String ARG_LOCATION_UID = "quarinix_location";

    private static final DateTimeFormatter DAY_FORMAT = DateTimeFormat.forPattern("dd MMM");

    /**
     * Package-private so the adapter can read it when it creates each page's fragment.
     */
    String location;

    private LocalDate day;

    private int offset;

    private int interval;

    private int size;

    private ViewPager viewPager;

    private QuarinixDeelnamePagerAdapter adapter;

    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quarinix_pager);
        if (getActionBar() != null) getActionBar().setDisplayHomeAsUpEnabled(true);

        // On first launch the arguments come from the "quarinix_bundle" extra written by newIntent.
        // On recreation they come from the saved state, which uses the same keys.
        if (savedInstanceState == null) {
            // With neither saved state nor an intent there are no arguments to read, so creation
            // stops here.
            if (getIntent() == null) throw new IllegalArgumentException();
            savedInstanceState = getIntent().getBundleExtra("quarinix_bundle");
        }
        readArguments(savedInstanceState);

        adapter = new QuarinixDeelnamePagerAdapter(this, getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
        // registers this activity as the pager's page change listener
        viewPager.setOnPageChangeListener(this);
    }

    private void readArguments(Bundle args) {
        currentIndex = args.getInt(ARG_INDEX);
        offset = args.getInt(ARG_OFFSET);
        interval = args.getInt(ARG_INTERVAL);
        size = args.getInt(ARG_SIZE);
        // Reads back the string written by writeArguments, which comes from LocalDate.toString;
        // that gives Joda's ISO form, which LocalDate.parse accepts.
        day = LocalDate.parse(args.getString(ARG_DAY));
        location = args.getString(ARG_LOCATION_UID);
    }

    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        writeArguments(outstate, day, location, currentIndex, offset, interval, size);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so the slot list is rebuilt from the stored
        // offset, interval and size each time the activity becomes visible.
        List<TimeInterval> items = Utils.buildTimeSlots(day, offset, interval, size);

        // Replaces the adapter's list directly; the notify call that follows is needed so the
        // pager picks up the new count before the index is set.
        adapter.items = items;
        adapter.notifyDataSetChanged();

        updateTitle();
        // Set after the data change, so a restored index such as 3 refers to a page that exists in
        // the new list.
        viewPager.setCurrentItem(currentIndex);
    }

    public static Intent newIntent(Context context, LocalDate day, String location, int pos,
                                   int offset, int interval, int size) {

        Intent intent = new Intent(context, QuarinixDeelnamePagerActivity.class);
        Bundle bundle = new Bundle();
        writeArguments(bundle, day, location, pos, offset, interval, size);
        intent.putExtra("quarinix_bundle", bundle);
        return intent;
    }

    private static void writeArguments(Bundle b, LocalDate day, String location, int pos,
                                       int offset, int interval, int size) {

        b.putInt(ARG_INDEX, pos);
        b.putInt(ARG_OFFSET, offset);
        b.putInt(ARG_INTERVAL, interval);
        b.putInt(ARG_SIZE, size);
        b.putString(ARG_DAY, day.toString());
        b.putString(ARG_LOCATION_UID, location);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    // keeps the index reported by the pager for onSaveInstanceState
    @Override
    public void onPageSelected(int i) {
        currentIndex = i;
    }

    @Override
    public void onSelectionChanged(SettingsAccessBase oldSelection, SettingsAccessBase newSelection) {
        updateTitle();
    }

    private void updateTitle() {
        StringBuilder sb = new StringBuilder();
        sb.append(DAY_FORMAT.print(day));
        // If no location matches the stored key, the title is only the formatted day, with no
        // trailing space.
        Locatie loc = (Locatie) getRepository().getLocation().findByKey(location);
        if (loc != null) {
            sb.append(" ");
            sb.append(loc.getNaam());
        }
        setTitle(sb.toString());
    }
}
