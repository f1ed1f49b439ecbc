/*
 * Lists Address items, each row showing one line of text built by PersoonListAdapter.
 */
package com.ag5.android.shift.ui;

import ui.ItemListFragment;

import adapter.ItemAdapter;

import android.view.LayoutInflater;

import model.Address;

public class PersoonListFragment extends ItemListFragment<Address> {
    @Override
    protected ItemAdapter<Address> createAdapter(LayoutInflater inflater) {
        return new PersoonListAdapter(inflater);
    }
}
