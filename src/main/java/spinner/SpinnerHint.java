/*
 * Fixed prompt text; the adapter shows it in row 0 in place of an item.
 */
package spinner;

/**
 * Prompt text shown as the first, empty choice of a spinner.
 */
public class SpinnerHint {
    private final String text;

    public SpinnerHint(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
