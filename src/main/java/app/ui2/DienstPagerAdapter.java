/*
 * One ViewPager adapter with two behaviours chosen by the constructor: kind 0 makes a
 * DienstDetailFragment per dienst, and kind 1 a CalendarMonthFragment per YearMonth. source holds
 * the helper for the kind, a TypeIdResolver for dienst page ids or a DateTimeFormatter for month
 * titles. getItem, getItemId and getPageTitle cast the raw items list according to the kind.
 * setItems replaces the list and notifies the pager, and getItemPosition decides whether existing
 * pages are rebuilt.
 */
package app.ui2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import json.codec.TypeIdResolver;
import com.ag5.android.shift.activity.dienst.DienstDetailActivity;
import model.Dienst;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import org.joda.time.ReadablePartial;
import org.joda.time.YearMonth;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DienstPagerAdapter extends FragmentPagerAdapter {
    // 0: one page per dienst, 1: one page per month
    public final int kind;
    /**
     * Cast back according to kind, so each kind's branches must see only the helper its
     * constructor stored.
     */
    private Object source;
    /**
     * Starts as an empty list, so getCount is 0 until setItems is called.
     */
    private List items;

    /**
     * Detail variant, whose item ids come from dienst hashes.
     */
    public DienstPagerAdapter(DienstDetailActivity dienstDetailActivity, FragmentManager fragmentManager, TypeIdResolver typeResolver) {
        super(fragmentManager);
        kind = 0;
        source = typeResolver;
        items = Collections.emptyList();
    }

    public DienstPagerAdapter(CalendarPagerFragment calendarPagerFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        kind = 1;
        // Pattern MMMM prints the full month name in the default locale.
        source = DateTimeFormat.forPattern("MMMM");
        items = Collections.emptyList();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        switch (kind) {
            case 0: {
                Dienst dienst = (Dienst) items.get(position);
                Fragment dienstFragment = new DienstDetailFragment();
                Bundle args = new Bundle();
                // The same key DienstDetailFragment.onCreate reads the id from.
                args.putString("DIENST", dienst.getUid());
                dienstFragment.setArguments(args);

                return dienstFragment;
            }
            default: {
                YearMonth month = (YearMonth) items.get(position);
                Fragment monthFragment = new CalendarMonthFragment();
                Bundle args = new Bundle();
                // The same key, and the YearMonth.toString form, that
                // CalendarMonthFragment.onCreate parses.
                args.putString("year_month", month.toString());
                monthFragment.setArguments(args);

                return monthFragment;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        switch (kind) {
            case 0: {
                Dienst dienst = (Dienst) items.get(position);
                TypeIdResolver typeResolver = (TypeIdResolver) source;

                // The id is the first eight bytes of the hash's byte form, read as a big-endian
                // long; fewer than eight bytes would throw BufferUnderflowException.
                return ByteBuffer.wrap(dienst.hashFor(typeResolver).getBytes()).getLong();
            }
            default: {
                // Months counted from year 0 serve as the id, so the same month of another year
                // gets a page of its own.
                YearMonth month = (YearMonth) items.get(position);
                // For year Y and month M this is Y*12+M-1, so December of one year (Y*12+11) and
                // January of the next (Y*12+12) get consecutive ids.
                return month.getYear() * 12L + month.getMonthOfYear() - 1;
            }
        }
    }

    public void setItems(List dienstSchedules) {
        items = dienstSchedules;

        // The list is kept as given, not copied, so later edits by the caller change what the
        // adapter sees.
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (kind) {
            case 0:
                return null;
            default:
                // Items must be ReadablePartial, as YearMonth is, for the month formatter to print
                // them.
                return ((DateTimeFormatter) source).print((ReadablePartial) items.get(position));
        }
    }

    @Override
    public int getItemPosition(Object object) {
        switch (kind) {
            case 0:
                // POSITION_NONE makes the pager drop and re-create every page after
                // notifyDataSetChanged; because FragmentPagerAdapter tags fragments with
                // getItemId, a dienst whose id is unchanged gets its existing fragment reattached.
                return POSITION_NONE;
            default:
                // Month pages keep their place on notifyDataSetChanged.
                return POSITION_UNCHANGED;
        }
    }

}
