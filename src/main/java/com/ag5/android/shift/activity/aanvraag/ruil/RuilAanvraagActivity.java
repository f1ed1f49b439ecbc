/*
 * Screen that builds and submits a swap request from the values in RuilViewModel. Choosing each
 * value opens KiesDienstActivity or KiesPersoonActivity for a result, and onActivityResult writes
 * the returned object into the model. Listeners cascade: a new eigenDienst clears vervanger, a new
 * vervanger clears vervangendeDienst, and any model change enables submit only while the model is
 * valid. Submitting asks for confirmation, then runs RuilSubmitTask with a kind 2 callback that
 * shows a progress dialog and closes the screen on success.
 */
package com.ag5.android.shift.activity.aanvraag.ruil;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ag5.android.shift.R;
import com.ag5.android.shift.activity.MainShiftActivity;

import model.Address;
import model.ShiftCommand;
import model.Dienst;

import org.joda.time.DateTime;

import app.schedule.RequestKind;

import screens.ShiftActivity;

import app.task.ResultTask;

import app.util.Utils;

import app.value.EenzijdigeRuilAanvraagCommandValue;
import app.value.RuilAanvraagCommandValue;

import app.ui.model.RuilViewModel;

/**
 * Swap request screen. eigenDienst holds the own shift, vervanger the replacement person and
 * vervangendeDienst the optional replacement shift.
 */
public class RuilAanvraagActivity extends ShiftActivity {

    /**
     * These keys serve both the launch extras and the saved instance state, so a restored screen
     * and a fresh one read their values the same way.
     */
    public static final String ARG_EIGEN_DIENST = "dienst";
    public static final String ARG_VERVANGER = "vervanger";
    public static final String ARG_VERVANGENDE_DIENST = "vervangendedienst";

    private RuilViewModel viewModel;

    Button submitButton;
    private TextView vervangerLabel;
    private TextView dienstLabel;
    private DienstKeuzeView vervangendeDienstView;
    private TextView vervangerNameView;
    private ProgressDialog progressDialog;

