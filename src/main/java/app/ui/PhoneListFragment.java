/*
 * List fragment of SterkteDeelname rows; its adapter reads listener and showPhone directly from
 * these package-private fields.
 */
package app.ui;

import adapter.ItemAdapter;
import model.SterkteDeelname;
import ui.ItemListFragment;

import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public class PhoneListFragment extends ItemListFragment<SterkteDeelname>
{
    PhoneListListener listener;

    boolean showPhone;

    @Override
    protected ItemAdapter<SterkteDeelname> createAdapter(LayoutInflater inflater)
    {
        return new DialRowAdapter(this, inflater);
    }

    public void setListener(PhoneListListener listener)
    {
        this.listener = listener;
    }

    public void setShowPhone(boolean showPhone)
    {
        // Notifies only on an actual change, so the rows rebind and pick up the new visibility of
        // the phone text and the dial button.
        if(this.showPhone != showPhone)
        {
            this.showPhone = showPhone;

            // make a refresh
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // An empty StateListDrawable gives the list no selection highlight.
        getListView().setSelector(new StateListDrawable());
    }
}
