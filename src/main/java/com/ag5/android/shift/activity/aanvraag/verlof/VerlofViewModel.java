/*
 * Holds the leave form's observable state as children of one CompositeNotifier: the category list
 * and selections, the period, the diensten query built from that period, and the diensten it
 * loaded. The activity listens to each child and to the model itself; the model's listener turns
 * submit on or off.
 */
package com.ag5.android.shift.activity.aanvraag.verlof;

import app.observable.CompositeNotifier;
import app.observable.ValueHolder;
import app.schedule.PeriodForm;

import model.AanvraagCategorie;
import model.SubAanvraagCategorie;
import model.DienstenVoorVerlofQuery;
import model.Dienst;

import java.util.List;

class VerlofViewModel extends CompositeNotifier<VerlofViewModel>
{
	public final ValueHolder<List<AanvraagCategorie>> categories = createValueChild(null);
	public final ValueHolder<AanvraagCategorie> selectedCategory = createValueChild(null);
	public final ValueHolder<SubAanvraagCategorie> selectedSubcategory = createValueChild(null);
	public final PeriodForm dateRange = newChild(PeriodForm.class);
	/**
	 * This starts as null; onCreate sets it to an empty list before any load.
	 */
	public final ValueHolder<List<Dienst>> diensten = createValueChild(null);
	public final ValueHolder<DienstenVoorVerlofQuery> request = createValueChild(null);

	public VerlofViewModel()
	{
	}

	/**
	 * Needs a category, a subcategory unless the category has none, and a complete period. Loaded
	 * diensten are checked separately in VerlofUpdateListener.
	 */
	public boolean isValid()
	{
		// The category check comes first, so getSubcategorien is only reached when a category is
		// set.
		return selectedCategory.hasValue() && (selectedSubcategory.hasValue() || selectedCategory.getValue().getSubcategorien().isEmpty()) && dateRange.isComplete();
	}
}
