/*
 * Shows three titled rows. A click at row position p is reported to the NavigationListener as
 * RequestKind.values()[p], and updateSelection checks the row at a kind's ordinal. Rows and
 * constants therefore match only by position.
 */
package com.ag5.android.shift.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.drawer.NavigationListener;
import app.schedule.RequestKind;

import com.ag5.android.shift.R;

/**
 * Drawer list of the main screen's sections, one row per RequestKind in declaration order.
 */
public class NavigationDrawerFragment extends Fragment implements AdapterView.OnItemClickListener {

	private NavigationListener listener;
	private ListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listView = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
		// Row order must follow RequestKind: the click on row 2 (aanvragen) is reported as
		// RequestKind.values()[2].
		String[] sections = new String[] {
				getString(R.string.title_section_dienst),
				getString(R.string.title_section_quarinix),
				getString(R.string.title_section_aanvragen) };
		listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_activated_1, sections));
		listView.setOnItemClickListener(this);
		return listView;
	}

	public void setNavigationListener(NavigationListener listener) {
		this.listener = listener;
	}

	public void updateSelection(RequestKind kind) {
		// Needs onCreateView to have run, since listView is set there.
		listView.setItemChecked(kind.ordinal(), true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// listener must be set through setNavigationListener before the first click.
		listener.selectItem(RequestKind.values()[position]);
	}
}
