package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.AttachedChild;
import com.ag5.android.shift.R;
import domain.Dienst;
import domain.DienstSchedule;
import listeners.ChangeListener;
import screens.BaseFragment;
import text.Preconditions;
import timeformat.TimeInterval;

/**
 * Shows one dienst, looked up by id in the store, and redraws whenever that entry changes.
 */
public class DienstDetailFragment extends BaseFragment implements ChangeListener {

    private AttachedChild<DienstSchedule> dataLoader;

    private String dienstId;

    @Override
    public void onDataChanged(Object o, Object o1) {
        Dienst oldValue = (Dienst) o;
        Dienst newValue = (Dienst) o1;

        // A null new value leaves the current display untouched, and nothing is drawn before the
        // view exists.
        if (newValue != null) {
            View view = F();
            if (view != null) {

                TimeInterval interval = new TimeInterval(newValue.getStart(), newValue.getEnd());

                ((TextView) view.findViewById(R.id.time)).setText(interval.formatRange());
                ((TextView) view.findViewById(R.id.type)).setText(newValue.getType().getName());
                View typeListTitle = view.findViewById(R.id.type_list_title);
                View typeListDivider = view.findViewById(R.id.type_list_title_divider);
                // An empty type list hides its title and divider; the old rows are not cleared
                // here.
                if (newValue.getTypeList().isEmpty()) {
                    typeListTitle.setVisibility(View.GONE);
                    typeListDivider.setVisibility(View.GONE);
                } else {

                    ViewGroup typeList = (ViewGroup) view.findViewById(R.id.typelist);

                    // Cleared first so repeated changes do not stack duplicate rows.
                    typeList.removeAllViews();

                    LayoutInflater inflater = LayoutInflater.from(n());
                    for (int i = 0; i < newValue.getTypeList().size(); i++) {

                        TextView listItem = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, typeList, false);
                        // Each entry is cast to CharSequence, so the type list must hold text.
                        listItem.setText((CharSequence) newValue.getTypeList().get(i));
                        typeList.addView(listItem);
                        View divider = new View(n());
                        // A 1-pixel divider goes between rows, never after the last; with 3 types
                        // there are 2 dividers.
                        if (i < newValue.getTypeList().size() - 1) {

                            divider.setBackgroundResource(R.color.hover_color);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                            divider.setLayoutParams(layoutParams);
                            typeList.addView(divider);
                        }
                    }
                    typeListTitle.setVisibility(View.VISIBLE);
                    typeListDivider.setVisibility(View.VISIBLE);
                }


                // Null or empty notes hide the title and divider; the old text stays in the hidden
                // view.
                if (Preconditions.isNullOrEmpty(newValue.getNotes())) {

                    view.findViewById(R.id.notes_title).setVisibility(View.GONE);
                    view.findViewById(R.id.notes_title_divider).setVisibility(View.GONE);


                } else {
                    view.findViewById(R.id.notes_title).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.notes_title_divider).setVisibility(View.VISIBLE);

                    ((TextView) view.findViewById(R.id.notes)).setText(newValue.getNotes());
                }

                // Same rule as notes: the section is shown only when text is present.
                if (Preconditions.isNullOrEmpty(newValue.getImportantNote())) {

                    view.findViewById(R.id.important_note_title).setVisibility(View.GONE);
                    view.findViewById(R.id.important_note_title_divider).setVisibility(View.GONE);

                } else {
                    view.findViewById(R.id.important_note_title).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.important_note_title_divider).setVisibility(View.VISIBLE);

                    ((TextView) view.findViewById(R.id.important_note)).setText(newValue.getImportantNote());
                }

            }

        }

    }

    @Override
    public void O(Bundle savedInstanceState) {
        super.O(savedInstanceState);

        // The loader is created before the id is known; the listener is attached below.
        dataLoader = getAppComponent().getStore().createChild();

        // With no saved state, the bundle from q() must supply the id; if both are missing,
        // startup fails.
        if (savedInstanceState == null) {
            if (q() == null) {
                throw new IllegalStateException();
            } else {
                savedInstanceState = q();
            }
        }
        // A missing "DIENST" key yields a null id, which is then used as the child key.
        dienstId = savedInstanceState.getString("DIENST");

        dataLoader.child(DienstSchedule.descriptor.diensteField).child(dienstId).addListener(this);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentLauout = inflater.inflate(R.layout.dienst_details, container, false);


        return fragmentLauout;
    }

    @Override
    public void R() {
        // The loader is cleared before the superclass call.
        dataLoader.clear();
        super.R();

    }

    @Override
    public void W() {
        dataLoader.detach();
        super.W();
    }

    @Override
    public void Y() {
        super.Y();
        // The superclass call runs first, then the loader attaches.
        dataLoader.attach(true);
    }

    @Override
    public void Z(Bundle outState) {
        // Saved under the same key that O reads back.
        outState.putString("DIENST", dienstId);

    }


}
