package app.hash;

/**
 * Receives a node's fields in hashInto; each node type casts it to its own visitor.
 */
public interface HashSink {
}
