/*
 * Adapter between an item list and a spinner. When a hint is present it shifts every item down one
 * row, and each method that maps rows to items applies that offset. setItems and setHint notify
 * the spinner so that it reads the counts and rows again.
 */
package spinner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import label.ItemLabeler;

/**
 * Spinner adapter showing each item through an ItemLabeler. With a hint, row 0 shows the hint text
 * and holds no item.
 */
public class LabeledSpinnerAdapter<T> extends BaseAdapter {
    private final LayoutInflater inflater;
    private final ItemLabeler labeler;
    private SpinnerHint hint;
    /**
     * Never null: setItems turns a null argument into an empty list.
     */
    private List<? extends T> items = Collections.emptyList();

    public LabeledSpinnerAdapter(LayoutInflater inflater, ItemLabeler labeler, SpinnerHint hint) {
        this.inflater = inflater;
        this.labeler = labeler;
        this.hint = hint;
    }

    public void setItems(List<? extends T> items) {
        // The list is kept, not copied; later changes to it show only after the next notify.
        this.items = items == null ? Collections.<T>emptyList() : items;
        notifyDataSetChanged();
    }

    public void setHint(SpinnerHint hint) {
        this.hint = hint;
        notifyDataSetChanged();
    }

    /**
     * The row of the item, counting the hint row; -1 when the item is not listed.
     */
    public int positionOf(T item) {
        int index = items.indexOf(item);
        // With a hint, items [a, b, c] and item b: indexOf gives 1, so the row is 2. Without a
        // hint the row stays 1.
        return index < 0 ? -1 : index + (hint == null ? 0 : 1);
    }

    @Override
    public int getCount() {
        // The hint takes one extra row, so three items give a count of 4.
        return items.size() + (hint == null ? 0 : 1);
    }

    @Override
    public T getItem(int position) {
        if (hint == null) return items.get(position);
        // Row 0 is the hint and yields null; with three items, row 3 maps to items index 2.
        return position == 0 ? null : items.get(position - 1);
    }

    /**
     * Ids follow the item, not the row, so the spinner reports a new selection when the list is
     * replaced under an unchanged row. A row outside the list, such as the -1 of an unlisted item,
     * has no item.
     */
    @Override
    public long getItemId(int position) {
        T item = position < 0 || position >= getCount() ? null : getItem(position);
        // A null item, from the hint row or from a row outside the list, gives -1. Other rows use
        // hashCode, so equal items share an id.
        return item == null ? -1 : item.hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed spinner and the dropdown use different platform layouts but are bound the
        // same way.
        return bindView(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bindView(int position, View convertView, ViewGroup parent, int layoutId) {
        // Reuses the recycled view when one is given; that view comes from the same layout, which
        // holds android.R.id.text1.
        View view = convertView == null ? inflater.inflate(layoutId, parent, false) : convertView;
        // A null item stands for the hint row and shows the hint text; every other row goes
        // through the labeler.
        T item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item == null ? hint.getText() : labeler.label(item));
        return view;
    }
}
