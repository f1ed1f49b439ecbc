/*
 * Shows the quarinix table for one location and date. The date controls and the location spinner
 * write into the shared QuarinixFormState, and publishResult turns a complete date and location
 * into a query. loadQuarinix fetches that query from the sterkte cache with a CachedLoadTask,
 * whose QuarinixLoadCallback hands the result to showQuarinix. Settings reach onChanged and fill
 * the spinner. Starting values come from the launching intent's dienst, else from saved state,
 * else today.
 */
package app.quarinix;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ag5.android.shift.R;
import com.ag5.android.shift.activity.quarinix.QuarinixView;
import com.ag5.android.shift.activity.quarinix.deelnemers.QuarinixDeelnamePagerActivity;

import model.Dienst;
import model.DienstAccessBase;
import model.Locatie;
import model.SettingsAccessBase;
import model.SterkteAccessBase;
import model.QuarinixQuery;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import app.value.QuarinixQueryValue;
import app.binding.AttachedChild;
import cache2.CacheEntry;
import collect.immutable.ImmutableList;
import collect.immutable.KeyedList;
import label.ItemLabeler;
import listeners.ChangeListener;
import app.task.CachedLoadTask;
import screens.SelectionFragment;
import spinner.LabeledSpinnerAdapter;
import spinner.SpinnerSelectionListener;

public class QuarinixFragment extends SelectionFragment implements ChangeListener<SettingsAccessBase>, CellClickListener {

    /**
     * Intent extra key holding a dienst uid; when it is present, onCreateView takes the date and
     * location from that dienst.
     */
    public static final String ARG_DIENST = "dienst";
    /**
     * Latest load task; it is cancelled before each new load and in onDestroyView.
     */
    private CachedLoadTask<SterkteAccessBase> loadTask;
    private TextView dateLabel;
    private LabeledSpinnerAdapter<Locatie> adapter;

    /**
     * Settings observable with this fragment as its validator; it is attached in onStart, detached
     * in onStop and cleared in onDestroyView.
     */
    private AttachedChild<SettingsAccessBase> presenterRef;
    QuarinixFormState state;
    private QuarinixView quarinixView;
    View loadingView;
    TextView emptyText;
    private FrameLayout nextButton;
    private FrameLayout previousButton;
    private Spinner spinner;

    final void loadQuarinix(QuarinixQuery summary, boolean forced) {
        if (loadTask != null) loadTask.cancelTask();
        // Clearing first shows the empty text. A null query stops here, while a real one starts a
        // task. Passing forced true marks the cache entry stale before the task runs, which is
        // what refresh does.
        showQuarinix(null);
        if (summary == null) return;

        CacheEntry<SterkteAccessBase> valueHolder = getAppComponent().getSterkteCache().withSource(summary);
        if (forced) valueHolder.markStale();
        loadTask = new CachedLoadTask<SterkteAccessBase>(getActivity(), valueHolder);
        loadTask.setCallback(new QuarinixLoadCallback(this, getActivity(), valueHolder));
        loadTask.execute();
    }

    static void selectLocation(QuarinixFragment quarinixFragment, Locatie location) {
        int index = quarinixFragment.adapter.positionOf(location);
        quarinixFragment.spinner.setSelection(index);
    }

    /**
     * quarinixValue becomes null unless both location and date are set; otherwise the query uses
     * the location uid and the start of the chosen day in the default time zone.
     */
    static void publishResult(QuarinixFragment quarinixFragment) {
        if (!(quarinixFragment.state.locationValue.hasValue() && quarinixFragment.state.dateValue.hasValue())) {
            quarinixFragment.state.quarinixValue.setValue(null);
        } else {
            DateTime dateTime = quarinixFragment.state.dateValue.getValue().toDateTimeAtStartOfDay();
            String locationUid = quarinixFragment.state.locationValue.getValue().getUid();
            quarinixFragment.state.quarinixValue.setValue(new QuarinixQueryValue(locationUid, dateTime));
        }
    }

    /**
     * The label reads the date from state, but the buttons use the date argument. Next stays
     * enabled while that date is before today plus one year and previous while it is after today,
     * and disabled buttons fade to 0.4 alpha. With the date equal to today, previous is disabled.
     */
    static void updateDateControls(QuarinixFragment quarinixFragment, LocalDate date) {
        quarinixFragment.dateLabel.setText(quarinixFragment.state.dateValue.hasValue() ? DateTimeFormat.forPattern("dd MMM yyyy").print(quarinixFragment.state.dateValue.getValue()) : "Kies een datum");

        LocalDate today = LocalDate.now();
        quarinixFragment.nextButton.setEnabled(date.isBefore(today.plusYears(1)));
        quarinixFragment.nextButton.setAlpha(quarinixFragment.nextButton.isEnabled() ? 1.0F : 0.4F);
        quarinixFragment.previousButton.setEnabled(date.isAfter(today));
        quarinixFragment.previousButton.setAlpha(quarinixFragment.previousButton.isEnabled() ? 1.0F : 0.4F);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quarinix, container, false);

        presenterRef = getAppComponent().getSettingsSource().getObservable();
        presenterRef.addValidator(this);

