package model;

import app.codec2.NamedRecordCodec;

/**
 * A leave subcategory (SubAanvraagCategorie).
 */
public interface CellSet extends Sample {
    NamedRecordCodec descriptor = NamedRecordCodec.getInstance();
}
