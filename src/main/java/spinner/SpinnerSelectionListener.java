/*
 * Passes spinner selections on to a ValueHolder. Each selection event stores the adapter's item
 * for that row, so the holder mirrors what the spinner shows, with null for the hint row.
 */
package spinner;

import android.widget.AdapterView;

import app.observable.ValueHolder;

import android.view.View;

/**
 * Writes the selected item into a holder; the hint row and no selection write null.
 */
public class SpinnerSelectionListener<T> implements AdapterView.OnItemSelectedListener {
    private final ValueHolder<T> holder;

    public SpinnerSelectionListener(ValueHolder<T> holder) {
        this.holder = holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition asks the adapter, whose hint row returns null. The cast is unchecked,
        // so the adapter must hold items of type T.
        holder.setValue((T) parent.getItemAtPosition(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Fired when the selection disappears, for example after the list empties, so the holder
        // drops any stale value.
        holder.setValue(null);
    }
}
