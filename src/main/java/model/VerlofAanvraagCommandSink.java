/*
 * Hashing callback for VerlofAanvraagCommand nodes, with a type-specific method name.
 */
package model;

import app.hash.HashSink;

/**
 * Takes a VerlofAanvraagCommand node in hashInto.
 */
public interface VerlofAanvraagCommandSink extends HashSink {
    void hashVerlofAanvraagCommand(VerlofAanvraagCommand node);
}
