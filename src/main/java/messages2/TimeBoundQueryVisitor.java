/*
 * Extends HashSink with one visit overload taking a TimeBoundQuery of any type.
 */
package messages2;

import app.hash.HashSink;

/**
 * Takes a TimeBoundQuery node in hashInto.
 */
public interface TimeBoundQueryVisitor extends HashSink {
    void visit(TimeBoundQuery<?> node);
}
