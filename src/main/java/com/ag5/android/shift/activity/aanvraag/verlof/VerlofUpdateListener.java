/*
 * Pushes model changes to the leave form, with one listener instance for each action number set in
 * onCreate. onChanged casts the source to the type its action watches, then refreshes a view,
 * updates a list, or acts on the model. Period changes chain further. Action 0 validates the dates
 * and stores a new query. The query's listener, action 4, reloads the diensten, and their
 * listener, action 5, fills the reservation list.
 */
package com.ag5.android.shift.activity.aanvraag.verlof;

import android.view.View;

import app.observable.ChangeListener;
import app.schedule.PeriodForm;

import model.AanvraagCategorie;
import model.DienstenVoorVerlofQuery;
import model.Dienst;

import spinner.SpinnerHint;

import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

class VerlofUpdateListener implements ChangeListener
{
	final VerlofAanvraagActivity activity;
	public final int action;

	public VerlofUpdateListener(VerlofAanvraagActivity activity, int action)
	{
		this.action = action;
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onChanged(Object source)
	{
		// Actions 0 and 6 to 9, plus any unlisted number through default, go on to updateView;
		// actions 1 and 5 go to updateList.
		switch (action)
		{
			case 0:
			{
				PeriodForm trash = (PeriodForm) source;

				updateView();
			}

			break;

			case 6:
			{
				LocalDate trash = (LocalDate) source;

				updateView();
			}

			break;

			case 7:
			{
				LocalTime trash = (LocalTime) source;

				updateView();
			}

			break;

			case 8:
			{
				LocalDate trash = (LocalDate) source;

				updateView();
			}

			break;

			default:
			{
				LocalTime trash = (LocalTime) source;

				updateView();
			}

			break;

			case 1:
				updateList((List<AanvraagCategorie>) source);
				break;

			case 2:
			{
				AanvraagCategorie category = (AanvraagCategorie) source;

				// A null category clears the items and hides the spinner, and so does a category
				// with no subcategories.
				activity.subcategoryAdapter.setItems(category == null ? null : category.getSubcategorien());
				activity.subcategorySpinner.setVisibility(category == null || category.getSubcategorien().isEmpty() ? View.GONE : View.VISIBLE);
				// The hint is dropped only when there is exactly one subcategory. For example, one
				// subcategory gives no hint, while three give the "Kies een subcategorie" hint.
				activity.subcategoryAdapter.setHint(category == null || category.getSubcategorien().size() != 1 ? new SpinnerHint("Kies een subcategorie") : null);
				// The selection goes back to the first position after every category change.
				activity.subcategorySpinner.setSelection(0);
			}

			break;

			case 3:
			{
				VerlofViewModel model = (VerlofViewModel) source;

				// Besides isValid, submit also needs loaded, non-empty diensten.
				activity.submitButton.setEnabled(model.isValid() && model.diensten.hasValue() && !model.diensten.getValue().isEmpty());
			}

			break;

			case 4:
			{
				DienstenVoorVerlofQuery request = (DienstenVoorVerlofQuery) source;

				// A new query reloads the diensten, and a null query clears them.
				VerlofAanvraagActivity.loadDiensten(activity, request);
			}

			break;

			case 5:
				updateList((List<Dienst>) source);
				break;
		}
	}

	@SuppressWarnings("unchecked")
	public void updateView()
	{
		switch (action)
		{
			case 0:
			{
				// Validation runs first. Setting the request then reaches action 4, which loads
				// the diensten or clears them.
				VerlofAanvraagActivity.validateDates(activity);

				activity.viewModel.request.setValue(VerlofAanvraagActivity.buildRequest(activity));
			}

			break;

			case 6:
				activity.vanDateView.setText(activity.viewModel.dateRange.getStartDateText());
				break;

			case 7:
				activity.vanTimeView.setText(activity.viewModel.dateRange.getStartTimeText());
				break;

			case 8:
				activity.totDateView.setText(activity.viewModel.dateRange.getEndDateText());
				break;

			default:
				// Action 9 ends up here and writes the end time text.
				activity.totTimeView.setText(activity.viewModel.dateRange.getEndTimeText());
				break;
		}
	}

	@SuppressWarnings("unchecked")
	public void updateList(List<?> source)
	{
		switch (action)
		{
			case 1:
				// As with subcategories, a single category needs no hint, while a null, empty or
				// longer list shows "Kies een categorie".
				activity.categoryAdapter.setHint(source != null && source.size() == 1 ? null : new SpinnerHint("Kies een categorie"));
				activity.categoryAdapter.setItems((List<AanvraagCategorie>) source);
				break;

			default:
				// Action 5 lands here and sends the diensten to the reservation list.
				activity.listFragment.setItems((List<Dienst>) source);
				break;
		}
	}
}