        // All three listeners are added before any value is set below; the int given to each
        // FormChangeListener is 0 for location, 1 for date and 2 for query.
        state = new QuarinixFormState();
        state.locationValue.addListener(new FormChangeListener(this, 0));
        state.dateValue.addListener(new FormChangeListener(this, 1));
        state.quarinixValue.addListener(new FormChangeListener(this, 2));

        dateLabel = (TextView) view.findViewById(R.id.quarinixDatum);
        dateLabel.setOnClickListener(new DateStepListener(this, 0));

        ItemLabeler shiftLabelProvider = new ShiftLabelProvider();
        adapter = new LabeledSpinnerAdapter<Locatie>(inflater, shiftLabelProvider, null);

        spinner = (Spinner) view.findViewById(R.id.quarinixLijst);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new SpinnerSelectionListener<Locatie>(state.locationValue));

        quarinixView = (QuarinixView) view.findViewById(R.id.quarinixView);
        quarinixView.setCellClickListener(this);

        loadingView = view.findViewById(R.id.loading);
        emptyText = (TextView) view.findViewById(R.id.empty);
        emptyText.setText("Geen quarinix bekend");

        nextButton = (FrameLayout) view.findViewById(R.id.nextDate);
        nextButton.setOnClickListener(new DateStepListener(this, 1));
        previousButton = (FrameLayout) view.findViewById(R.id.prevDate);
        previousButton.setOnClickListener(new DateStepListener(this, 2));

        Intent intent = getActivity().getIntent();
        // Today is set first, and it remains the date if the intent names a dienst that is not
        // found.
        state.dateValue.setValue(LocalDate.now());
        // An ARG_DIENST extra takes precedence: saved state is read only when the extra is absent,
        // even if the dienst lookup fails.
        if ((intent != null) && intent.hasExtra(ARG_DIENST)) {
            String dienstUid = intent.getStringExtra(ARG_DIENST);
            DienstAccessBase session = (DienstAccessBase) getAppComponent().getUpcomingSource().getValue();
            KeyedList<Dienst> diensten = (session == null ? ImmutableList.<Dienst>empty() : session.getDiensten());
            Dienst dienst = diensten.findByKey(dienstUid);
            if (dienst == null) return view;

            state.dateValue.setValue(dienst.getVan().toLocalDate());
            state.locationValue.setValue(dienst.getLocatie());
            return view;
        }

        if (savedInstanceState == null) return view;
        // Reads back the date that onSaveInstanceState stored as LocalDate's ISO string.
        LocalDate datum = LocalDate.parse(savedInstanceState.getString("quarinix_datum"));
        state.dateValue.setValue(datum);
        String locatieUid = savedInstanceState.getString("quarinix_locatie");
        // Without a saved location, locationValue stays unset, so onChanged may still choose one
        // when settings arrive.
        if (locatieUid == null) return view;
        KeyedList<Locatie> locationList = getAppComponent().getSettingsSource().getLocation();
        Locatie location = locationList.findByKey(locatieUid);
        state.locationValue.setValue(location);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenterRef.clear();
        if (loadTask != null) loadTask.cancelTask();
    }

    @Override
    public void onChanged(SettingsAccessBase oldValue, SettingsAccessBase value) {
        // A null list empties the spinner. A location is picked automatically only if none is
        // chosen yet: the single item, or else value.getDefaultLocatie().
        List<? extends Locatie> items = (value == null) ? Collections.<Locatie>emptyList() : value.getLocaties();
        adapter.setItems(items);
        if ((value != null) && !state.locationValue.hasValue())
            state.locationValue.setValue(items.size() == 1 ? items.get(0) : value.getDefaultLocatie());
    }

    final void showQuarinix(SterkteAccessBase model) {
        // A null model and a model with no rows both show the empty text and hide the table.
        boolean visible = (model != null) && !model.getRows().isEmpty();
        emptyText.setVisibility(visible ? View.GONE : View.VISIBLE);
        quarinixView.setVisibility(visible ? View.VISIBLE : View.GONE);

        // The table is filled using the date currently held in state.
        if (visible) quarinixView.populate(model, state.dateValue.getValue());
    }

    @Override
    public void refresh() {
        // Forces a reload of the current query; with no query it only clears the table.
        loadQuarinix(state.quarinixValue.getValue(), true);
    }

    public void openDeelnamePager(int column, int offset, int interval, int size) {
        // Passes the date, the location uid and the clicked cell's column, offset, interval and
        // size to the pager activity; a location must already be selected.
        startActivity(QuarinixDeelnamePagerActivity.newIntent(getActivity(), state.dateValue.getValue(), state.locationValue.getValue().getUid(), column, offset, interval, size));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only values that are set get saved, under the keys that onCreateView reads back.
        if (state.dateValue.hasValue())
            outState.putString("quarinix_datum", state.dateValue.getValue().toString());
        if (state.locationValue.hasValue())
            outState.putString("quarinix_locatie", state.locationValue.getValue().getUid());
    }

    @Override
    public void onStart() {
        super.onStart();
        presenterRef.attach(true);
        state.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenterRef.detach();
        state.suspend();
    }
}
