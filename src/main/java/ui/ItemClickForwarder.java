/*
 * Forwards list item clicks to ItemListFragment.dispatchItemClick with the fragment it was built
 * for, casting the parent to ListView, so that fragment can notify its selection listeners.
 */
package ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ItemClickForwarder implements AdapterView.OnItemClickListener {
    final ItemListFragment itemListFragment;

    ItemClickForwarder(ItemListFragment itemListFragment) {
        this.itemListFragment = itemListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ItemListFragment.dispatchItemClick(itemListFragment, (ListView) parent, view, position, id);
    }

}
