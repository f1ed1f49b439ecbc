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
import domain.Dienst;
import domain.DienstSchedule;
import app.ui.ReservationFragment;
import app.ui.ScrollTopListener;
import loader.LoaderCallbacks;
import progress.ProgressCallback;
import ui.SelectionListener;
import app.util.Utils;

import java.util.List;

/**
 * Lists the dienste of the current schedule; a row click opens the detail screen.
 */
public class DienstListFragment extends BaseLoaderFragment implements ProgressCallback, SelectionListener {

    SwipeRefreshLayout refreshLayout;


    ReservationFragment dienstList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentLauout = inflater.inflate(R.layout.dienst_list, container, false);

        refreshLayout = (SwipeRefreshLayout) fragmentLauout.findViewById(R.id.swipe_container);
        Utils.setSwipeColors(refreshLayout);
        refreshLayout.p(this);
        dienstList = new ReservationFragment(1);
        // Row clicks arrive in onItemClick below.
        dienstList.setSelectionListener(this);
        FragmentManager manager = r();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.b(R.id.dienst_list, dienstList);

        transaction.d();

        return fragmentLauout;
    }

    @Override
    protected LoaderCallbacks createCallback() {
        return new DienstLoaderCallback(this, n());
    }


    @Override
    public void onItemClick(Object item) {
        Dienst d = (Dienst) item;
        Intent intent = new Intent(n(), DienstDetailActivity.class);
        // Same "DIENST" key that the detail screen reads.
        intent.putExtra("DIENST", d.getId());

        x0(intent);
    }

    @Override
    public void onDataChanged(Object oldValue, Object newValue) {
        DienstSchedule old = (DienstSchedule) oldValue;
        DienstSchedule schedule = (DienstSchedule) newValue;
        // A null schedule hands a null list, not an empty one, to dienstList.
        List<Dienst> dienstSchedules = null;
        if (schedule != null) {
            dienstSchedules = schedule.getDienste();
        }
        dienstList.setItems(dienstSchedules);


    }

    @Override
    public void a0() {
        super.a0();

        // Needs refreshLayout, which is set in onCreateView, to be assigned already.
        dienstList.setOnScrollListener(new ScrollTopListener(refreshLayout));

    }


    @Override
    public void onStep() {
        // Every progress step triggers a full reload.
        reload();
    }


}
