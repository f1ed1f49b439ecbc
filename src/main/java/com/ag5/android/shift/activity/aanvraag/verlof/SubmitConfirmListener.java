/*
 * Handles the positive button of the leave confirmation dialog; confirming calls submitRequest,
 * which builds the command from the form and starts the submit task.
 */
package com.ag5.android.shift.activity.aanvraag.verlof;

import android.content.DialogInterface;

class SubmitConfirmListener implements DialogInterface.OnClickListener
{
	final VerlofAanvraagActivity activity;

	SubmitConfirmListener(VerlofAanvraagActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		VerlofAanvraagActivity.submitRequest(activity);
	}
}