    /**
     * Held so that a new submit or onDestroy can reset the previous task.
     */
    private ResultTask<ShiftCommand,Void> submitTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ruil_aanvraag);

        viewModel = new RuilViewModel();
        // Kind 0 watches validity, while kinds 1 and 2 run the clearing cascade in onDienstChanged
        // and onVervangerChanged.
        viewModel.addListener(new RuilChangeListener(this, 0));
        viewModel.eigenDienst.addListener(new RuilChangeListener(this, 1));
        viewModel.vervanger.addListener(new RuilChangeListener(this, 2));

        submitButton = findViewById(R.id.activity_ruil_submit);
        // Stays disabled until RuilChangeListener kind 0 finds the model valid.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new RuilClickListener(this, 0));

        // Title clicks open pickers whose results return under request code 1 for eigenDienst, 3
        // for vervangendeDienst and 2 for vervanger.
        DienstKeuzeView eigenDienstView = findViewById(R.id.activity_ruil_eigendienst);
        eigenDienstView.bind(viewModel.eigenDienst);
        eigenDienstView.setTitleClickListener(new RuilClickListener(this, 1));

        vervangendeDienstView = findViewById(R.id.activity_ruil_vervangendedienst);
        vervangendeDienstView.bind(viewModel.vervangendeDienst);
        vervangendeDienstView.setTitleClickListener(new RuilClickListener(this, 2));
        // Only enabled once a person is chosen, see onVervangerChanged.
        vervangendeDienstView.setEnabled(false);

        dienstLabel = findViewById(R.id.activity_ruil_dienstlabel);
        vervangerLabel = findViewById(R.id.activity_ruil_vervangerlabel);
        // Both the label and the name open the person picker, because onVervangerChanged shows
        // only one of them at a time.
        View.OnClickListener addPersonListener = new RuilClickListener(this, 3);
        vervangerLabel.setOnClickListener(addPersonListener);
        vervangerNameView = findViewById(R.id.activity_ruil_vervangernaam);
        vervangerNameView.setOnClickListener(addPersonListener);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Verwerken");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so the user cannot close it while a submit runs; hideLoading and
        // onDestroy dismiss it.
        progressDialog.setCancelable(false);

        viewModel.resume();

        final Bundle args;
        // A saved state takes precedence over the launch extras. With neither, args stays null.
        if (savedInstanceState != null) {
            args = savedInstanceState;
        } else if (getIntent() != null) {
            args = getIntent().getExtras();
        } else {
            args = null;
        }

        // The order follows the cascade: a new eigenDienst clears vervanger and a new vervanger
        // clears vervangendeDienst. Each value is therefore set after the one whose listener would
        // clear it.
        viewModel.eigenDienst.setValue((Dienst)Utils.readStorable(args, ARG_EIGEN_DIENST));
        viewModel.vervanger.setValue((Address)Utils.readStorable(args, ARG_VERVANGER));
        viewModel.vervangendeDienst.setValue((Dienst)Utils.readStorable(args, ARG_VERVANGENDE_DIENST));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (submitTask != null) {
            submitTask.reset();
        }
        // The reset task no longer dismisses the dialog, so it goes with the activity.
        progressDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves the model unchanged. Codes 1 and 3 both come from
        // KiesDienstActivity and differ only in which holder receives the dienst.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    viewModel.eigenDienst.setValue((Dienst)Utils.readStorable(data.getExtras(), KiesDienstActivity.RESULT_DIENST));
                    break;
                case 2:
                    viewModel.vervanger.setValue((Address)Utils.readStorable(data.getExtras(), KiesPersoonActivity.RESULT_PERSOON));
                    break;
                case 3:
                    viewModel.vervangendeDienst.setValue((Dienst)Utils.readStorable(data.getExtras(), KiesDienstActivity.RESULT_DIENST));
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the three values under the keys that onCreate reads back.
        Utils.putStorable(outState, ARG_EIGEN_DIENST, viewModel.eigenDienst.getValue());
        Utils.putStorable(outState, ARG_VERVANGER, viewModel.vervanger.getValue());
        Utils.putStorable(outState, ARG_VERVANGENDE_DIENST, viewModel.vervangendeDienst.getValue());
    }

    /**
     * Any new eigenDienst, including null, drops vervanger, which in turn drops vervangendeDienst.
     * Both labels are enabled only while an eigenDienst is set.
     */
    static void onDienstChanged(RuilAanvraagActivity activity, Dienst newValue) {
        activity.viewModel.vervanger.setValue(null);
        activity.dienstLabel.setEnabled(newValue != null);
        activity.vervangerLabel.setEnabled(newValue != null);
    }

    /**
     * Clearing vervangendeDienst here means a replacement dienst never outlives the person it was
     * chosen for.
     */
    static void onVervangerChanged(RuilAanvraagActivity activity, Address newValue) {
        activity.viewModel.vervangendeDienst.setValue(null);
        activity.vervangerLabel.setVisibility((newValue == null) ? View.VISIBLE : View.GONE);
        activity.vervangerNameView.setVisibility((newValue != null) ? View.VISIBLE : View.GONE);
        activity.vervangendeDienstView.setEnabled(newValue != null);
        if (newValue != null) {
            activity.vervangerNameView.setText(Utils.formatAddress(newValue));
        }
    }

    /**
     * Expects a vervanger to be set, as it is once onVervangerChanged enables this view's title.
     * Its aanstelling UID makes KiesDienstActivity use its terugruil query.
     */
    static void openKiesDienst(RuilAanvraagActivity activity) {
        Address vervanger = activity.viewModel.vervanger.getValue();
        Intent intent = new Intent(activity, KiesDienstActivity.class);
        intent.putExtra(KiesDienstActivity.ARG_VERVANGER_AANSTELLING, vervanger.getAanstellingUID());
        activity.startActivityForResult(intent, 3);
    }

    /**
     * Expects an eigenDienst to be set. Its van and tot become the period that KiesPersoonActivity
     * requires.
     */
    static void openKiesPersoon(RuilAanvraagActivity activity) {
        Dienst dienst = activity.viewModel.eigenDienst.getValue();
        DateTime since = dienst.getVan();
        DateTime till = dienst.getTot();
        Intent intent = new Intent(activity, KiesPersoonActivity.class);
        intent.putExtra("from", since);
        intent.putExtra("to", till);
        activity.startActivityForResult(intent, 2);
    }

    static void submitRuil(RuilAanvraagActivity activity) {
        if (activity.submitTask != null) {
            activity.submitTask.reset();
        }

        RuilViewModel viewModel = activity.viewModel;
        // Reaching this with an invalid model throws IllegalStateException; the button is only
        // enabled for a valid one.
        if (!viewModel.isValid()) {
            throw new IllegalStateException();
        }

        ShiftCommand command;
        // With a vervangendeDienst, the command carries both dienst UIDs. Otherwise it carries the
        // own dienst UID and the vervanger's aanstelling UID.
        if (viewModel.vervangendeDienst.hasValue()) {
            Dienst eigen = viewModel.eigenDienst.getValue();
            command = new RuilAanvraagCommandValue(eigen.getUid(),
                    viewModel.vervangendeDienst.hasValue() ? viewModel.vervangendeDienst.getValue().getUid() : null);
        } else {
            Dienst eigen = activity.viewModel.eigenDienst.getValue();
            Address vervanger = activity.viewModel.vervanger.getValue();
            command = new EenzijdigeRuilAanvraagCommandValue(eigen.getUid(), vervanger.getAanstellingUID());
        }

        // The kind 2 callback calls showLoading on start, finish on success and hideLoading on
        // result, and it uses the dialog error handler.
        activity.submitTask = new RuilSubmitTask(activity, activity);
        activity.submitTask.setCallback(new ActivityTaskCallback(activity, activity, 2));
        activity.submitTask.execute(command);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up leads to the main screen's AANVRAGEN view. Below API 16, the stack above the main
            // activity is cleared by hand and this screen finishes.
            case android.R.id.home:
                Intent intent = new Intent(MainShiftActivity.createIntent(this, RequestKind.AANVRAGEN));
                if (Build.VERSION.SDK_INT >= 16) {
                    navigateUpTo(intent);
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Submit is enabled again only if the model is still valid, so a failed submit can be retried.
     */
    public void hideLoading() {
        submitButton.setEnabled(viewModel.isValid());
        progressDialog.dismiss();
    }

    public void showLoading() {
        submitButton.setEnabled(false);
        progressDialog.show();
    }
}
