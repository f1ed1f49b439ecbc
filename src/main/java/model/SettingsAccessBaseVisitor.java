/*
 * Callback for SettingsAccessBase nodes, adding a typed visit to HashSink.
 */
package model;

import app.hash.HashSink;

/**
 * Takes a SettingsAccessBase node in hashInto.
 */
public interface SettingsAccessBaseVisitor extends HashSink {
    void visit(SettingsAccessBase node);
}
