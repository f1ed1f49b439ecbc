package com.ag5.android.shift.activity.aanvraag.verlof;

import app.observable.CompositeNotifier;
import app.observable.ValueHolder;
import app.schedule.PeriodForm;

import model.Category;
import model.CellSet;
import model.DienstenQuery;
import model.Subcategory;

import java.util.List;

class VerlofViewModel extends CompositeNotifier<VerlofViewModel>
{
	public final ValueHolder<List<Category>> categories = createValueChild(null);
	public final ValueHolder<Category> selectedCategory = createValueChild(null);
	public final ValueHolder<CellSet> selectedSubcategory = createValueChild(null);
	public final PeriodForm dateRange = newChild(PeriodForm.class);
	public final ValueHolder<List<Subcategory>> subcategories = createValueChild(null);
	public final ValueHolder<DienstenQuery> request = createValueChild(null);

	public VerlofViewModel()
	{
	}

	/**
	 * Needs a category, a subcategory unless the category has none, and a complete period. Loaded
	 * subcategories are checked separately in VerlofUpdateListener.
	 */
	public boolean isValid()
	{
		return selectedCategory.hasValue() && (selectedSubcategory.hasValue() || selectedCategory.getValue().getSubcategories().isEmpty()) && dateRange.isComplete();
	}
}
