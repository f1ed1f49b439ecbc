package app.quarinix;

import model.Location;
import labels.LabelFunction;

class ShiftLabelProvider implements LabelFunction {
    @Override
    public String apply(Object value) {
        // Assumes every item is a Location. The spinner label is its name.
        return ((Location) value).getName();
    }
}
