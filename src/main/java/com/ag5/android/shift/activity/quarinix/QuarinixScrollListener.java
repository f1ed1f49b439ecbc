/*
 * Shifts the owner's secondary grid by the scroll view's current x offset on each scroll, which
 * counteracts horizontal scrolling so that grid stays in place while the rest of the content
 * moves.
 */
package com.ag5.android.shift.activity.quarinix;

import ui.OnScrollChangedListener;

class QuarinixScrollListener implements OnScrollChangedListener {

	final QuarinixView owner;

	QuarinixScrollListener(QuarinixView owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollChanged(int x, int y, int oldX, int oldY) {
		owner.secondaryGrid.setX(x);
	}
}
