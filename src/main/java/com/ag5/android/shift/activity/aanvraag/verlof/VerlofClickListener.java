/*
 * Handles clicks on the leave form. The action number picks the field: 0 and 1 are the start date
 * and time, 2 and 3 the end date and time, and any other value opens the submit confirmation. The
 * pickers write straight into the matching dateRange holder.
 */
package com.ag5.android.shift.activity.aanvraag.verlof;

import android.app.AlertDialog;
import android.view.View;

import com.ag5.android.shift.R;

import app.picker.DatePickerListener;
import app.picker.TimePickerListener;

import org.joda.time.LocalDate;

class VerlofClickListener implements View.OnClickListener
{
	final VerlofAanvraagActivity activity;
	public final int action;

	public VerlofClickListener(VerlofAanvraagActivity activity, int action)
	{
		this.action = action;
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		switch (action)
		{
			case 0:
			{
				// The picker opens on the start date, else the end date, else today, and only
				// allows dates from today up to one year ahead.
				LocalDate current = activity.viewModel.dateRange.startDate.valueOr(activity.viewModel.dateRange.endDate.valueOr(LocalDate.now()));
				DatePickerListener picker = new DatePickerListener(activity, activity.viewModel.dateRange.startDate);

				picker.show(current, LocalDate.now(), LocalDate.now().plusYears(1));
			}

			break;

			case 1:
			{
				TimePickerListener picker = new TimePickerListener(activity, activity.viewModel.dateRange.startTime);

				picker.show();
			}

			break;

			case 2:
			{
				// This mirrors case 0 for the end date, falling back first to the start date and
				// then to today.
				LocalDate current = activity.viewModel.dateRange.endDate.valueOr(activity.viewModel.dateRange.startDate.valueOr(LocalDate.now()));
				DatePickerListener picker = new DatePickerListener(activity, activity.viewModel.dateRange.endDate);

				picker.show(current, LocalDate.now(), LocalDate.now().plusYears(1));
			}

			break;

			case 3:
			{
				TimePickerListener picker = new TimePickerListener(activity, activity.viewModel.dateRange.endTime);

				picker.show();
			}

			break;

			default:
			{
				String tekst = "Weet u zeker dat u verlof wilt aanvragen?";

				// Cancel only closes the dialog, while OK runs SubmitConfirmListener to send the
				// request.
				AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(tekst).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.ok, new SubmitConfirmListener(activity));

				builder.show();
			}

			break;
		}
	}
}
