/*
 * Binds each Aanvraag to a row that shows its formatted interval, its upper-cased type, its label
 * and a status icon.
 */
package app.ui;

import adapter.ItemAdapter;
import model.Aanvraag;
import timeformat.IntervalFormatter;

import com.ag5.android.shift.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ReservationAdapter extends ItemAdapter<Aanvraag>
{
    public ReservationAdapter(LayoutInflater inflater)
    {
        super(inflater, R.layout.fragment_reservation);
    }

    @Override
    protected void bind(View view, Aanvraag module, int i)
    {

        TextView dateText = (TextView) view.findViewById(R.id.text_date);
        dateText.setText(IntervalFormatter.format(module));

        TextView typeText = (TextView) view.findViewById(R.id.type);
        // toUpperCase uses the default locale.
        typeText.setText(module.getType().toUpperCase());

        TextView description = (TextView) view.findViewById(R.id.text_description);
        description.setText(module.getLabel());

        ImageView image = (ImageView) view.findViewById(R.id.row_img);
        // -1 is only a placeholder, and every listed case replaces it.
        int imageResource = -1;

        switch (module.getStatus())
        {
            case AFGEWEZEN:
                imageResource = R.drawable.afgewezen;
                break;

            case AKKOORD:
                imageResource = R.drawable.akkoord;
                break;

            case OPEN:
                imageResource = R.drawable.aanvraag;
                break;

            case GEANNULEERD:
                imageResource = R.drawable.geannuleerd;
                break;

            default:
                // Any status outside the four listed ones stops the bind with a RuntimeException,
                // so a new status needs its own case here.
                throw new RuntimeException("case not covered");
        }
        image.setImageResource(imageResource);
    }
}
