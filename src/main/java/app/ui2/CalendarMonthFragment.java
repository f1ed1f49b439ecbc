/*
 * Shows one month of the schedule in a CalendarView. The month comes from the "year_month" string
 * in the arguments or saved state. The fragment takes loader from
 * getAppComponent().getUpcomingSource(), attaches it in onResume, detaches it in onPause and
 * clears it in onDestroy. onChanged receives a DienstAccessBase and keeps the diensten near this
 * month. It turns each one into a CalendarDay keyed by its start date and hands the resulting
 * CalendarMonth to the view.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.AttachedChild;
import calendar.DayClickListener;
import calendar2.CalendarDay;
import calendar2.CalendarMonth;
import com.ag5.android.shift.R;
import com.ag5.android.shift.ui.calendar.CalendarView;
import model.Dienst;
import model.DienstAccessBase;
import listeners.ChangeListener;
import screens.BaseFragment;

import java.util.HashMap;
import java.util.List;

import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.YearMonth;

public class CalendarMonthFragment extends BaseFragment implements ChangeListener, DayClickListener {

    /**
     * Obtained in onCreate, which passes this fragment to its addValidator; its attach, detach and
     * clear calls follow the lifecycle methods below.
     */
    private AttachedChild<DienstAccessBase> loader;
    private CalendarView calendarView;
    /**
     * Parsed in onCreate before any view exists, and written back in onSaveInstanceState so a
     * recreated page shows the same month.
     */
    private YearMonth month;

    @Override
    public void onChanged(Object o, Object o1) {
        // The second argument carries the new schedule; a null one yields a month with no days.
        DienstAccessBase newValue = (DienstAccessBase) o1;

        CalendarMonth items;

        if (newValue == null) {
            items = new CalendarMonth(month);
        } else {
            // Every dienst in the schedule is checked, and only those within a month of this page
            // are kept.
            List<Dienst> dienste = newValue.getDiensten();

            HashMap<LocalDate, CalendarDay> data = new HashMap<>();
            for (Dienst dienst : dienste) {
                // The day is keyed by the start time's local date, so a dienst running past
                // midnight appears only on the day it starts.
                LocalDate date = dienst.getVan().toLocalDate();
                // Keeps dienste within one month of this page. A March page takes
                // February to April, and a January page the previous December.
                if (Math.abs((date.getYear() - month.getYear()) * 12 + date.getMonthOfYear() - month.getMonthOfYear()) <= 1) {

                    // Length from start to end in whole minutes; for example, a dienst from 22:00
                    // to 06:00 the next morning gives 480.
                    long standardMinutes = Duration.millis(dienst.getTot().getMillis() - dienst.getVan().getMillis()).getStandardMinutes();
                    int minutes = (int) standardMinutes;
                    // The narrowing cast changes the value only beyond int range, and that case is
                    // rejected rather than stored as a wrapped number.
                    if (minutes != standardMinutes) {
                        throw new IllegalArgumentException("Out of range: " + standardMinutes);
                    }
                    // A day holds at most 24 hours
                    CalendarDay day = new CalendarDay(dienst, date, 0, Math.min(minutes, 1440));
                    // Keyed by date, so when two diensten start on the same day the one later in
                    // the list replaces the earlier one.
                    data.put(date, day);
                }

            }
            items = new CalendarMonth(month, data);

        }

        // calendarView is set in onCreateView, so this relies on the view existing by the time a
        // change arrives.
        calendarView.setEvents(items);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loader = getAppComponent().getUpcomingSource().getObservable();
        loader.addValidator(this);

        // Without saved state, the arguments must supply the month; if both are missing, startup fails.
        if (savedInstanceState == null) {
            if (getArguments() == null) {
                throw new IllegalStateException();
            } else {
                savedInstanceState = getArguments();
            }
        }

        // Expects YearMonth.toString output in yyyy-MM form, as written by onSaveInstanceState or
        // DienstPagerAdapter.getItem; any other form makes parse throw.
        month = YearMonth.parse(savedInstanceState.getString("year_month"));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching, since the fragment framework adds the returned view to
        // container itself.
        View fragmentLauout = inflater.inflate(R.layout.dienst_calendar_month, container, false);
        calendarView = (CalendarView) fragmentLauout.findViewById(R.id.calendar);
        calendarView.setDayClickListener(this);


        return fragmentLauout;
    }

    @Override
    public void onDestroy() {
        // Runs after the detach in onPause, releasing the loader for good.
        loader.clear();
        super.onDestroy();

    }

    @Override
    public void onPause() {
        // Pairs with attach(true) in onResume.
        loader.detach();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        loader.attach(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The same key that onCreate reads back, in YearMonth.toString form.
        outState.putString("year_month", month.toString());

    }


}
