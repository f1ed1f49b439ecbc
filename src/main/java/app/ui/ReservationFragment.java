/*
 * List fragment that picks its row adapter by adapterType: 0 uses a ReservationAdapter, and any
 * other value uses a DienstRowAdapter bound to this fragment.
 */
package app.ui;

import adapter.ItemAdapter;
import ui.ItemListFragment;

import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public class ReservationFragment extends ItemListFragment
{
    final public int adapterType;

    /**
     * Used when the fragment manager restores a fragment; every host replaces it with a new one.
     */
    public ReservationFragment()
    {
        // A restored instance therefore gets adapterType 0.
        this(0);
    }

    public ReservationFragment(int adapterType)
    {
        super();
        this.adapterType = adapterType;
    }

    @Override
    protected ItemAdapter createAdapter(LayoutInflater inflater)
    {
        switch (adapterType)
        {
            case 0:
                return new ReservationAdapter(inflater);
        }

        return new DienstRowAdapter(this, inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Only type 0 gets the empty selector that hides the selection highlight; other types keep
        // the list's default.
        switch (adapterType)
        {
            case 0:
                getListView().setSelector(new StateListDrawable());
                break;
        }
    }
}
