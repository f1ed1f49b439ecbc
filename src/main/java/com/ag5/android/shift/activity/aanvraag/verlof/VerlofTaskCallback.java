/*
 * Routes each task's lifecycle to the activity by mode. onStart puts the screen into a busy state
 * and onResult undoes it. onSuccess applies the result, and handleError cleans up before
 * delegating to ActivityTask. One class serves every task, so each override switches on the mode
 * fixed at construction.
 */
package com.ag5.android.shift.activity.aanvraag.verlof;

import android.app.Activity;

import com.ag5.android.shift.R;

import app.error.ErrorHandler;

import model.Dienst;
import model.DienstAccessBase;

import app.task.ActivityTask;

import R.Outcome;

import java.util.Collections;

/**
 * Shared callback for the screen's three tasks. Mode 0 loads the diensten, 1 reloads the requests
 * for the leave balance menu item (menu_cancel, "Verlofsaldo") and 2 submits, matching the values
 * passed in VerlofAanvraagActivity.
 */
class VerlofTaskCallback extends ActivityTask
{
	final VerlofAanvraagActivity activity;
	public final int mode;

	public VerlofTaskCallback(VerlofAanvraagActivity activity, Activity context, int mode)
	{
		super(context);
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public boolean handleError(Exception e)
	{
		switch (mode)
		{
			case 0:

				// A failed diensten load clears the list, which also keeps submit disabled through
				// action 3's non-empty check.
				activity.viewModel.diensten.setValue(Collections.<Dienst>emptyList());

				// falls through
			default:
				return super.handleError(e);
		}
	}

	@Override
	public void onStart()
	{
		switch (mode)
		{
			case 0:
				// Mode 0 only hides the list content; mode 2, and any mode other than 0 and 1,
				// disables submit and shows the progress dialog.
				activity.listFragment.setContentShown(false);
				break;

			case 1:
				activity.showProgressMessage(activity.getResources().getString(R.string.processing));
				break;

			default:
				activity.onSubmitStarted();
				break;
		}
	}

	@Override
	public void onResult(Outcome result)
	{
		switch (mode)
		{
			case 0:
				activity.listFragment.setContentShown(true);
				break;

			case 1:
				VerlofAanvraagActivity.dismissProgress(activity);
				break;

			default:
				activity.onSubmitFinished();
				break;
		}
	}

	@Override
	public void onSuccess(Object result)
	{
		switch (mode)
		{
			case 0:
			{
				// For mode 0 the result is the DienstAccessBase loaded from the filtered upcoming
				// source.
				DienstAccessBase dienstenResult = (DienstAccessBase) result;

				activity.viewModel.diensten.setValue(dienstenResult.getDiensten());
			}

			break;

			case 1:
			{
				// Mode is 1 here, so the reloaded balance is shown and the form stays open.
				switch (mode)
				{
					default:
						activity.finish();
						break;

					case 1:
						VerlofAanvraagActivity.showSaldo(activity);
						break;
				}
			}

			break;

			default:
			{
				// Here the mode is 2 or any value other than 0 and 1, so the inner default closes
				// the activity after a successful submit.
				switch (mode)
				{
					default:
						activity.finish();
						break;

					case 1:
						VerlofAanvraagActivity.showSaldo(activity);
						break;
				}
			}

			break;
		}
	}

	private ErrorHandler createErrorHandler()
	{
		return new VerlofErrorHandler(this, context, application);
	}

	@Override
	protected ErrorHandler getErrorHandler()
	{
		// Only submit errors use the dialog-based handler; the diensten load and the balance
		// reload keep the inherited one.
		switch (mode)
		{
			case 2:
				return createErrorHandler();

			default:
				return super.getErrorHandler();
		}
	}
}
