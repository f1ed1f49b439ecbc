/*
 * Callback that receives the item a user picked in an ItemListFragment list.
 */
package ui;

public interface SelectionListener<E> {

    void onItemSelected(E selection);
}
