/*
 * Labels spinner items with their Sample label; any item that is not a Sample throws
 * ClassCastException.
 */
package com.ag5.android.shift.activity.aanvraag.verlof;

import model.Sample;

import label.ItemLabeler;

class VerlofItemLabeler<V extends Sample> implements ItemLabeler
{
	@Override
	public String label(Object item)
	{
		return ((Sample) item).getLabel();
	}
}
