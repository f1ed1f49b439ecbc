/*
 * Single-method callback taking the RequestKind of the chosen drawer entry.
 */
package app.drawer;

import app.schedule.RequestKind;

/**
 * Receives the section chosen in the navigation drawer.
 */
public interface NavigationListener {
    void selectItem(RequestKind kind);
}
