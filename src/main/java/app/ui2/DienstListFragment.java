/*
 * Shows the schedule as a list in a child ReservationFragment inside a SwipeRefreshLayout.
 * onChanged hands the diensten, or null, to that list. A swipe calls refresh, and the
 * DienstLoaderCallback from createCallback sets the refresh spinner and content display as loads
 * start and end. Choosing a row opens DienstDetailActivity with the dienst's uid.
 */
package app.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ag5.android.shift.R;
import com.ag5.android.shift.activity.dienst.DienstDetailActivity;
import app.task.ActivityTask;
import model.Dienst;
import model.DienstAccessBase;
import app.ui.ReservationFragment;
import app.ui.ScrollTopListener;
import ui.SelectionListener;
import app.util.Utils;

import java.util.List;

public class DienstListFragment extends BaseLoaderFragment implements SwipeRefreshLayout.OnRefreshListener, SelectionListener {

    /**
     * Read by DienstLoaderCallback, which sets its refreshing state.
     */
    SwipeRefreshLayout refreshLayout;


    /**
     * Also read by DienstLoaderCallback, which checks hasItems and calls setContentShown.
     */
    ReservationFragment dienstList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentLauout = inflater.inflate(R.layout.dienst_list, container, false);

        refreshLayout = (SwipeRefreshLayout) fragmentLauout.findViewById(R.id.swipe_container);
        Utils.setSwipeColors(refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        // A new child fragment is created on every onCreateView.
        dienstList = new ReservationFragment(1);
        // Row clicks arrive in onItemSelected below.
        dienstList.addSelectionListener(this);
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Replaces whatever child sits in the dienst_list container, so recreating the view
        // doesn't stack two lists.
        transaction.replace(R.id.dienst_list, dienstList);

        // commit schedules the transaction instead of running it at once.
        transaction.commit();

        return fragmentLauout;
    }

    @Override
    protected ActivityTask<DienstAccessBase> createCallback() {
        // The callback holds this fragment and reaches into its refreshLayout and dienstList.
        return new DienstLoaderCallback(this, getActivity());
    }


    @Override
    public void onItemSelected(Object item) {
        Dienst d = (Dienst) item;
        Intent intent = new Intent(getActivity(), DienstDetailActivity.class);
        // Only the uid is passed, under DienstDetailActivity.ARG_DIENST.
        intent.putExtra(DienstDetailActivity.ARG_DIENST, d.getUid());

        startActivity(intent);
    }

    @Override
    public void onChanged(DienstAccessBase oldValue, DienstAccessBase schedule) {
        // A null schedule passes null to setItems instead of an empty list.
        List<Dienst> dienstSchedules = null;
        if (schedule != null) {
            dienstSchedules = schedule.getDiensten();
        }
        dienstList.setItems(dienstSchedules);


    }

    @Override
    public void onStart() {
        super.onStart();

        // Set in onStart, after onCreateView has created both the list and refreshLayout.
        dienstList.setOnScrollListener(new ScrollTopListener(refreshLayout));

    }


    @Override
    public void onRefresh() {
        // Every swipe triggers a full reload.
        refresh();
    }


}
