package app.quarinix;

import app.observable.CompositeNotifier;
import app.observable.ValueHolder;
import model.Locatie;
import model.QuarinixQuery;

import org.joda.time.LocalDate;

/**
 * Three observable form values, all starting as null. quarinixValue is derived from the other two
 * by publishResult.
 */
class QuarinixFormState extends CompositeNotifier<QuarinixFormState> {
    public final ValueHolder<LocalDate> dateValue = createValueChild(null);
    public final ValueHolder<Locatie> locationValue = createValueChild(null);
    public final ValueHolder<QuarinixQuery> quarinixValue = createValueChild(null);
}
