/*
 * Shows one dienst: its time range, getLocatie().getNaam(), the getMutaties list, getTaak and
 * getMutatieInfoBeknopt. onCreate reads the id under "DIENST" and passes this fragment to
 * addValidator on the node for that id under the schedule's services. onChanged redraws the layout
 * from the Dienst it receives. The loader is attached in onResume, detached in onPause and cleared
 * in onDestroy. Text sections that are null or empty are hidden together with their titles and
 * dividers.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.AttachedChild;
import com.ag5.android.shift.R;
import com.google.common.base.Strings;
import model.Dienst;
import model.DienstAccessBase;
import listeners.ChangeListener;
import screens.BaseFragment;
import timeformat.TimeInterval;

public class DienstDetailFragment extends BaseFragment implements ChangeListener {

    /**
     * The root schedule observable; onCreate narrows it to one dienst node for registration, while
     * attach, detach and clear act on this root.
     */
    private AttachedChild<DienstAccessBase> dataLoader;

    /**
     * Id of the shown dienst, taken from the arguments or saved state and written back under
     * "DIENST".
     */
    private String dienstId;

    @Override
    public void onChanged(Object o, Object o1) {
        // The second argument is the new dienst; a null one leaves the views as they were.
        Dienst newValue = (Dienst) o1;

        if (newValue != null) {
            View view = getView();
            // getView is null before onCreateView or after the view is destroyed, and then the
            // update is dropped.
            if (view != null) {

                // Built from the start (getVan) and end (getTot) of the dienst.
                TimeInterval interval = new TimeInterval(newValue.getVan(), newValue.getTot());

                ((TextView) view.findViewById(R.id.time)).setText(interval.formatRange());
                ((TextView) view.findViewById(R.id.type)).setText(newValue.getLocatie().getNaam());
                View typeListTitle = view.findViewById(R.id.type_list_title);
                View typeListDivider = view.findViewById(R.id.type_list_title_divider);
                // With no mutaties, the section title and its divider are hidden.
                if (newValue.getMutaties().isEmpty()) {
                    typeListTitle.setVisibility(View.GONE);
                    typeListDivider.setVisibility(View.GONE);
                } else {

                    ViewGroup typeList = (ViewGroup) view.findViewById(R.id.typelist);

                    // Cleared first so that each update rebuilds the rows instead of adding to
                    // those from the last call.
                    typeList.removeAllViews();

                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    for (int i = 0; i < newValue.getMutaties().size(); i++) {

                        TextView listItem = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, typeList, false);
                        // Each element is cast to CharSequence, so the list must hold text.
                        listItem.setText((CharSequence) newValue.getMutaties().get(i));
                        typeList.addView(listItem);
                        View divider = new View(getActivity());
                        // Dividers go only between rows; for example, three mutaties give three
                        // rows and two dividers.
                        if (i < newValue.getMutaties().size() - 1) {

                            divider.setBackgroundResource(R.color.hover_color);
                            // A full-width line one pixel high, since LayoutParams sizes are in
                            // pixels.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                            divider.setLayoutParams(layoutParams);
                            typeList.addView(divider);
                        }
                    }
                    typeListTitle.setVisibility(View.VISIBLE);
                    typeListDivider.setVisibility(View.VISIBLE);
                }


                // Null and empty notes both hide the section; otherwise its title, divider and
                // text are shown.
                if (Strings.isNullOrEmpty(newValue.getTaak())) {

                    view.findViewById(R.id.notes_title).setVisibility(View.GONE);
                    view.findViewById(R.id.notes_title_divider).setVisibility(View.GONE);


                } else {
                    view.findViewById(R.id.notes_title).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.notes_title_divider).setVisibility(View.VISIBLE);

                    ((TextView) view.findViewById(R.id.notes)).setText(newValue.getTaak());
                }

                // The same rule applies to the short info: null or empty hides its title and
                // divider, otherwise they show with the text.
                if (Strings.isNullOrEmpty(newValue.getMutatieInfoBeknopt())) {

                    view.findViewById(R.id.important_note_title).setVisibility(View.GONE);
                    view.findViewById(R.id.important_note_title_divider).setVisibility(View.GONE);

                } else {
                    view.findViewById(R.id.important_note_title).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.important_note_title_divider).setVisibility(View.VISIBLE);

                    ((TextView) view.findViewById(R.id.important_note)).setText(newValue.getMutatieInfoBeknopt());
                }

            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dataLoader = getAppComponent().getUpcomingSource().getObservable();

        // With no saved state, the arguments must supply the id; if both are missing,
        // startup fails.
        if (savedInstanceState == null) {
            if (getArguments() == null) {
                throw new IllegalStateException();
            } else {
                savedInstanceState = getArguments();
            }
        }
        // Read before registering, because the id picks the node to follow.
        dienstId = savedInstanceState.getString("DIENST");

        // Walks to the services field of the schedule descriptor, then to the child keyed by
        // dienstId, and passes this fragment to that node's addValidator.
        dataLoader.nodeFor(DienstAccessBase.descriptor.services).nodeFor(dienstId).addValidator(this);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentLauout = inflater.inflate(R.layout.dienst_details, container, false);


        return fragmentLauout;
    }

    @Override
    public void onDestroy() {
        // Runs after onPause has already detached the loader.
        dataLoader.clear();
        super.onDestroy();

    }

    @Override
    public void onPause() {
        // Pairs with attach(true) in onResume.
        dataLoader.detach();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        dataLoader.attach(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same key that onCreate reads back.
        outState.putString("DIENST", dienstId);

    }


}
