/*
 * Abstract fragment that shows a list of items, with a progress indicator in its place until the
 * items arrive. onCreateView inflates the layout, asks the subclass for an adapter through
 * createAdapter and hides both containers; setItems then fills the adapter and picks which
 * container to show. Clicks reach dispatchItemClick through an ItemClickForwarder. It hands the
 * clicked item first to the attached activity, if that activity is a SelectionListener, and then
 * to each listener added with addSelectionListener. Methods that touch the views or the adapter
 * need onCreateView to have run.
 */
package ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import adapter.ItemAdapter;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A fragment showing a list of items.
 */
public abstract class ItemListFragment<E> extends Fragment {

    private View progressContainer;
    private View listContainer;

    private ItemAdapter<E> adapter;

    private ListView listView;

    private final AdapterView.OnItemClickListener onClickListener = new ItemClickForwarder(this);

    /**
     * Set in onAttach only when the host activity implements SelectionListener, and cleared again
     * in onDetach.
     */
    private SelectionListener<E> selectionListener;

    /**
     * Created on the first addSelectionListener call and skipped on click while still null;
     * listeners are never removed, and one added twice is notified twice.
     */
    private List<SelectionListener<E>> selectionListeners;


    static void dispatchItemClick(ItemListFragment itemListFragment, ListView parent, View view, int position, long id) {
        if (itemListFragment.selectionListener != null) {
            // The item is looked up by position in the adapter separately for each listener, with
            // the activity first.
            itemListFragment.selectionListener.onItemSelected(itemListFragment.adapter.getItem(position));
        }
        if (itemListFragment.selectionListeners != null) {
            for (SelectionListener listener : (List<SelectionListener>) itemListFragment.selectionListeners) {
                listener.onItemSelected(itemListFragment.adapter.getItem(position));
            }
        }
    }


    /**
     * Called on each onCreateView with its inflater; the returned adapter becomes the list view's
     * adapter and the one getAdapter returns.
     */
    protected abstract ItemAdapter<E> createAdapter(LayoutInflater inflater);

    /**
     * Returns the {@link ItemAdapter} backing the list.
     */
    protected ItemAdapter<E> getAdapter() {
        return adapter;
    }

    /**
     * Returns the {@link ListView} backing the list.
     */
    protected ListView getListView() {
        return listView;
    }

    /**
     * Convenience method for checking if there are items.
     */
    public boolean hasItems() {
        return adapter.getCount() > 0;
    }


    public void setItems(List<E> items) {
        // A null list means loading, so the progress indicator shows and the adapter gets an empty
        // list; any non-null list, even an empty one, shows the list container.
        setContentShown(items != null);
        adapter.setItems(items == null ? Collections.<E>emptyList() : items);
    }


    public void clearItems() {
        // Passes a non-null empty list, so the list container shows its empty view rather than the
        // progress indicator.
        setItems(Collections.<E>emptyList());
    }

    /**
     * Sets whether the content or the progress indicator is visible.
     */
    public void setContentShown(boolean shown) {
        // Exactly one container is visible afterwards; GONE also frees the hidden one's layout
        // space.
        listContainer.setVisibility(shown ? View.VISIBLE : View.GONE);
        progressContainer.setVisibility(shown ? View.GONE : View.VISIBLE);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        listView.setOnScrollListener(listener);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SelectionListener) {
            // The cast does not check the listener's item type against E.
            selectionListener = (SelectionListener<E>) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.list_view, container,
                false);
        progressContainer = v.findViewById(ViewIds.progressContainer);
        listContainer = v.findViewById(ViewIds.listContainer);
        listView = (ListView) v.findViewById(android.R.id.list);

        TextView empty = (TextView) v.findViewById(android.R.id.empty);

        // The list shows this TextView whenever the adapter has no items.
        listView.setEmptyView(empty);

        adapter = createAdapter(inflater);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(onClickListener);
        listView.setVerticalFadingEdgeEnabled(true);
        // A click also marks that row as the list's single checked item.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Both containers start hidden; nothing shows until setItems or setContentShown picks one.
        progressContainer.setVisibility(View.GONE);
        listContainer.setVisibility(View.GONE);


        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity so a detached fragment no longer notifies it on clicks.
        selectionListener = null;
    }

    public void addSelectionListener(SelectionListener<E> listener) {
        if (selectionListeners == null) {
            selectionListeners = new ArrayList<SelectionListener<E>>();
        }
        selectionListeners.add(listener);
    }

}
