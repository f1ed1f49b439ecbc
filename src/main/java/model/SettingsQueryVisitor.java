/*
 * Callback for SettingsQuery nodes, adding a typed visit to HashSink.
 */
package model;

import app.hash.HashSink;

/**
 * Takes a SettingsQuery node in hashInto.
 */
public interface SettingsQueryVisitor extends HashSink {
    void visit(SettingsQuery node);
}
