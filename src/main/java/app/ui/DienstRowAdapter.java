/*
 * Binds one shift to a list row. bind fills in the weekday, the day and month, the location name
 * and a time line, then shows or hides a remark section. The time line starts with the start time,
 * adds the end time unless the shift runs exactly one day, and appends the task after a bar when
 * there is one. The three formatters are created once per adapter and reused for every row.
 */
package app.ui;

import adapter.ItemAdapter;
import model.Dienst;
import com.google.common.base.Strings;

import com.ag5.android.shift.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

class DienstRowAdapter extends ItemAdapter<Dienst>
{
    /**
     * Example output: "05 Mar", a short weekday name, and "9:05" with no leading zero on the hour,
     * all in the default locale.
     */
    private final DateTimeFormatter dayFormatter   = DateTimeFormat.forPattern("dd MMM");
    private final DateTimeFormatter weekdayFormatter   = DateTimeFormat.forPattern("EE");
    private final DateTimeFormatter timeFormatter   = DateTimeFormat.forPattern("H:mm");

    @Override
    protected void bind(View view, Dienst shift, int i)
    {
        // first row
        String dateString = weekdayFormatter.print(shift.getVan());
        TextView dateText = view.findViewById(R.id.day);
        dateText.setText(dateString);

        // second leftside row
        String dayString = dayFormatter.print(shift.getVan());
        TextView dayText = view.findViewById(R.id.date);
        dayText.setText(dayString);

        // getLocatie must not return null, or getNaam throws NullPointerException.
        TextView locationText = view.findViewById(R.id.vehicle);
        locationText.setText(shift.getLocatie().getNaam());

        StringBuilder sb = new StringBuilder();
        // With a start of 9:05 and an end of 17:30 this builds "9:05 - 17:30"; a start at 22:00
        // with an end at 22:00 the next day gives just "22:00".
        sb.append(timeFormatter.print(shift.getVan()));
        // When the shift ends exactly one day after it starts, only the start time is shown.
        if (!shift.getVan().plusDays(1).equals(shift.getTot()))
        {
            sb.append(" - ");
            sb.append(timeFormatter.print(shift.getTot()));
        }

        String note = shift.getTaak();
        // A note follows a bar, as in "9:00 - 17:00 | text".
        if (!Strings.isNullOrEmpty(note))
        {
            sb.append(" | ");
            sb.append(note);
        }

        String timeString = sb.toString();
        TextView timeText = view.findViewById(R.id.text_time);
        timeText.setText(timeString);

        String remark = shift.getMutatieInfoBeknopt();
        // Null and empty remarks are treated alike, and both hide the section.
        boolean hasRemark = !Strings.isNullOrEmpty(remark);

        View remarkSection = view.findViewById(R.id.row_section);
        // Visibility is set on every bind because row views are reused; a hidden section keeps its
        // old text.
        remarkSection.setVisibility(hasRemark ? View.VISIBLE : View.GONE);
        if (hasRemark)
        {
            TextView remarkText = view.findViewById(R.id.text_remark);
            remarkText.setText(remark);
        }
    }

    DienstRowAdapter(ReservationFragment owner, LayoutInflater inflater)
    {
        super(inflater, R.layout.component_trip_list_row);
    }
}
