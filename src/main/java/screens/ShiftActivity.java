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

import model.Selection;

import reactive.ActivityTarget;
import reactive.Disposables;
import reactive.ValueBinding;
import reactive.ValueSource;

public class ShiftActivity extends FragmentActivity implements DisposableOwner {

	private ValueBinding<Selection> presenter;

	private AttachedChild<Selection> screenController;
	
	private final Disposables disposables = new Disposables();
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(2131296257, menu);
		ValueSource repository = getRepository();
		// getValue is read only after hasValue returns true. The second menu is added only when
		// the selection has an employee.
		boolean hasEmployee = repository.hasValue() && ((Selection) repository.getValue()).hasEmployee();
		if (hasEmployee) {
			inflater.inflate(2131296258, menu);
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		// Releases the disposables and the observer before the presenter, and all of them before
		// the superclass teardown.
		disposables.dispose();
		screenController.clear();
		
		// presenter stays null if onResume never ran.
		if (this.presenter != null)
			this.presenter.dispose();
		
		super.onDestroy();
	}
	
	protected void attachPresenter() {
		// Disposes the previous binding first, so repeated onResume calls leave only one binding
		// active.
		if (this.presenter != null)
			this.presenter.dispose();
		
		ShiftsResource settings = this.getRepository();
		this.presenter = new ValueBinding<Selection>(this, settings);

		this.presenter.setTarget(new ActivityTarget<Selection>(this));
		this.presenter.start();
	}

	@Override
	public Disposables getDisposables() {
		return disposables;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features have to be requested before any content view is set.
		this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		// Observed once per activity here, attached in onStart, detached in onStop and cleared in
		// onDestroy.
		screenController = getRepository().observe();
		screenController.addListener(new ChangeBridge(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_crash) {
			// Deliberate crash used to test crash handling.
			throw new RuntimeException("simulating crash");
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		attachPresenter();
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
	 * Does nothing by default; subclasses override it to react to changes forwarded by
	 * ChangeBridge.
	 */
	protected void onSelectionChanged(Selection oldSelection, Selection newSelection) {
		return;
	}

}
