/*
 * Horizontal pair of plain Buttons labelled minus and plus. Both are created once in the
 * constructor and exposed through fields and through getters that return the same instances.
 */
package app.editor.widget;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A minus and a plus button side by side. The owner sets their listeners.
 */
public class StepperView extends LinearLayout {
    public Button minusButton;
    public Button plusButton;

    public StepperView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        this.minusButton = new Button(context);
        this.minusButton.setText("-");
        // The minus button is added first, so it sits on the left.
        addView(this.minusButton);
        this.plusButton = new Button(context);
        this.plusButton.setText("+");
        addView(this.plusButton);
    }

    public Button getMinusButton() {
        return this.minusButton;
    }

    public Button getPlusButton() {
        return this.plusButton;
    }
}
