/*
 * Receives the new and old left and top scroll offsets after each change.
 */
package ui;

public interface OnScrollChangedListener {

    public void onScrollChanged(int l, int t, int oldl, int oldt);

}
