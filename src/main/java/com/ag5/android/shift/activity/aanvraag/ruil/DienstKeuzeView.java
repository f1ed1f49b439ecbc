/*
 * Compound view that shows one selectable dienst. While none is chosen it shows a title prompt,
 * and once a dienst is set it shows a content block with the date and time range. bind subscribes
 * the view to a ValueHolder so that each change redraws it through showDienst, and it wires the
 * clear button to null that holder.
 */
package com.ag5.android.shift.activity.aanvraag.ruil;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ag5.android.shift.R;

import model.Dienst;

import app.observable.ValueHolder;

import org.joda.time.format.DateTimeFormat;

import timeformat.TimeInterval;

public class DienstKeuzeView extends FrameLayout {

    private String title;
    private String subtitle;
    private final TextView titleView;
    private final ImageButton clearButton;
    private final TextView dateView;
    private final TextView detailView;
    private final ViewGroup contentGroup;
    private final TextView subtitleView;

    public DienstKeuzeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Index 0 and 1 are read as title and subtitle, and the array is recycled even if reading
        // fails.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DienstKeuzeView, 0, 0);
        try {
            title = typedArray.getString(0);
            subtitle = typedArray.getString(1);
        } finally {
            typedArray.recycle();
        }

        LayoutInflater layout = LayoutInflater.from(context);
        // Inflated with attachToRoot false and then added by hand, so the layout root becomes the
        // only child of this FrameLayout.
        View view = layout.inflate(R.layout.dienst_keuze, this, false);
        addView(view);

        titleView = view.findViewById(R.id.dienstkeuze_title);
        titleView.setText(title);
        clearButton = view.findViewById(R.id.dienstkeuze_clear);
        dateView = view.findViewById(R.id.dienstkeuze_date);
        detailView = view.findViewById(R.id.dienstkeuze_details);
        contentGroup = view.findViewById(R.id.dienstkeuze_inner);
        subtitleView = view.findViewById(R.id.dienstkeuze_subscript);
        subtitleView.setText(subtitle);
    }

    /**
     * Null shows only the title prompt. A dienst hides the prompt and prints its start as
     * abbreviated weekday, two-digit day, short month and four-digit year, followed by the van–tot
     * range.
     */
    static void showDienst(DienstKeuzeView view, Dienst shift) {
        if (shift == null) {
            view.titleView.setVisibility(View.VISIBLE);
            view.contentGroup.setVisibility(View.GONE);
        } else {
            view.titleView.setVisibility(View.GONE);
            view.contentGroup.setVisibility(View.VISIBLE);
            view.dateView.setText(DateTimeFormat.forPattern("E, dd MMM yyyy").print(shift.getVan()));
            view.detailView.setText(new TimeInterval(shift.getVan(), shift.getTot()).formatRange());
        }
    }

    /**
     * Each call adds one more listener to the holder. The clear button writes null into the same
     * holder, which comes back here as the empty view.
     */
    public void bind(ValueHolder<Dienst> target) {
        target.addListener(new DienstChangeListener(this, 0));
        clearButton.setOnClickListener(new ClearClickListener(this, target));
    }

    public void setTitleClickListener(OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }

    /**
     * Only the frame, title and subtitle follow the flag; the clear button and content block are
     * left as they are.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        titleView.setEnabled(enabled);
        subtitleView.setEnabled(enabled);
    }
}
