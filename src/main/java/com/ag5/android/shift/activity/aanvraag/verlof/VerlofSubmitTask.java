/*
 * Stores a leave request in the background by passing the first command to storeChange on the
 * request source; submitRequest always executes it with exactly one command.
 */
package com.ag5.android.shift.activity.aanvraag.verlof;

import android.content.Context;

import model.VerlofAanvraagCommand;

import app.task.ResultTask;

class VerlofSubmitTask extends ResultTask<VerlofAanvraagCommand, Void>
{
	final VerlofAanvraagActivity activity;

	@Override
	protected Void loadInBackground(VerlofAanvraagCommand[] result)
	{
		activity.getComponent().getRequestSource().storeChange(result[0]);
		return null;
	}

	VerlofSubmitTask(VerlofAanvraagActivity activity, Context context)
	{
		super(context);
		this.activity = activity;
	}
}
