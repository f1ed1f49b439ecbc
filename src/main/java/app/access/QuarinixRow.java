/*
 * Implements model.CellList on a HashNode that stores only its ContentHash. getLabel and getCells
 * both throw UnsupportedOperationException, so no label or cell list is ever returned.
 */
package app.access;

import app.hash.ContentHash;
import data.node.HashNode;
import model.Cell;
import model.CellList;

import java.util.List;

public class QuarinixRow extends HashNode implements CellList {

    public QuarinixRow(ContentHash hash) {
        super(hash);
    }

    @Override
    public String getLabel() {
        throw new UnsupportedOperationException("QuarinixRow>>getLabel");
    }

    @Override
    public List<Cell> getCells() {
        throw new UnsupportedOperationException("QuarinixRow>>getCellen");
    }

}
