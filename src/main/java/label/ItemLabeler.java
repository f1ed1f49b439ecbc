/*
 * Single-method contract whose items arrive typed as Object, so an item of any type can be passed.
 */
package label;

/**
 * Gives the text shown for an item in a list or spinner.
 */
public interface ItemLabeler {
    String label(Object item);
}
