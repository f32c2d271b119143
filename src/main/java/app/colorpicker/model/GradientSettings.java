/*
 * Holds a gradient's colour list, orientation, spread and enabled flag, and builds an Android
 * LinearGradient from them for a rectangle. Instances are passed through a Parcel, where the
 * private constructor reads fields in the same order writeToParcel writes them, and through Java
 * serialization. bounds and paint are transient and are not written to the Parcel. createShader
 * rewrites the bounds rectangle on every call, so it holds only the last shader's area.
 */
package app.colorpicker.model;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class GradientSettings
        implements Parcelable,
        Serializable,
        Cloneable {
    public static final Parcelable.Creator<GradientSettings> CREATOR = new Parcelable.Creator<GradientSettings>(){

        @Override
        public GradientSettings createFromParcel(Parcel parcel) {
            return new GradientSettings(parcel);
        }

        @Override
        public GradientSettings[] newArray(int size) {
            return new GradientSettings[size];
        }
    };
    public transient RectF bounds;
    public ArrayList<Integer> colors;
    public boolean enabled;
    public int orientation;
    public transient Paint paint;
    public int spread;

    public GradientSettings() {
        this(-15592942);
    }

    public GradientSettings(int color) {
        this.colors = new ArrayList<Integer>();
        // A colour of 0 leaves the list empty, and createShader needs at least one colour to
        // index.
        if (color != 0) {
            this.colors.add(color);
        }
        this.enabled = true;
    }

    private GradientSettings(Parcel parcel) {
        // Order must match writeToParcel: colours, then spread, orientation and enabled.
        Object[] values = parcel.readArray(Integer.class.getClassLoader());
        this.colors = new ArrayList();
        int i = 0;
        while (i < values.length) {
            this.colors.add((Integer)values[i]);
            ++i;
        }
        this.spread = parcel.readInt();
        this.orientation = parcel.readInt();
        this.enabled = parcel.readInt() == 1;
    }

    @Override
    public GradientSettings clone() {
        try {
            GradientSettings gradientSettings = (GradientSettings)super.clone();
            // The colour list is copied so editing the clone's colours leaves the original alone,
            // but bounds and paint still point to the same objects after super.clone.
            gradientSettings.colors = new ArrayList<Integer>(this.colors);
            gradientSettings.spread = this.spread;
            gradientSettings.orientation = this.orientation;
            gradientSettings.enabled = this.enabled;
            return gradientSettings;
        }
        catch (CloneNotSupportedException cloneNotSupportedException) {
            // Object.clone only throws this for classes that are not Cloneable, so this branch is
            // not reached here.
            throw new RuntimeException();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Grows rect by dx on the left and right and dy on the top and bottom, then lays the gradient
     * across the grown area. Orientation 0 runs it left to right through the vertical middle; any
     * other value runs it top to bottom through the horizontal middle.
     */
    public Shader createShader(RectF rect, float dx, float dy) {
        if (this.bounds == null) {
            this.bounds = new RectF();
        }
        RectF bounds = this.bounds;
        bounds.left = rect.left - dx;
        bounds.top = rect.top - dy;
        bounds.right = rect.right + dx;
        bounds.bottom = rect.bottom + dy;
        float offset;
        float x0;
        float y0;
        float x1;
        float y1;
        if (this.orientation == 0) {
            // Fraction of the grown length taken by the padding on one side: rect width 100 with
            // dx 10 gives bounds 120 and offset 20 / 120 / 2 ≈ 0.083.
            offset = (bounds.width() - rect.width()) / bounds.width() / 2.0f;
            x0 = bounds.left;
            x1 = bounds.right;
            y0 = bounds.height() * 0.5f + bounds.top;
            y1 = y0;
        } else {
            offset = (bounds.height() - rect.height()) / bounds.height() / 2.0f;
            x0 = bounds.left + bounds.width() * 0.5f;
            y0 = bounds.top;
            y1 = bounds.bottom;
            x1 = x0;
        }
        int[] gradientColors;
        float[] positions;
        if (offset > 0.0f) {
            // The edge colours fill the padding outside rect
            gradientColors = new int[this.colors.size() + 2];
            positions = new float[gradientColors.length];
            // With three colours there are five stops and step 0.25, so the middle stops sit at
            // 0.25, 0.5 and 0.75 before the second and second-to-last are moved to offset and 1 -
            // offset, giving 0, 0.083, 0.5, 0.917, 1.
            float step = 1.0f / (positions.length - 1);
            Iterator<Integer> iterator = this.colors.iterator();
            for (int i = 1; i < gradientColors.length - 1; i++) {
                gradientColors[i] = iterator.next();
                positions[i] = i * step;
            }
            gradientColors[0] = this.colors.get(0);
            gradientColors[gradientColors.length - 1] = this.colors.get(this.colors.size() - 1);
            positions[0] = 0.0f;
            positions[1] = offset;
            positions[positions.length - 2] = 1.0f - positions[1];
            positions[positions.length - 1] = 1.0f;
        } else {
            // A single colour is given twice, so the gradient has the two stops it needs.
            gradientColors = new int[Math.max(this.colors.size(), 2)];
            positions = new float[gradientColors.length];
            float step = 1.0f / (positions.length - 1);
            Iterator<Integer> iterator = this.colors.iterator();
            for (int i = 0; i < gradientColors.length; i++) {
                gradientColors[i] = iterator.hasNext() ? iterator.next() : gradientColors[i - 1];
                positions[i] = i * step;
            }
            positions[0] = 0.0f;
            positions[positions.length - 1] = 1.0f;
        }
        // REPEAT tiles the colour run again beyond the two end points.
        return new LinearGradient(x0, y0, x1, y1, gradientColors, positions, Shader.TileMode.REPEAT);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeArray(this.colors.toArray());
        parcel.writeInt(this.spread);
        parcel.writeInt(this.orientation);
        parcel.writeInt(this.enabled ? 1 : 0);
    }

}
