/*
 * Passes each old and new settings value from a ChangeListener on to the owner's
 * onSelectionChanged hook.
 */
package screens;

import listeners.ChangeListener;

import model.SettingsAccessBase;

class ChangeBridge implements ChangeListener<SettingsAccessBase> {
	
	final ShiftActivity owner;
	
	ChangeBridge(ShiftActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onChanged(SettingsAccessBase oldValue, SettingsAccessBase newValue) {
        this.owner.onSelectionChanged(oldValue, newValue);
	}
	
}
