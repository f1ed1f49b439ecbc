/*
 * Square bold text cell: the width argument sets both width and height, and the text is centred at
 * 14sp on the cell background drawable.
 */
package app.quarinix;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.ag5.android.shift.R;

public class QuarinixCell extends TextView {

    public QuarinixCell(Context context, int width) {
        super(context);
        setWidth(width);
        setHeight(width);
        setTypeface(null, Typeface.BOLD);
        // QuarinixRowLayout.bindRows recolours this background as a GradientDrawable.
        setBackgroundResource(R.drawable.sterktecell_background);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        setGravity(Gravity.CENTER);
    }
}
