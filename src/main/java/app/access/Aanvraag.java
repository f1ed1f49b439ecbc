package app.access;

import app.hash.ContentHash;
import data.node.HashNode;
import model.Status;

import org.joda.time.DateTime;

/**
 * Keeps only the ContentHash passed to HashNode. Each Aanvraag getter, including getStatus and
 * getType, throws UnsupportedOperationException, and the message names the class and getter as
 * "Aanvraag>>name".
 */
public class Aanvraag extends HashNode implements model.Aanvraag {

    public Aanvraag(ContentHash hash) {
        super(hash);
    }

    @Override
    public String getUid() {
        throw new UnsupportedOperationException("Aanvraag>>getUid");
    }

    @Override
    public DateTime getTot() {
        throw new UnsupportedOperationException("Aanvraag>>getTot");
    }

    @Override
    public DateTime getVan() {
        throw new UnsupportedOperationException("Aanvraag>>getVan");
    }

    @Override
    public String getLabel() {
        throw new UnsupportedOperationException("Aanvraag>>getLabel");
    }

    @Override
    public String getType() {
        throw new UnsupportedOperationException("Aanvraag>>getType");
    }

    @Override
    public Status getStatus() {
        throw new UnsupportedOperationException("Aanvraag>>getStatus");
    }

}
