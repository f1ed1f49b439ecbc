package screens;

import model.Selection;

public abstract class SelectionFragment extends BaseFragment {

	/**
	 * Does nothing by default; subclasses override it to react to selection changes.
	 */
	public void onSelectionChanged(Selection oldSelection, Selection newSelection) {}
	
	public abstract void refresh();
	
}
