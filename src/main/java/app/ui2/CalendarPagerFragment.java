/*
 * Pages through schedule months with a ViewPager, one CalendarMonthFragment per month, supplied by
 * a month-kind DienstPagerAdapter. onChanged rebuilds the month list from the current month
 * through the month in which the last dienst ends. onPageSelected tracks the selected page in
 * currentPage, which is saved and restored under "myear" and applied to the pager in onStart.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.ag5.android.shift.R;
import model.Dienst;
import model.DienstAccessBase;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.YearMonth;

public class CalendarPagerFragment extends BaseLoaderFragment implements ViewPager.OnPageChangeListener {


    private ViewPager pager;
    private DienstPagerAdapter adapter;
    private int currentPage;

    @Override
    public void onChanged(DienstAccessBase oldValue, DienstAccessBase schedule) {
        // Used when there is no schedule or it is empty, which gives a single page for the current
        // month.
        LocalDate lastDienstDate = LocalDate.now();

        if ((schedule != null) && (!schedule.getDiensten().isEmpty())) {


            List<Dienst> dienstSchedules = schedule.getDiensten();
            // Taken as the latest dienst, so the list must be in time order for the range to reach
            // the final one.
            Dienst lastDienst = dienstSchedules.get(dienstSchedules.size() - 1);
            // The end date (getTot) counts, so a dienst that ends in the next month extends the
            // pages to that month.
            lastDienstDate = lastDienst.getTot().toLocalDate();

        }


        YearMonth fromMonth = YearMonth.now();
        // One month past the last dienst's month, because monthsBetween excludes the end month;
        // for example, from March with the last dienst in May, toMonth is June, months is 3, and
        // the pages are March, April and May.
        YearMonth toMonth = new YearMonth(lastDienstDate).plusMonths(1);

        int months = Months.monthsBetween(fromMonth, toMonth).getMonths();
        // A last dienst ending in the previous month gives 0, and one ending earlier gives a
        // negative count that is clamped to 0; either way there are no pages.
        months = Math.max(months, 0);

        // A raw list of YearMonth values, the type the month adapter casts each item to.
        ArrayList itemList = new ArrayList(months);
        for (int i = 0; i < months; i++) {
            itemList.add(fromMonth);
            fromMonth = fromMonth.plusMonths(1);
        }
        // Replaces the adapter's items and notifies the pager; existing month pages stay because
        // this adapter kind reports POSITION_UNCHANGED.
        adapter.setItems(itemList);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentLauout = inflater.inflate(R.layout.calendar_pager, container, false);
        pager = (ViewPager) fragmentLauout.findViewById(R.id.pager);

        // This constructor selects the month kind, so pages are CalendarMonthFragments titled by
        // month name.
        adapter = new DienstPagerAdapter(this, getChildFragmentManager());
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);
        if (savedInstanceState != null) {

            // Restores the value saved under "myear" in onSaveInstanceState.
            currentPage = savedInstanceState.getInt("myear");
        }

        return fragmentLauout;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("myear", currentPage);

    }

    @Override
    public void onStart() {
        super.onStart();

        // Applied on each start to the page last selected or restored.
        pager.setCurrentItem(currentPage);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Kept current so that onSaveInstanceState stores the page the user is on.
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
