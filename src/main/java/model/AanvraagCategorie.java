/*
 * Sample sub-type holding its subcategories in a KeyedList, described by CategoryCodec.
 */
package model;

import app.codec2.CategoryCodec;
import collect.immutable.KeyedList;

/**
 * A leave category.
 */
public interface AanvraagCategorie extends Sample {
    CategoryCodec descriptor = CategoryCodec.getInstance();

    KeyedList<SubAanvraagCategorie> getSubcategorien();
}
