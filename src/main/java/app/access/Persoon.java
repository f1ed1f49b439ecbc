/*
 * Exposes a person through the model.Address interface, backed by a HashNode that stores only the
 * ContentHash. All seven getters throw UnsupportedOperationException, from the name parts and
 * contact data to the uid and the aanstelling uid. An instance is therefore usable only through
 * what HashNode supplies.
 */
package app.access;

import app.hash.ContentHash;
import data.node.HashNode;
import model.Address;

public class Persoon extends HashNode implements Address {

    /**
     * Nothing beyond the hash is kept; there is no field for any of the getters to read.
     */
    public Persoon(ContentHash hash) {
        super(hash);
    }

    @Override
    public String getEmail() {
        throw new UnsupportedOperationException("Persoon>>getEmail");
    }

    @Override
    public String getTelefoonnummer() {
        throw new UnsupportedOperationException("Persoon>>getTelefoonnummer");
    }

    @Override
    public String getTussenvoegsel() {
        throw new UnsupportedOperationException("Persoon>>getTussenvoegsel");
    }

    @Override
    public String getUid() {
        throw new UnsupportedOperationException("Persoon>>getUid");
    }

    @Override
    public String getVoornaam() {
        throw new UnsupportedOperationException("Persoon>>getVoornaam");
    }

    @Override
    public String getAchternaam() {
        throw new UnsupportedOperationException("Persoon>>getAchternaam");
    }

    @Override
    public String getAanstellingUID() {
        throw new UnsupportedOperationException("Persoon>>getAanstellingUID");
    }

}
