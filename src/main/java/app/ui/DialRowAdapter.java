/*
 * Binds each SterkteDeelname row to its name, detail and phone views and wires a dial button that
 * opens the phone dialer. Whether the phone text and the button show follows the owning
 * PhoneListFragment's showPhone flag, read at bind time, so the fragment must refresh the adapter
 * when the flag changes. bind stores the adjusted number in the button's tag, and onClick reads it
 * back.
 */
package app.ui;

import adapter.ItemAdapter;
import model.SterkteDeelname;
import com.google.common.base.Strings;
import json.codec.StringUtils;

import com.ag5.android.shift.R;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

class DialRowAdapter extends ItemAdapter<SterkteDeelname> implements View.OnClickListener
{
    final PhoneListFragment owner;

    @Override
    protected void bind(View view, SterkteDeelname value, int index)
    {
        TextView nameView = (TextView) view.findViewById(R.id.text_image_label);
        nameView.setText(value.getNaam());

        TextView typeText = (TextView) view.findViewById(R.id.text_type);
        typeText.setText(value.getDetail());

        TextView phoneText = (TextView) view.findViewById(R.id.text_phone);
        phoneText.setText(value.getTel());
        phoneText.setVisibility(owner.showPhone ? View.VISIBLE : View.GONE);

        View dialButton = view.findViewById(R.id.btn_dial);
        dialButton.setVisibility(!Strings.isNullOrEmpty(value.getTel()) && owner.showPhone ? View.VISIBLE : View.GONE);

        // prefix nine-digit numbers with a leading zero
        String number = value.getTel();
        if (!Strings.isNullOrEmpty(number))
        {
            // For example, the nine-character number 612345678 becomes 0612345678; numbers of any
            // other length pass through unchanged.
            if (number.length() == 9)
                number = StringUtils.concat("0", number);
        }

        dialButton.setTag(number);
        dialButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        // Nothing happens without a listener; the listener must also be a Fragment, or the cast
        // fails.
        if (owner.listener != null)
        {
            // The tag was set in bind; trim removes surrounding spaces before the tel: URI is
            // built.
            String number = view.getTag().toString();
            Fragment host = (Fragment) owner.listener;
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(StringUtils.newBuilder("tel:").append(number.trim()).toString()));
            host.startActivity(intent);
        }
    }

    DialRowAdapter(PhoneListFragment owner, LayoutInflater inflater)
    {
        super(inflater, R.layout.component_dial_list_row);
        this.owner = owner;
    }
}
