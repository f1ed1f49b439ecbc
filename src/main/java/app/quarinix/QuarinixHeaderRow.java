/*
 * Horizontal header row whose cells are centred TextViews, cellWidth pixels wide, with 13sp
 * cel_text text on a blue background. createCell and createLayoutParams override the QuarinixRow
 * hooks that make each cell and its layout.
 */
package app.quarinix;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ag5.android.shift.R;
import com.ag5.android.shift.activity.quarinix.QuarinixRow;

public class QuarinixHeaderRow extends QuarinixRow {
    private final int cellWidth;

    public QuarinixHeaderRow(Context context, int cellWidth) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        this.cellWidth = cellWidth;
    }

    @Override
    protected LinearLayout.LayoutParams createLayoutParams() {
        // Wrap-content with no margins, unlike QuarinixCellRow, which adds margin on both sides of
        // each cell.
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected View createCell(Context context) {
        TextView textView = new TextView(context);
        // Only the width is fixed; the height follows the text.
        textView.setWidth(cellWidth);
        textView.setBackgroundResource(R.color.gemeen_blue_background);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        textView.setTextColor(getResources().getColor(R.color.cel_text));
        return textView;
    }
}
