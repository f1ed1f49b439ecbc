/*
 * Implements model.Dienst as a HashNode that holds only the ContentHash passed to its constructor.
 * None of the data named by the getters can be read here, because each getter throws
 * UnsupportedOperationException. That covers soort, taak, mutaties, locatie, uid, van/tot and the
 * short forms. Only what HashNode itself provides works on an instance.
 */
package app.access;

import app.hash.ContentHash;
import data.node.HashNode;
import model.Locatie;

import java.util.List;

import org.joda.time.DateTime;

public class Dienst extends HashNode implements model.Dienst {

    /**
     * The hash goes straight to HashNode, and this class declares no fields, so there is nothing
     * else to initialise or keep in sync.
     */
    public Dienst(ContentHash hash) {
        super(hash);
    }

    /**
     * Every Dienst getter here, including getLocatie and getMutaties, throws
     * UnsupportedOperationException. Each message has the form "Dienst>>getter", which identifies
     * the exact call that was made.
     */
    @Override
    public String getSoort() {
        throw new UnsupportedOperationException("Dienst>>getSoort");
    }

    @Override
    public String getTaak() {
        throw new UnsupportedOperationException("Dienst>>getTaak");
    }

    @Override
    public List<String> getMutaties() {
        throw new UnsupportedOperationException("Dienst>>getMutaties");
    }

    @Override
    public Locatie getLocatie() {
        throw new UnsupportedOperationException("Dienst>>getLocatie");
    }

    @Override
    public String getUid() {
        throw new UnsupportedOperationException("Dienst>>getUid");
    }

    @Override
    public DateTime getTot() {
        throw new UnsupportedOperationException("Dienst>>getTot");
    }

    @Override
    public String getMutatieInfoBeknopt() {
        throw new UnsupportedOperationException("Dienst>>getMutatieInfoBeknopt");
    }

    @Override
    public DateTime getVan() {
        throw new UnsupportedOperationException("Dienst>>getVan");
    }

    @Override
    public String getSoortBeknopt() {
        throw new UnsupportedOperationException("Dienst>>getSoortBeknopt");
    }

}
