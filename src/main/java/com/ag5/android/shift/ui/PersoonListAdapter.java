package com.ag5.android.shift.ui;

import adapter.ItemAdapter;

import app.util.Utils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import model.Address;

class PersoonListAdapter extends ItemAdapter<Address> {

    PersoonListAdapter(LayoutInflater inflater) {
        // Uses the platform one-line row, whose only TextView has the id android.R.id.text1 that
        // bind looks up.
        super(inflater, android.R.layout.simple_list_item_1);
    }

    @Override protected void bind(View view, Address item, int position) {
        String text = Utils.formatAddress(item);
        TextView tv = (TextView) view.findViewById(android.R.id.text1);
        tv.setText(text);
    }
}
