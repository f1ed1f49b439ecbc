/*
 * Screen that searches persons for a swap within a given period and returns the chosen one as an
 * activity result. Submitting the search text stores a PersonenVoorRuilQuery, or null for fewer
 * than two characters, in searchQuery. Its DienstChangeListener then calls loadPersonen, which
 * cancels the previous search and either clears the list or starts a CachedLoadTask whose callback
 * fills personList. The keyboard is requested on start and hidden on stop.
 */
package com.ag5.android.shift.activity.aanvraag.ruil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;

import androidx.fragment.app.FragmentActivity;

import cache2.CacheEntry;

import com.ag5.android.shift.R;
import com.ag5.android.shift.ShiftApplication;
import com.ag5.android.shift.ui.PersoonListFragment;

import model.Address;
import model.PersoonAccessBase;
import model.PersonenVoorRuilQuery;

import app.observable.ValueHolder;

import org.joda.time.DateTime;

import app.task.CachedLoadTask;

import ui.SelectionListener;

import app.util.Utils;

import app.value.PersonenVoorRuilQueryValue;

public class KiesPersoonActivity extends FragmentActivity
        implements SearchView.OnQueryTextListener, SelectionListener {

    public static final String RESULT_PERSOON = "person";

    PersoonListFragment personList;
    private SearchView searchView;
    private DateTime fromDate;
    private DateTime toDate;
    private ValueHolder<PersonenVoorRuilQuery> searchQuery;

    private CachedLoadTask<PersoonAccessBase> searchTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_kies_persoon);

        // The period comes from the "from" and "to" DateTime extras put by
        // RuilAanvraagActivity.openKiesPersoon. Starting without both fails at once.
        if (getIntent() == null || !getIntent().hasExtra("from") || !getIntent().hasExtra("to")) {
            throw new IllegalStateException("missing arg from, to");
        }

        fromDate = (DateTime)getIntent().getSerializableExtra("from");
        toDate = (DateTime)getIntent().getSerializableExtra("to");

        // Looked up in the layout rather than added here, so the layout must hold the fragment
        // under this id.
        personList = (PersoonListFragment)getSupportFragmentManager().findFragmentById(R.id.activity_search_persoon_list);
        // Starts as null, so nothing loads until a query of at least two characters is set.
        searchQuery = new ValueHolder<PersonenVoorRuilQuery>(null);
        searchQuery.addListener(new DienstChangeListener(this, 1));

        searchView = (SearchView)findViewById(R.id.activity_search_persoon_input);
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        searchView.setOnQueryTextListener(this);
        searchView.requestFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (searchTask != null) {
            searchTask.cancelTask();
        }
    }

    /**
     * Trimming comes first, so " a " gives null and clears the list, while " ab " builds a query
     * from the period and "ab".
     */
    private void search(String query) {
        query = query.trim();
        searchQuery.setValue((query.length() < 2) ? null : new PersonenVoorRuilQueryValue(20, fromDate, toDate, query));
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        search(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        return false;
    }

    @Override
    public void onItemSelected(Object object) {
        Address persoon = (Address)object;
        Intent data = new Intent();
        Utils.putStorableExtra(data, RESULT_PERSOON, persoon);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs the text still in the field before resuming the holder, so returning to the screen
        // rebuilds its query.
        search(searchView.getQuery().toString());
        searchQuery.resume();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Suspends the query holder and hides the keyboard tied to the search field's window.
        searchQuery.suspend();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
    }

    static void loadPersonen(KiesPersoonActivity activity, PersonenVoorRuilQuery query) {
        // Cancelling first keeps an earlier, slower search from overwriting newer results.
        if (activity.searchTask != null) {
            activity.searchTask.cancelTask();
        }

        if (query == null) {
            activity.personList.clearItems();
        } else {
            // The query selects an entry of getPersonenVoorRuilCache, which CachedLoadTask then
            // loads.
            CacheEntry<PersoonAccessBase> resource = ((ShiftApplication)activity.getApplication()).getComponent().getPersonenVoorRuilCache().withSource(query);
            activity.searchTask = new CachedLoadTask<PersoonAccessBase>(activity, resource);
            // Kind 1 hides the keyboard when the load starts and fills personList when it ends.
            activity.searchTask.setCallback(new ActivityTaskCallback(activity, activity, 1));
            activity.searchTask.execute();
        }
    }

    /**
     * Used by the kind 1 callback when a search starts.
     */
    static void hideKeyboard(KiesPersoonActivity activity) {
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.searchView.getWindowToken(), 0);
    }
}
