/*
 * Screen that lets the user pick one dienst within a date range and returns it as an activity
 * result. A PeriodForm holds the range. Listeners on its start and end dates refresh the date
 * labels, and a listener on the whole form validates the range and starts a LoaderTask whose
 * callback fills the list fragment. Picking an item stores it under RESULT_DIENST and finishes the
 * screen. A running load is cancelled before each new one and on destroy.
 */
package com.ag5.android.shift.activity.aanvraag.ruil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.ag5.android.shift.R;

import app.ui.ReservationFragment;

import messages2.Query;

import model.DienstAccessBase;
import model.Dienst;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import app.settings.ShiftsResource;

import app.schedule.PeriodForm;

import screens.ShiftActivity;

import app.task.LoaderTask;

import ui.SelectionListener;

import app.util.Utils;

import app.value.DienstenVoorRuilQueryValue;
import app.value.DienstenVoorTerugRuilQueryValue;

public class KiesDienstActivity extends ShiftActivity implements SelectionListener {

    /**
     * When this extra is present, the list uses DienstenVoorTerugRuilQueryValue with that
     * aanstelling; without it, DienstenVoorRuilQueryValue is used.
     */
    public static final String ARG_VERVANGER_AANSTELLING = "vervangerAanstelling";
    public static final String RESULT_DIENST = "gekozendienst";

    private String vervangerAanstelling;
    PeriodForm dienstFilter;
    TextView startDateView;
    TextView endDateView;
    ReservationFragment dienstFragment;

    /**
     * Kept so that the next reload or onDestroy can cancel a load that is still running.
     */
    private LoaderTask<DienstAccessBase> loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kies_dienst);

        Intent intent = getIntent();
        if (intent.hasExtra(ARG_VERVANGER_AANSTELLING)) {
            vervangerAanstelling = intent.getStringExtra(ARG_VERVANGER_AANSTELLING);
        }

        dienstFilter = new PeriodForm();
        dienstFilter.shiftDates(1);
        // Default range runs from today at midnight to the same day next month at midnight.
        dienstFilter.startDate.setValue(LocalDate.now());
        dienstFilter.startTime.setValue(LocalTime.MIDNIGHT);
        dienstFilter.endDate.setValue(LocalDate.now().plusMonths(1));
        dienstFilter.endTime.setValue(LocalTime.MIDNIGHT);
        // Kinds 0 and 1 only rewrite the date labels, and kind 2 validates and reloads whenever
        // any part of the form changes.
        dienstFilter.startDate.addListener(new KiesDienstChangeListener(this, 0));
        dienstFilter.endDate.addListener(new KiesDienstChangeListener(this, 1));
        dienstFilter.addListener(new KiesDienstChangeListener(this, 2));

        startDateView = (TextView)this.findViewById(R.id.activity_kiesdienst_startdate);
        startDateView.setOnClickListener(new DatePickerClickListener(this, 0));
        endDateView = (TextView)this.findViewById(R.id.activity_kiesdienst_enddate);
        endDateView.setOnClickListener(new DatePickerClickListener(this, 1));
        dienstFragment = new ReservationFragment(1);
        FragmentTransaction ftr = getSupportFragmentManager().beginTransaction();
        ftr.replace(R.id.activity_kiesdienst_list, dienstFragment);
        ftr.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an unfinished load so its callback does not update a destroyed screen.
        if (loadTask != null) {
            loadTask.cancelTask();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with suspend in onStop, so the form is resumed each time the screen becomes
        // visible.
        dienstFilter.resume();
    }

    @Override
    public void onItemSelected(Object object) {
        Dienst dienst = (Dienst)object;
        Intent data = new Intent();
        Utils.putStorableExtra(data, RESULT_DIENST, dienst);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        dienstFilter.suspend();
    }

    /**
     * The end date error is cleared first and set again only when the range is invalid and
     * complete, so a half-filled form shows no error or toast.
     */
    static void showError(KiesDienstActivity activity, boolean valid) {
        activity.endDateView.setError(null);
        if (!valid && activity.dienstFilter.isComplete()) {
            String error = activity.getString(R.string.invalid_date_range);
            activity.endDateView.setError(error);
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        }
    }

    static void loadDiensten(KiesDienstActivity activity, boolean valid) {
        // The previous load is cancelled first, so only the latest range can fill the list.
        if (activity.loadTask != null) {
            activity.loadTask.cancelTask();
        }

        // An invalid range empties the list instead of querying.
        if (!valid) {
            activity.dienstFragment.clearItems();
        } else {
            DateTime from = activity.dienstFilter.getStartDateTime();
            DateTime to = activity.dienstFilter.getEndDateTime();
            Query query;
            if (activity.vervangerAanstelling == null) {
                query = new DienstenVoorRuilQueryValue(100, from, to);
            } else {
                query = new DienstenVoorTerugRuilQueryValue(100, from, to,
                        activity.vervangerAanstelling);
            }
            // The query filters the upcoming shifts source. The kind 0 callback empties the list
            // on start and fills it with the DienstAccessBase diensten on success.
            ShiftsResource resource = activity.getComponent().getUpcomingSource().withFilter(query);
            activity.loadTask = new LoaderTask<DienstAccessBase>(activity, resource);
            activity.loadTask.setCallback(new ActivityTaskCallback(activity, activity, 0));
            activity.loadTask.execute();
        }
    }
}
