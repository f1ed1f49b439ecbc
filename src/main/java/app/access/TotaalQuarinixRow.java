package app.access;

import app.hash.ContentHash;
import data.node.HashNode;
import model.Cell;

import java.util.List;

/**
 * Declares no fields; both TotaalQuarinixRow getters throw UnsupportedOperationException, each message
 * naming class and method.
 */
public class TotaalQuarinixRow extends HashNode implements model.TotaalQuarinixRow {

    public TotaalQuarinixRow(ContentHash hash) {
        super(hash);
    }

    @Override
    public String getLabel() {
        throw new UnsupportedOperationException("TotaalQuarinixRow>>getLabel");
    }

    @Override
    public List<Cell> getCells() {
        throw new UnsupportedOperationException("TotaalQuarinixRow>>getCellen");
    }

}
