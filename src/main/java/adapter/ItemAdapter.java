/*
 * Shows a replaceable list in a list view: getView reuses the recycled row or inflates layoutId
 * without attaching it, and the subclass's bind fills it. setItems swaps the list and notifies
 * observers.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Collections;
import java.util.List;

/**
 * List adapter over a replaceable item list; each row is inflated from one layout and filled by
 * bind.
 */
public abstract class ItemAdapter<E> extends BaseAdapter {

    private final LayoutInflater inflater;
    private final int layoutId;
    /**
     * Empty until setItems, so getCount starts at 0.
     */
    private List<E> items = Collections.emptyList();

    public ItemAdapter(LayoutInflater inflater, int layoutId) {
        this.inflater = inflater;
        this.layoutId = layoutId;
    }

    protected abstract void bind(View view, E item, int position);

    public void setItems(List<E> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public E getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView == null ? inflater.inflate(layoutId, parent, false) : convertView;
        // Runs for recycled rows too, so bind must reset every view it touches.
        bind(view, getItem(position), position);
        return view;
    }
}
