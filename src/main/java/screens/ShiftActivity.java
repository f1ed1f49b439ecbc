/*
 * Hosts the shift screens around the settings source taken from the application's DataSources.
 * onCreate registers a ChangeBridge on that source's observable, onStart attaches it and onStop
 * detaches it. Each onResume starts a fresh LoaderTask for the settings and cancels the previous
 * one. onDestroy cancels the shared disposables, clears the observer and cancels the task.
 */
package screens;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import app.binding.AttachedChild;
import app.settings.DataSources;
import app.settings.ShiftsResource;

import com.ag5.android.shift.R;
import com.ag5.android.shift.ShiftApplication;

import app.task.ActivityTask;
import app.task.LoaderHolder;
import app.task.LoaderTask;
import app.task.TaskManager;

import model.SettingsAccessBase;

public class ShiftActivity extends FragmentActivity implements DisposableOwner {

	private LoaderTask<SettingsAccessBase> settingsTask;

	private AttachedChild<SettingsAccessBase> screenController;
	
	/**
	 * Fragments get this same manager through getDisposables, and cancelAll runs on it in
	 * onDestroy.
	 */
	private final TaskManager disposables = new TaskManager();
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.shift, menu);
		LoaderHolder repository = getRepository();
		// getValue is read only after isLoaded returns true. The second menu is added only when
		// the selection has an employee.
		boolean hasEmployee = repository.isLoaded() && ((SettingsAccessBase) repository.getValue()).isModeler();
		if (hasEmployee) {
			inflater.inflate(R.menu.shift_employee, menu);
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		// Releases the disposables and the observer before the settings task, and all of them before
		// the superclass teardown.
		disposables.cancelAll();
		// screenController is set in onCreate, so it is non-null here once onCreate has completed.
		screenController.clear();
		
		// settingsTask stays null if onResume never ran.
		if (this.settingsTask != null)
			this.settingsTask.cancelTask();
		
		super.onDestroy();
	}
	
	protected void loadSettings() {
		// Only the newest task is kept in the field, so an earlier one is cancelled rather than
		// left running without a reference.
		if (this.settingsTask != null)
			this.settingsTask.cancelTask();
		
		ShiftsResource settings = this.getRepository();
		this.settingsTask = new LoaderTask<SettingsAccessBase>(this, settings);

		// The callback, bound to this activity, is set before start.
		this.settingsTask.setCallback(new ActivityTask<SettingsAccessBase>(this));
		this.settingsTask.start();
	}

	@Override
	public TaskManager getDisposables() {
		return disposables;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before any content is set, so this call stays at the
		// top of onCreate.
		this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		// The observable is fetched once here, and this same object is later attached, detached
		// and cleared.
		screenController = getRepository().getObservable();
		screenController.addValidator(new ChangeBridge(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The crash item throws on purpose, and every other item goes to the superclass.
		if (id == R.id.action_crash) {
			throw new RuntimeException("simulating crash");
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadSettings();
	}

	@Override
	protected void onStart() {
		super.onStart();
		this.screenController.attach(true);
	}

	@Override
	protected void onStop() {
		super.onStop();
		this.screenController.detach();
	}
	
	public DataSources getComponent() {
		return getShiftApp().getComponent();
	}
	
	protected ShiftsResource getRepository() {
		return getComponent().getSettingsSource();
	}
	
	protected ShiftApplication getShiftApp() {
		return (ShiftApplication) this.getApplication();
	}
	
	/**
	 * ChangeBridge calls this hook, which ignores both values here, and subclasses can override
	 * it.
	 */
	protected void onSelectionChanged(SettingsAccessBase oldSelection, SettingsAccessBase newSelection) {
		return;
	}

}
