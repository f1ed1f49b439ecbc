/*
 * Stacks a centered title above a separator bar 4dp high with 4dp side margins, and setTitle
 * changes only the title text.
 */
package calendar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.Utils;

import com.ag5.android.shift.R;

public class HeaderView extends LinearLayout {
	private final TextView title;
	
	public HeaderView(Context context) {
		super(context, null, 0);
		setOrientation(VERTICAL);
		
		title = new TextView(context);
		title.setTextAppearance(context, android.R.style.TextAppearance_Medium);
		title.setTextColor(getResources().getColor(R.color.cal_text));
		title.setGravity(Gravity.CENTER);
		addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		View separator = new View(context);
		// In the layout editor preview the separator gets no color, and elsewhere it takes
		// cal_header_separator.
		if (!isInEditMode())
			separator.setBackgroundColor(getResources().getColor(R.color.cal_header_separator));

		// sep_dp sets the margins, and the height calls dpToPx again with the same 4dp.
		int sep_dp = Utils.dpToPx(context.getResources().getDisplayMetrics(), 4);
		LayoutParams rule = new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dpToPx(context.getResources().getDisplayMetrics(), 4));
		rule.setMargins(sep_dp, 0, sep_dp, 0);
		rule.gravity = Gravity.CENTER_HORIZONTAL;
		addView(separator, rule);
	}
	
	public void setTitle(String text) {
		title.setText(text);
	}
}
