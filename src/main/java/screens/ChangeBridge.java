package screens;

import listeners.ChangeListener;

import model.Selection;

/**
 * Forwards selection changes to the owning activity's onSelectionChanged.
 */
class ChangeBridge implements ChangeListener<Selection> {
	
	final ShiftActivity owner;
	
	ChangeBridge(ShiftActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onChanged(Selection oldValue, Selection newValue) {
        this.owner.onSelectionChanged(oldValue, newValue);
	}
	
}
