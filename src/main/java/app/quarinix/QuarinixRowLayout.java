/*
 * Vertical column that shows either row titles or a grid of coloured count cells, depending on
 * which constructor built it. bindRows resizes the children to the row list through the
 * QuarinixRow base's setChildCount and then fills each child. It relies on createCell having made
 * the view type that matches the mode.
 */
package app.quarinix;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ag5.android.shift.R;
import com.ag5.android.shift.activity.quarinix.QuarinixRow;

import model.Cell;
import model.CellList;

import java.util.List;

/**
 * One column of the table. In split mode it holds one title TextView per row. In cells mode it
 * holds one QuarinixCellRow per row, each with one QuarinixCell per cell.
 */
public class QuarinixRowLayout extends QuarinixRow {
    // Row titles only
    private static final int MODE_SPLIT = 0;
    // One row of cells per entry
    private static final int MODE_CELLS = 1;

    /**
     * Set by the constructor: the five-argument one gives cells mode and the four-argument one
     * gives split mode; their parameters come in different orders.
     */
    public final int mode;
    private int marginLeft;
    private int marginTop;
    private int cellHeight;
    // Text color in split mode, bottom margin in cells mode
    private int textColor;

    /**
     * In cells mode marginLeft becomes each cell's side margin inside a QuarinixCellRow,
     * cellHeight becomes the side of each square cell, and textColor becomes the bottom margin
     * under every row.
     */
    public QuarinixRowLayout(Context context, int cellHeight, int marginLeft, int marginTop, int textColor) {
        super(context);
        mode = MODE_CELLS;
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.FILL_HORIZONTAL);
        this.cellHeight = cellHeight;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.textColor = textColor;
    }

    public QuarinixRowLayout(Context context, int marginLeft, int marginTop, int cellHeight) {
        super(context);
        mode = MODE_SPLIT;
        setOrientation(LinearLayout.VERTICAL);
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.cellHeight = cellHeight;
        // Split mode takes its label colour from the cel_text resource.
        textColor = getResources().getColor(R.color.cel_text);
    }

    @Override
    protected View createCell(Context context) {
        switch (mode) {
            case MODE_SPLIT: {
                TextView view = new TextView(context);
                view.setHeight(cellHeight);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                view.setTextColor(textColor);
                return view;
            }
            default: {
                // cellHeight is passed as the cell width, and QuarinixCell uses it for both sides,
                // so each cell is a cellHeight-by-cellHeight square.
                return new QuarinixCellRow(context, cellHeight, marginLeft);
            }
        }
    }

    @Override
    protected LinearLayout.LayoutParams createLayoutParams() {
        LinearLayout.LayoutParams params;
        switch (mode) {
            case MODE_SPLIT: {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(marginLeft, marginTop, 0, 0);
                return params;
            }
            default: {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Rows are spaced by marginTop above plus textColor below; with marginTop 2 and
                // textColor 6, neighbouring rows sit 8 px apart.
                params.setMargins(0, marginTop, 0, textColor);
                return params;
            }
        }
    }


    /**
     * Both branches assume the children came from createCell in the same mode, so the casts below
     * match.
     */
    public void bindRows(List<? extends CellList> rows) {
        switch (mode) {
            case MODE_SPLIT: {
                // Grows or shrinks the titles to one per row before the casts below.
                setChildCount(rows.size());

                for (int i = 0; i < rows.size(); i++) {
                    TextView child = (TextView) getChildAt(i);
                    CellList rowmodel = rows.get(i);
                    child.setText(rowmodel.getLabel());
                }
                return;
            }
            default: {
                setChildCount(rows.size());

                for (int row = 0; row < rows.size(); row++) {
                    QuarinixCellRow cellRow = (QuarinixCellRow) getChildAt(row);
                    CellList model = rows.get(row);
                    List<? extends Cell> cellModels = model.getCells();
                    // Each row is sized to its own cell count, so rows can differ in length.
                    cellRow.setChildCount(cellModels.size());

                    for (int column = 0; column < cellModels.size(); column++) {
                        QuarinixCell textView = (QuarinixCell) cellRow.getChildAt(column);
                        Cell cellModel = cellModels.get(column);
                        // mutate gives this cell its own drawable state, so setColor below
                        // recolours only this cell and not others that share the background
                        // resource.
                        GradientDrawable gd = (GradientDrawable) textView.getBackground().mutate();
                        // A net count of zero shows C; any other count, negatives included, shows
                        // its number, so 3 gives 3.
                        textView.setText(cellModel.getNettoAantal() == 0 ? "C" : Integer.toString(cellModel.getNettoAantal()));

                        // Each status picks a background and text colour pair; a status outside
                        // these four throws IllegalStateException and stops the bind partway.
                        switch (cellModel.getStatus()){
                            case NVT:
                                gd.setColor(textView.getResources().getColor(R.color.QuarinixNvt));
                                textView.setTextColor(textView.getResources().getColor(R.color.QuarinixNvtText));
                                break;
                            case COMPLEET:
                                gd.setColor(textView.getResources().getColor(R.color.QuarinixCompleet));
                                textView.setTextColor(textView.getResources().getColor(R.color.QuarinixCompleetText));
                                break;
                            case OVERSCHOT:
                                gd.setColor(textView.getResources().getColor(R.color.QuarinixOverschot));
                                textView.setTextColor(textView.getResources().getColor(R.color.QuarinixOverschotText));
                                break;
                            case TEKORT:
                                gd.setColor(textView.getResources().getColor(R.color.QuarinixTekort));
                                textView.setTextColor(textView.getResources().getColor(R.color.QuarinixTekortText));
                                break;
                            default:
                                throw new IllegalStateException("case not covered: " + cellModel.getStatus());
                        }

                    }
                }
                return;
            }
        }
    }
}
