/*
 * Answers every key event with false, whatever the key, so nothing here ever takes one.
 */
package accessibility;

import android.view.KeyEvent;

/**
 * Per-view dispatcher of keys nothing else handled. The app registers no unhandled-key listeners,
 * so no view takes the key.
 */
class UnhandledKeyEventManager {

    boolean dispatch(KeyEvent event) {
        return false;
    }
}
