/*
 * Passes the lifecycle events of one background task back to the screen that started it, and the
 * integer kind picks which screen that is. onStart puts the screen into a loading or empty state.
 * onSuccess fills it with the loaded diensten or personen, or closes the submitting screen.
 * handleError empties the list before the default handling. For kind 2, onResult hides the loading
 * dialog and getErrorHandler supplies a dialog-based handler.
 */
package com.ag5.android.shift.activity.aanvraag.ruil;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.error.ErrorHandler;

import model.PersoonAccessBase;
import model.DienstAccessBase;

import R.Outcome;

import app.task.ActivityTask;

class ActivityTaskCallback extends ActivityTask {
    // kind: 0 = KiesDienstActivity, 1 = KiesPersoonActivity, otherwise RuilAanvraagActivity
    public final int kind;
    /**
     * Stored as Object and cast on each call, so the activity type named by kind must match or a
     * ClassCastException follows.
     */
    final Object owner;

    /**
     * The callers shown pass the same activity as owner and as activity.
     */
    public ActivityTaskCallback(FragmentActivity owner, Activity activity, int kind) {
        super(activity);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onStart() {
        switch (kind) {
            case 0: {
                KiesDienstActivity activity = ((KiesDienstActivity)owner);
                // The list gets null items while the load runs, and onSuccess supplies the new
                // ones.
                activity.dienstFragment.setItems(null);
                break;
            }
            case 1: {
                KiesPersoonActivity activity = ((KiesPersoonActivity)owner);
                KiesPersoonActivity.hideKeyboard(activity);
                activity.personList.setContentShown(false);
                break;
            }
            default: {
                RuilAanvraagActivity activity = (RuilAanvraagActivity)owner;
                activity.showLoading();
            }
        }
    }

    @Override
    public void onSuccess(Object value) {
        switch (kind) {
            case 0: {
                KiesDienstActivity activity = ((KiesDienstActivity) owner);
                activity.dienstFragment.setItems(((DienstAccessBase) value).getDiensten());
                break;
            }
            case 1: {
                KiesPersoonActivity activity = ((KiesPersoonActivity) owner);
                activity.personList.setItems(((PersoonAccessBase) value).getPersonen());
                break;
            }
            default: {
                RuilAanvraagActivity activity = (RuilAanvraagActivity) owner;
                // A successful submit closes the swap request screen without setting a result.
                activity.finish();
            }
        }
    }

    @Override
    public boolean handleError(Exception exception) {
        switch (kind) {
            case 0: {
                KiesDienstActivity activity = ((KiesDienstActivity)owner);
                activity.dienstFragment.clearItems();
                return super.handleError(exception);
            }
            case 1: {
                KiesPersoonActivity activity = ((KiesPersoonActivity)owner);
                activity.personList.clearItems();
                return super.handleError(exception);
            } default: {
                return super.handleError(exception);
            }
        }
    }

    @Override
    public void onResult(Outcome value) {
        switch (kind) {
            // Only kind 2 reacts here, which pairs hideLoading with the showLoading from onStart.
            case 2: {
                RuilAanvraagActivity activity = (RuilAanvraagActivity) owner;
                activity.hideLoading();
            }
        }
    }

    @Override
    protected ErrorHandler getErrorHandler() {
        // Errors for kind 2 are shown in a dialog over the swap screen instead of through the
        // default handler.
        switch (kind) {
            case 2: {
                return createErrorHandler();
            }
            default: {
                return super.getErrorHandler();
            }
        }
    }

    private ErrorHandler createErrorHandler() {
        return new ErrorDialogHandler(this, context, application);
    }
}
