/*
 * Supplies the query for the upcoming and requests cache entries: type 0 yields a
 * DienstenQueryValue, any other type an AanvragenQueryValue.
 */
package app.settings;

import fetch.Transformer;
import app.value.AanvragenQueryValue;
import app.value.DienstenQueryValue;
import messages2.Query;

import org.joda.time.DateTime;
import org.joda.time.Duration;

class ShiftWindowFactory implements Transformer
{
    public final int type;

    /**
     * Each call takes the current time, so the window slides: a call now covers now to now plus
     * 200 days of 24 hours each.
     */
    @Override
    public Query source() {
        switch (this.type) {
            case 0: {
                final DateTime from = DateTime.now();
                final DateTime until = from.plus(Duration.standardDays(200L));
                return new DienstenQueryValue(0, from, until);
            }
            default: {
                final DateTime from = DateTime.now();
                final DateTime until = from.plus(Duration.standardDays(200L));
                return new AanvragenQueryValue(0, from, until);
            }
        }
    }

    public ShiftWindowFactory(final int type) {
        this.type = type;
    }
}
