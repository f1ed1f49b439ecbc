package screens;

import androidx.fragment.app.Fragment;

import app.settings.DataSources;

import com.ag5.android.shift.ShiftApplication;

import reactive.Disposables;

public class BaseFragment extends Fragment implements DisposableOwner {
	
	@Override
	public Disposables getDisposables() {
		// Shares the Disposables of the object returned by n(), which must implement
		// DisposableOwner or the cast throws.
		return ((DisposableOwner) n()).getDisposables();
	}
	
	protected ShiftApplication getShiftApp() {
		return (ShiftApplication) n().getApplication();
	}
	
	protected DataSources getAppComponent() {
		return getShiftApp().getComponent();
	}
}
