package screens;

import androidx.fragment.app.Fragment;

import app.settings.DataSources;

import com.ag5.android.shift.ShiftApplication;

import app.task.TaskManager;

public class BaseFragment extends Fragment implements DisposableOwner {
	
	@Override
	public TaskManager getDisposables() {
		// Shares the task manager of the activity, which must implement
		// DisposableOwner or the cast throws.
		return ((DisposableOwner) getActivity()).getDisposables();
	}
	
	protected ShiftApplication getShiftApp() {
		return (ShiftApplication) getActivity().getApplication();
	}
	
	protected DataSources getAppComponent() {
		return getShiftApp().getComponent();
	}
}
