package com.ag5.android.shift.activity.aanvraag.verlof;

import android.content.Context;

import model.CategorySummary;

import task.BackgroundTask;

class VerlofSubmitTask extends BackgroundTask<CategorySummary, Void>
{
	final VerlofAanvraagActivity activity;

	@Override
	protected Void doInBackground(CategorySummary[] result)
	{
		// Stores only the first command, and submitRequest always passes exactly one.
		activity.getComponent().getDataSource().storeChange(result[0]);
		return null;
	}

	VerlofSubmitTask(VerlofAanvraagActivity activity, Context context)
	{
		super(context);
		this.activity = activity;
	}
}
