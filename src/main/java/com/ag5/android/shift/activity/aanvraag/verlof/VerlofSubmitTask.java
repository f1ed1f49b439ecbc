package com.ag5.android.shift.activity.aanvraag.verlof;

import android.content.Context;

import model.CategorySummary;

import app.task.ResultTask;

class VerlofSubmitTask extends ResultTask<CategorySummary, Void>
{
	final VerlofAanvraagActivity activity;

	@Override
	protected Void loadInBackground(CategorySummary[] result)
	{
		// Stores only the first command, and submitRequest always passes exactly one.
		activity.getComponent().getRequestSource().storeChange(result[0]);
		return null;
	}

	VerlofSubmitTask(VerlofAanvraagActivity activity, Context context)
	{
		super(context);
		this.activity = activity;
	}
}
