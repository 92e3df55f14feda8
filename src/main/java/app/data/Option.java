/*
 * Holds one selectable entry: a label, an int code, and visibility and checked flags, starting
 * unchecked.
 */
package app.data;

public class Option {
    public String label;
    public int code;
    public boolean checked;
    public boolean visible;

    public Option(String label, int code, boolean visible) {
        this.checked = false;
        this.label = label;
        this.code = code;
        this.visible = visible;
    }
}
