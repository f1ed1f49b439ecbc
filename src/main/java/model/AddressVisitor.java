/*
 * Extends HashSink with one visit overload typed to Address.
 */
package model;

import app.hash.HashSink;

/**
 * Takes a Address node in hashInto.
 */
public interface AddressVisitor extends HashSink {
    void visit(Address node);
}
