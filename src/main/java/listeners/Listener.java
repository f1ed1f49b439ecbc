/*
 * Marker interface with no methods; implementing it only tags a type as a listener.
 */
package listeners;

public interface Listener {
}
