/*
 * Abstract grid line whose child views come from the subclass's createCell, reached through the
 * createChild hook it overrides from ChildCountLayout.
 */
package com.ag5.android.shift.activity.quarinix;

import android.content.Context;
import android.view.View;

/**
 * A row or column of the grid whose children are made by createCell.
 */
public abstract class QuarinixRow extends ChildCountLayout<View> {

	protected QuarinixRow(Context context) {
		super(context);
	}

	protected abstract View createCell(Context context);

	@Override
	protected View createChild(Context context) {
		return createCell(context);
	}

	@Override
	public void setChildCount(int count) {
		// Adds no behaviour of its own.
		super.setChildCount(count);
	}
}
