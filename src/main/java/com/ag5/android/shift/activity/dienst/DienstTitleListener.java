/*
 * Keeps the host's action bar title and options menu in step with the selected shift. Each change
 * invalidates the menu and sets the title to the shift's start date, such as a weekday, day, month
 * and year, or to blank when no shift is selected.
 */
package com.ag5.android.shift.activity.dienst;

import app.observable.ChangeListener;

import model.Dienst;

import org.joda.time.format.DateTimeFormat;

class DienstTitleListener implements ChangeListener {

	final DienstDetailActivity host;

	DienstTitleListener(DienstDetailActivity host) {
		this.host = host;
	}

	@Override
	public void onChanged(Object newData) {
		Dienst shift = (Dienst) newData;
		host.invalidateOptionsMenu();
		String title = shift == null ? "" : DateTimeFormat.forPattern("E, dd MMM yyyy").print(shift.getVan());
		if (host.getActionBar() != null) {
			host.getActionBar().setTitle(title);
		}
	}
}
