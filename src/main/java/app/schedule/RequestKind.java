/*
 * Lists the three request kinds as plain constants with no data.
 */
package app.schedule;

public enum RequestKind {
    DIENST,
    QUARINIX,
    AANVRAGEN
}
