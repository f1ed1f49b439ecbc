package app.quarinix;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A horizontal row of square QuarinixCells, cellWidth on each side. Each cell gets margin on its
 * left and right, so a margin of 4 puts 8 px between neighbouring cells.
 */
public class QuarinixCellRow extends com.ag5.android.shift.activity.quarinix.QuarinixRow {
    private final int cellWidth;
    private final int margin;

    public QuarinixCellRow(Context context, int cellWidth, int margin) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        this.cellWidth = cellWidth;
        this.margin = margin;
    }

    @Override
    protected LinearLayout.LayoutParams createLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, 0);
        return params;
    }

    @Override
    protected View createCell(Context context) {
        return new QuarinixCell(context, cellWidth);
    }
}
