/*
 * Mutable pair of public floats; holders change width and height in place.
 */
package app.editor.widget;

/**
 * A width and height, as fitted by TextEditLayout.onLayout.
 */
public class FitSize {
    public float width;
    public float height;

    public FitSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
