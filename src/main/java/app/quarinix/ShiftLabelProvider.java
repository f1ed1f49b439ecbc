/*
 * Labels spinner items by location name; each item must be a Locatie.
 */
package app.quarinix;

import model.Locatie;
import label.ItemLabeler;

class ShiftLabelProvider implements ItemLabeler {
    @Override
    public String label(Object value) {
        return ((Locatie) value).getNaam();
    }
}
