/*
 * Leave subcategory: a Sample with its own descriptor constant.
 */
package model;

import app.codec2.NamedRecordCodec;

/**
 * A leave subcategory.
 */
public interface SubAanvraagCategorie extends Sample {
    NamedRecordCodec descriptor = NamedRecordCodec.getInstance();
}
