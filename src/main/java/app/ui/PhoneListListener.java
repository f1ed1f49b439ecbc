package app.ui;

/**
 * Marks the fragment that starts the dial intents of a PhoneListFragment.
 */
public interface PhoneListListener {
}
