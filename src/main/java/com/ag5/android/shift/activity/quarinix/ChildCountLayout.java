/*
 * LinearLayout base that grows or shrinks its children to a requested count. It removes children
 * from the end, or appends new ones built by the subclass's createChild with createLayoutParams,
 * and it hands children back typed as V.
 */
package com.ag5.android.shift.activity.quarinix;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public abstract class ChildCountLayout<V extends View> extends LinearLayout {
	protected void setChildCount(int count) {
		if (getChildCount() == count) {
			return;
		} else if (getChildCount() > count) {
			// Trimming from the end keeps the leading children and their state. For example, 5
			// children and a count of 3 removes indices 4 and then 3.
			while (getChildCount() != count) {
				removeViewAt(getChildCount() - 1);
			}
		} else {
			while (getChildCount() != count) {
				addView(createChild(getContext()), createLayoutParams());
			}
		}
	}

	protected ChildCountLayout(Context context) {
		super(context);
	}

	protected abstract LayoutParams createLayoutParams();

	protected abstract V createChild(Context context);

	@Override
	public V getChildAt(int index) {
		// The unchecked cast holds as long as every child was created through createChild.
		return (V) super.getChildAt(index);
	}
}
