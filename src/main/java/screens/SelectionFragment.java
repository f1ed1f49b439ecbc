/*
 * Base for fragments that must implement refresh and may react to selection changes, which by
 * default do nothing.
 */
package screens;

import model.SettingsAccessBase;

public abstract class SelectionFragment extends BaseFragment {

	public void onSelectionChanged(SettingsAccessBase oldSelection, SettingsAccessBase newSelection) {}
	
	public abstract void refresh();
	
}
