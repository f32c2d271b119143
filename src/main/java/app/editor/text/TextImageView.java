package app.editor.text;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.colorpicker.model.GradientSettings;

import com.app.postermaker2020.R;

import java.util.EventListener;
import java.util.Locale;

/**
 * The view draws multi-line, rotated or curved text with optional outline, shadow, gradient and
 * background. It also moves itself when dragged.
 */
public class TextImageView extends View {
    public static final boolean lettersSeparable;
    public int strokeWidthScale;
    public String[] lines;
    public transient TextImageViewEventListener eventListener;
    public float angle;
    public float backgroundCornerRadius;
    public float backgroundOffsetX;
    public float backgroundOffsetY;
    public int contentHeight;
    public int contentWidth;
    public int viewLeft;
    public int viewTop;
    public int curvingAngle;
    public int touchDownX;
    public int touchDownY;
    public FontItem font;
    public boolean selected;
    public float kerning;
    public float lineSpacing;
    public boolean dragging;
    public int lastTouchX;
    public int lastTouchY;
    public String text;
    public Rect textBounds;
    public RectF shaderBounds;
    public Path curvePath;
    public float defaultTextSize;
    public transient Paint textPaint;
    public transient Paint strokePaint;
    public Paint drawPaint;
    public Paint outlinePaint;
    public GradientSettings themeTextColor;
    public float shadowRadius, shadowDx, shadowDy;
    public int shadowColor;
    public transient Paint backgroundPaint;
    public transient RectF backgroundRect;

    static {
        // false for the listed languages, true otherwise
        boolean separable = true;
        String language = Locale.getDefault().getLanguage();
        if (language != null && (language.equals("ar") || language.equals("hi") || language.equals("fa") || language.equals("he") || language.equals("iw") || language.equals("be"))) {
            separable = false;
        }
        lettersSeparable = separable;
    }

    public TextImageView(Context context, String text) {

        super(context);
        new Path();
        this.textBounds = new Rect();
        this.shaderBounds = new RectF();
        this.curvePath = new Path();
        // With the software layer, all drawing below goes through a software canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.setText(text);
        SharedPreferences sprefs = context.getSharedPreferences("phonto_text", Context.MODE_PRIVATE);
        float scale = context.getResources().getDisplayMetrics().density;
        // 32 dp converted to pixels and rounded. For example, density 2.625 gives 84.5, which
        // becomes 84 px.
        int textSize = (int) ((32.0f * scale) + 0.5f);
        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(sprefs.getInt("textColor", -592138));
        this.textPaint.setTextSize(textSize);
        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setColor(14685718);
        this.strokePaint.setTextSize(textSize);
        this.strokePaint.setStrokeWidth(0.0f);
        this.strokePaint.setStyle(Style.STROKE);
        this.strokePaint.setStrokeCap(Cap.ROUND);
        this.strokePaint.setStrokeJoin(Join.ROUND);
        this.drawPaint = new Paint();
        this.outlinePaint = new Paint();
        this.themeTextColor = new GradientSettings(0);
        this.shadowColor = 0x141414;
        this.shadowRadius = 2f;
        this.shadowDx = 4f;
        this.shadowDy = 4f;

        this.backgroundPaint = new Paint();
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setColor(0x141414);
        this.backgroundRect = new RectF();

        this.setFont(FontItem.getSavedFont(context));
        // This is taken after setFont, which leaves the size unchanged, so it is the 32 dp
        // default. All size scales are relative to it.
        defaultTextSize = this.textPaint.getTextSize();
    }

    public float getAngle() {
        return this.angle;
    }

    public int getBackgroundColor() {
        return this.backgroundPaint.getColor();
    }

    public float getBackgroundCornerRadius() {
        return this.backgroundCornerRadius;
    }

    public float getBackgroundOffsetX() {
        return this.backgroundOffsetX;
    }

    public float getBackgroundOffsetY() {
        return this.backgroundOffsetY;
    }

    public Paint getBackgroundPaint() {
        return this.backgroundPaint;
    }

    public int getColor() {
        return this.textPaint.getColor();
    }

    /**
     * 1.0 means the default size, and 2.0 means twice the default size.
     */
    public float getCurrentTextSizeScale() {
        return this.textPaint.getTextSize() / this.defaultTextSize;
    }

    public int getCurvingAngle() {
        return this.curvingAngle;
    }

    public FontItem getFont() {
        return this.font;
    }

    public float getKerning() {
        return this.kerning;
    }

    public int getLineHeight() {
        FontMetrics fontMetrics = this.textPaint.getFontMetrics();
        return (int) (fontMetrics.descent - fontMetrics.ascent);
    }

    public float getLineSpacing() {
        return this.lineSpacing;
    }

    public int getStrokeColor() {
        return this.strokePaint.getColor();
    }

    public float getStrokeWidth() {
        // The stroke width is strokeWidthScale twentieths of the text size. For example, size 84
        // and scale 5 give 21 px.
        return (this.textPaint.getTextSize() * ((float) this.strokeWidthScale)) / 20.0f;
    }

    public int getStrokeWidthScale() {
        return this.strokeWidthScale;
    }

    public String getText() {
        return this.text;
    }

    public Align getTextAlign() {
        return this.textPaint.getTextAlign();
    }

    public int getTextColor() {
        return this.textPaint.getColor();
    }

    public float getTextSize() {
        return this.textPaint.getTextSize();
    }

    public GradientSettings getThemeTextColor() {
        return this.themeTextColor;
    }

    /**
     * All sizes are multiplied by scale and the drawing is placed at dx, dy. This lets the same
     * text go onto another canvas at another size. onDraw uses 1, 0, 0.
     */
    public void drawText(Canvas canvas, float scale, int dx, int dy) {
        int x = (int) (((float) dx) * scale);
        int y = (int) (((float) dy) * scale);
        float width = ((float) getWidth()) * scale;
        // when set, the text is drawn letter by letter and left aligned
        boolean letterByLetter = lettersSeparable;
        if (this.kerning != 0.0f) {
            letterByLetter = true;
        }
        if (this.themeTextColor.enabled && this.themeTextColor.colors.size() > 0) {
            letterByLetter = true;
        }
        int gradColors = 0;
        int gradColorsStart = 0;
        canvas.save();
        int origX = x;
        int origY = y;
        if (this.angle != 0.0f) {
            canvas.rotate(this.angle, (((float) (getWidth() / 2)) * scale) + ((float) x), (((float) (getHeight() / 2)) * scale) + ((float) y));
            // Under rotation the view is the rotated bounding box, so the unrotated content is
            // centred inside it. For example, a 223 px wide view with 200 px of content starts
            // drawing 11 px in, times scale.
            origX = ((int) (((double) (getWidth() - this.contentWidth)) * 0.5d * ((double) scale))) + x;
            origY = ((int) (((double) (getHeight() - this.contentHeight)) * 0.5d * ((double) scale))) + y;
        }
        int baseLineY = origY;

        // prepare for drawing
        drawPaint.setAntiAlias(true);
        drawPaint.setColor(this.textPaint.getColor());
        drawPaint.setTextSize(this.textPaint.getTextSize() * scale);
        drawPaint.setTypeface(this.textPaint.getTypeface());
        drawPaint.setShader(null); // important to remove gradient from previous round
        if (letterByLetter) {
            drawPaint.setTextAlign(Align.LEFT);
        } else {
            drawPaint.setTextAlign(this.textPaint.getTextAlign());
        }
        // create analogue paint for displaying outlines properly
        outlinePaint.setAntiAlias(true);
        outlinePaint.setTextSize(drawPaint.getTextSize());
        outlinePaint.setTypeface(drawPaint.getTypeface());
        outlinePaint.setTextAlign(drawPaint.getTextAlign());
        outlinePaint.setColor(this.strokePaint.getColor());
        outlinePaint.setStyle(this.strokePaint.getStyle());
        outlinePaint.setStrokeCap(this.strokePaint.getStrokeCap());
        outlinePaint.setStrokeJoin(this.strokePaint.getStrokeJoin());
        outlinePaint.setStrokeWidth(getStrokeWidth() * scale);

        // create background if set
        if (Color.alpha(this.backgroundPaint.getColor()) > 0) {
            backgroundRect.set((float) origX, (float) origY, ((float) this.contentWidth * scale) + ((float) origX), ((float) this.contentHeight * scale) + ((float) origY));
            if (this.backgroundCornerRadius > 0f) {
                // The corner radius is a fraction of the shorter content side. For example, 0.2
                // with 300x100 content gives 20 px, times scale.
                int r = (int) (Math.min(this.contentWidth, this.contentHeight) * this.backgroundCornerRadius * scale);
                canvas.drawRoundRect(backgroundRect, r, r, this.backgroundPaint);
            } else {
                canvas.drawRect(backgroundRect, this.backgroundPaint);
            }
            // correct position relative to background to have the same values always relative to background's top/left
            // additionally multipy by text size so the background offset refers to average character width
            float ox = this.backgroundOffsetX * this.drawPaint.getTextSize();
            // The offset counts in text sizes. For example, offset 0.5 at text size 84 shifts the
            // text 42 px. onMeasure grows the content by twice that per unit of offset.
            origX = (int) (origX + ox);
            float oy = this.backgroundOffsetY * this.drawPaint.getTextSize();
            baseLineY = (int) (origY + oy);
        }

        // shift for y-axis based on textsize
        FontMetrics fontMetrics = drawPaint.getFontMetrics();
        // Moving down by the ascent turns the top edge into the first baseline.
        baseLineY = (int) (baseLineY - fontMetrics.ascent);
        // shift X and Y for stroke width
        if (outlinePaint.getStrokeWidth() > 0) {
            origX = (int) (origX + outlinePaint.getStrokeWidth());
            baseLineY = (int) (baseLineY + outlinePaint.getStrokeWidth());
        }

        int lineHeight = (int) (getLineHeight() * scale);

        // calculate lineSpacingMultiplier here to get progressive shifting
        float lineSpacingMultiplier = (((float) lineHeight) * this.lineSpacing) * 0.1f;

        Align savedAlign = this.textPaint.getTextAlign();

        if (this.themeTextColor.enabled) {
            // Spreads 2 and 3 give each letter its own colour. Spread 0 with two or more colours
            // uses a shader over the whole view. In any other case no gradient is applied here.
            gradColorsStart = this.themeTextColor.colors.size();
            if (this.themeTextColor.spread == 2 || this.themeTextColor.spread == 3) {
                // each letter gets the next color of the list
                gradColors = gradColorsStart;
            } else if (this.themeTextColor.spread == 0 && this.themeTextColor.colors.size() > 1) {
                // set the bounds of the gradient shader
                float plus = 10.0f * scale; // lets leave a safety margin
                // The shader area is the view's whole drawn area plus a margin, so the gradient
                // does not depend on where the text sits.
                shaderBounds.left = ((float) x) - plus;
                shaderBounds.top = ((float) y) - plus;
                shaderBounds.right = (((float) getWidth()) * scale) + ((float) x) + (plus * 2.0f);
                shaderBounds.bottom = ((((float) getHeight()) * scale) + ((float) y)) + (plus * 2.0f);
                float gWidth = 0.15f * ((float) lineHeight);
                drawPaint.setShader(this.themeTextColor.createShader(shaderBounds, gWidth, gWidth));
            }
        } // end section for creating gradient

        if (Color.alpha(this.shadowColor) <= 0) {
            drawPaint.clearShadowLayer();
            outlinePaint.clearShadowLayer();
        } else {
            // Only one paint carries the shadow, so each glyph casts one shadow. With an outline
            // it is the outline, which is drawn under the fill.
            if (outlinePaint.getStrokeWidth() > 0f) {
                outlinePaint.setShadowLayer(this.shadowRadius * scale, this.shadowDx * scale, this.shadowDy * scale, this.shadowColor);
                drawPaint.clearShadowLayer();
            } else {
                drawPaint.setShadowLayer(this.shadowRadius * scale, this.shadowDx * scale, this.shadowDy * scale, this.shadowColor);
                outlinePaint.clearShadowLayer();
            }
        }

        // if not curving
        if (this.curvingAngle == 0) {
            // draw letter by letter (letterspacing or gradient)
            if (letterByLetter) {
                int lineCount = 0;

                float letterSpacingAsValue = 0;
                if (this.kerning != 0.0f) {
                    // The total spacing is 20 times kerning times scale, spread over the gaps of
                    // the longest line. For example, kerning 0.5 and 6 letters give 10 px over 5
                    // gaps, so 2 px per gap.
                    letterSpacingAsValue = (20.0f * this.kerning) * scale;
                    // get the maximum letter count of all lines
                    int maxLetterCount = 0;
                    for (int i = 0; i < this.lines.length; i++) {
                        if (this.lines[i].length() > maxLetterCount) {
                            maxLetterCount = this.lines[i].length();
                        }
                    }
                    // now the letterspacing adds up for each character and there are max-1 characters per line. So get the resulting single letter spacing value
                    letterSpacingAsValue /= (float) Math.max(maxLetterCount - 1, 1);
                }

                int hShift = origX; // set this to origX for the default case including left and center aligned text
                // the gradient color index runs on across all lines
                int lastGradColor = 0;
                while (lineCount < this.lines.length) {
                    // for right aligned text set horizontal start position at the right side of textview; same for center aligned text but at the middle
                    if (savedAlign != Align.LEFT) {
                        // The width includes the added letter spacing, so right and centre
                        // alignment sit on the spaced text.
                        float lineWidth = drawPaint.measureText(this.lines[lineCount]) + (((float) (this.lines[lineCount].length() - 1)) * letterSpacingAsValue);
                        if (savedAlign == Align.RIGHT) {
                            // The left inset from stroke and background offset is kept on the
                            // right side too.
                            hShift = x + ((int) ((width - lineWidth) - ((float) (origX - x))));
                        } else if (savedAlign == Align.CENTER) {
                            hShift = x + ((int) ((width - lineWidth) * 0.5f));
                        }
                    }

                    // compute some values
                    int letterXdiff = 0;
                    float letterXdiffFloat = 0;

                    // handle issues with not correctly recognized cursive letters but only for not overlapping letters
                    this.textPaint.getTextBounds(this.lines[lineCount], 0, this.lines[lineCount].length(), this.textBounds);
                    // A negative left bound means the glyph overhangs its origin. It is shifted
                    // right by that much. Overhangs of 100 px or more are left as they are.
                    if (this.textBounds.left < 0 && this.textBounds.left > -100) {
                        letterXdiff = -this.textBounds.left;
                        letterXdiffFloat = (float) letterXdiff;
                    }
                    // start drawing
                    int letterCount = 0;
                    while (letterCount < this.lines[lineCount].length()) {
                        String stringToDraw = this.lines[lineCount].substring(letterCount, letterCount + 1);
                        if (outlinePaint.getStrokeWidth() > 0f) {
                            canvas.drawText(stringToDraw, ((float) hShift) + letterXdiffFloat, (float) baseLineY, outlinePaint);
                        }
                        // set new gradient color on each letter
                        if (gradColors > 0) {
                            // The colour index keeps running across letters and lines and wraps
                            // around the list with the modulo.
                            drawPaint.setColor(this.themeTextColor.colors.get(lastGradColor % gradColors));
                        }
                        canvas.drawText(stringToDraw, ((float) hShift) + letterXdiffFloat, (float) baseLineY, drawPaint);
                        // only step one gradient color further when the last character of the current iteration wasn't a space. but always increase position counter by 1 no matter what the last character was
                        if (!stringToDraw.equals(" ")) {
                            // Spaces take no colour, so the colours on visible letters stay
                            // consecutive.
                            lastGradColor++;
                        }
                        letterXdiffFloat += drawPaint.measureText(stringToDraw, 0, 1) + letterSpacingAsValue;
                        letterCount++;
                    }
                    // Each next line moves down by the line height plus lineSpacing tenths of it.
                    // For example, line height 100 and spacing 3 give 130 px.
                    baseLineY = (int) (((float) baseLineY) + (((float) lineHeight) + lineSpacingMultiplier));
                    lineCount++;
                }
                // This branch returns early, so the canvas save has to be undone here as well.
                canvas.restore();
                return;
            } // end handling letter by letter drawing for curving = 0

            // adapt x-shift for different alignments
            int hShift = origX; // set this to origX for the default case which is left aligned
            if (savedAlign == Align.RIGHT) {
                // With right alignment the paint draws leftwards from this x, which is the right
                // edge minus the left inset.
                hShift = x + ((int) (width - ((float) (origX - x))));
            } else if (savedAlign == Align.CENTER) {
                hShift = x + ((int) (width * 0.5f));
            }
            for (int i = 0; i < this.lines.length; i++) {
                int letterXdiff = 0;

                // handle issues with not correctly recognized cursive letters but only for not overlapping letters
                this.textPaint.getTextBounds(this.lines[i], 0, this.lines[i].length(), this.textBounds);
                if (this.textBounds.left < 0 && this.textBounds.left > -100) {
                    letterXdiff = -this.textBounds.left;
                }

                // start drawing
                if (outlinePaint.getStrokeWidth() > 0f) {
                    canvas.drawText(this.lines[i], (float) (hShift + letterXdiff), (float) baseLineY, outlinePaint);
                }
                canvas.drawText(this.lines[i], (float) (hShift + letterXdiff), (float) baseLineY, drawPaint);
                baseLineY = (int) (((float) baseLineY) + (((float) lineHeight) + lineSpacingMultiplier));
            }

        } // end drawing for curving == 0
        else {
            // A curved text is a single run, so line breaks become spaces.
            String stringToDraw = getText().replace("\n", " ");
            // The drawn arc is 6 degrees wider than curvingAngle, in either direction. onMeasure
            // sizes the view with the plain curvingAngle. Only values of 360 or more in size are
            // clamped to 359.
            int angleToUse = this.curvingAngle + (this.curvingAngle > 0 ? 6 : -6);
            if (this.curvingAngle >= 360) {
                angleToUse = 359;
            } else if (this.curvingAngle <= -360) {
                angleToUse = -359;
            }

            // letterspacing as distance per character
            float letterSpacingAsValue = 0;
            if (this.kerning != 0.0f) {
                letterSpacingAsValue = (20.0f * this.kerning) * scale;
                // Here the gaps are counted over the whole string rather than the longest line.
                letterSpacingAsValue /= (float) Math.max(stringToDraw.length() - 1, 1);
            }

            float differenceToCenterIncludingOutline = 0f;
            // This is the arc length the text needs, widened by the outline on both sides. The
            // diameter below makes that length cover angleToUse degrees. For example, 314 px at
            // 180 degrees is half of a 628 px circumference, which gives a 200 px diameter.
            float totalTextWith = drawPaint.measureText(stringToDraw) + (((float) (stringToDraw.length() - 1)) * letterSpacingAsValue);

            // if there is a stroke offset the complete text by that to get the correct position
            if (outlinePaint.getStrokeWidth() > 0) {
                totalTextWith += 2 * outlinePaint.getStrokeWidth();
                differenceToCenterIncludingOutline += outlinePaint.getStrokeWidth();
            }

            // diameter of the circle on which the text covers angleToUse degrees
            float diameter = (float) (((double) (totalTextWith * 360.0f / Math.abs(angleToUse))) / Math.PI);

            // create pathBounds, which is a circle and also defines the center of the complete text
            int pathBoundsCenterX = x;
            int pathBoundsCenterY = y;
            float correctionPercentX = 0f;
            float correctionPercentY = 0f;
            // if angle != 0 shift the center by the values by which the content is smaller than the view
            if (this.angle != 0.0f) {
                // As with straight text, the circle is placed inside the rotated bounding box
                // rather than the view's edges.
                correctionPercentX = ((float) (getWidth() - this.contentWidth)) * 0.5f * scale;
                correctionPercentY = ((float) (getHeight() - this.contentHeight)) * 0.5f * scale;
                pathBoundsCenterX += (int) correctionPercentX;
                pathBoundsCenterY += (int) correctionPercentY;
            }
            // center the circle horizontally
            float leftBoundsWithStroke = (width - correctionPercentX * 2.0f - diameter) / 2.0f + ((float) pathBoundsCenterX);

            float yOffset = (float) pathBoundsCenterY;
            if (angleToUse > 0) {
                // upward curve: the circle starts below the ascent
                yOffset -= fontMetrics.ascent;
                // An upward curve hangs from the top by the ascent. The outline width pushes it
                // further down so it is not cut off.
                if (this.outlinePaint.getStrokeWidth() > 0f) {
                    yOffset += this.outlinePaint.getStrokeWidth();
                }
            } else {
                // downward curve: the circle ends above the descent at the bottom
                yOffset = ((float) getHeight()) * scale - correctionPercentY * 2.0f - diameter - fontMetrics.descent + yOffset;
                // A downward curve is placed so its bottom sits the descent above the bottom edge.
                // The outline width lifts it further.
                if (this.outlinePaint.getStrokeWidth() > 0f) {
                    yOffset -= this.outlinePaint.getStrokeWidth();
                }
            }

            // create path in clockwise from left to right which defines the text orientation explicitly
            curvePath.reset();
            RectF arcRect = new RectF(leftBoundsWithStroke, yOffset, leftBoundsWithStroke + diameter, diameter + yOffset);
            // Positive angles centre the arc on the top of the circle (270 degrees), negative ones
            // on the bottom (90), and the start is moved back by half the sweep. Together with the
            // sign of the sweep, the path then always runs left to right. For example, angle 100
            // starts at 220 and sweeps clockwise to 320.
            float startAngle = (float) ((angleToUse > 0 ? 270 : 90) - (angleToUse / 2));
            curvePath.addArc(arcRect, startAngle, (float) angleToUse);

            if (letterByLetter) {
                int lastGradColor = 0;
                for (int i = 0; i < stringToDraw.length(); i++) {
                    String letter = stringToDraw.substring(i, i+1);
                    if (outlinePaint.getStrokeWidth() > 0f) {
                        canvas.drawTextOnPath(letter, curvePath, differenceToCenterIncludingOutline, 0, outlinePaint);
                    }
                    // set new gradient color on each letter
                    if (gradColors > 0) {
                        drawPaint.setColor(this.themeTextColor.colors.get(lastGradColor % gradColors));
                    }
                    canvas.drawTextOnPath(letter, curvePath, differenceToCenterIncludingOutline, 0, drawPaint);
                    // Each letter is drawn alone, so its offset along the path is advanced by its
                    // width plus the spacing.
                    differenceToCenterIncludingOutline += drawPaint.measureText(letter, 0, 1) + letterSpacingAsValue;
                    // only step one gradient color further when the last character of the current iteration wasn't a space. but always increase position counter by 1 no matter what the last character was
                    if (!letter.equals(" ")) {
                        lastGradColor++;
                    }
                }
            } else {
                if (outlinePaint.getStrokeWidth() > 0f) {
                    canvas.drawTextOnPath(stringToDraw, curvePath, differenceToCenterIncludingOutline, 0, outlinePaint);
                }
                canvas.drawTextOnPath(stringToDraw, curvePath, differenceToCenterIncludingOutline, 0, drawPaint);
            }
        }

        // make sure this is the last command
        canvas.restore();
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawText(canvas, 1.0f, 0, 0);
        super.onDraw(canvas);
    }

    /**
     * The content size is measured before rotation. The view then takes the bounding box of the
     * rotated content.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int requestWidth;
        int requestHeight;

        if (this.curvingAngle == 0) {
            int h = getLineHeight();
            int totalHeight = 0;
            float maxLineWidth = 0.0f;
            for (int i = 0; i < this.lines.length; i++) {
                int letterXdiff = 0;
                float lineWidth = this.textPaint.measureText(this.lines[i]);

                // handle issues with not correctly recognized cursive letters
                this.textPaint.getTextBounds(this.lines[i], 0, this.lines[i].length(), this.textBounds);

                if (this.textBounds.left < 0 && this.textBounds.left > -100) {
                    // we substract the left bound (e.g. -3) since we draw it it moved to the right by -left
                    letterXdiff = -this.textBounds.left;
                    lineWidth += (float) letterXdiff;
                }

                // make sure that text is not handled as graphic
                if (this.textBounds.height() > h && this.textBounds.height() < 3000) {
                    // Lines taller than the font line, up to 3000 px, count with their real bounds
                    // height. Anything else counts as one line height.
                    totalHeight += this.textBounds.height();
                } else {
                    totalHeight += h;
                }

                if (lineWidth > maxLineWidth) {
                    maxLineWidth = lineWidth;
                }
            }

            // The total height never exceeds 4096 px, however many line breaks there are.
            int maxHeight = 4096; // if the user enters lot of linebreaks we have to reduce the height to fit the maximum available need
            if (totalHeight > maxHeight) {
                totalHeight = maxHeight;
            }

            requestWidth = (int) maxLineWidth;
            if (this.kerning != 0.0f) {
                // add letterSpacing to overall text width
                requestWidth = (int) (((float) requestWidth) + (20.0f * this.kerning));
            }
            requestHeight = totalHeight;
            if (this.lineSpacing != 0.0f && this.lines.length > 1) {
                // This matches the per-line spacing in drawText, added once for each gap between
                // lines.
                requestHeight = (int) (((float) requestHeight) + ((((float) h) * this.lineSpacing) * 0.1f) * ((float) (this.lines.length - 1)));
            }
        } else {
            float textLength = this.textPaint.measureText(getText().replace("\n", " "));
            if (this.kerning != 0.0f) {
                textLength += this.kerning * 20.0f;
            }
            double angle = (double) Math.abs(this.curvingAngle);

            float radAngle = (float) ((3.141592653589793d * angle) / 180.0d);
            // This is the radius for which the text length equals the arc of the curving angle.
            // For example, 157 px over 90 degrees gives about 100 px.
            double circumference = (double) textLength;

            // radius of the circle on which the text covers the curving angle
            double radius = Math.abs(circumference / (angle / 360.0d * 6.283185307179586d));
            FontMetrics fontMetrics = this.textPaint.getFontMetrics();

            if (angle >= 180.0d) {
                requestWidth = ((int) (radius - ((double) fontMetrics.ascent))) * 2;

                // The circle's radius minus cos(half angle) times the radius is the height of the
                // arc above its chord. At 90 degrees and radius 100 that is about 29 px on top of
                // the line height. From 180 degrees on the cosine is negative, so it adds more
                // than the radius.
                requestHeight = (int) (((double) getLineHeight()) + radius - (Math.cos((double) (radAngle / 2.0f)) * radius));

                // shift the text inside the circle by the negative ascent (top) or descent (bottom) value
                requestHeight += (int) ((this.curvingAngle > 0 ? -fontMetrics.ascent : fontMetrics.descent) * 2.0f);
            } else {
                // The chord of the arc is the width. At 90 degrees and radius 100 that is about
                // 141 px, plus twice the ascent.
                requestWidth = (int) ((Math.sin((double) (radAngle / 2.0f)) * radius * 2.0d) + ((double) (-fontMetrics.ascent * 2.0f)));

                requestHeight = (int) (((double) getLineHeight()) + radius - (Math.cos((double) (radAngle / 2.0f)) * radius));

                // shift the text inside the circle by the negative ascent (top) or descent (bottom) value
                requestHeight += this.curvingAngle > 0 ? (int) (-fontMetrics.ascent) : (int) fontMetrics.descent;
            }
            // This applies to both branches, so the ascent margin is added twice to the width in
            // total.
            requestWidth += (int) (-fontMetrics.ascent * 2.0f);

            // measure width and height and make sure they are not smaller than 0
            if (requestWidth < 0) {
                // Negative sizes become 1 px. The view is never measured with a negative size.
                requestWidth = 1;
            }

            if (requestHeight < 0) {
                requestHeight = 1;
            }
        }

        // The outline needs room on both sides. drawText shifts the text by one stroke width.
        float paddingToAdd = getStrokeWidth();
        if (paddingToAdd > 0.0f) {
            requestWidth = (int) (((float) requestWidth) + (2.0f * paddingToAdd));
            requestHeight = (int) (((float) requestHeight) + (2.0f * paddingToAdd));
        }

        // if a background is used we also have to add the padding. the padding is set as the value to correct for +-1 in the offset. this results in one textSize pixel or 0 pixel on each side. so 2times the textSize. if this is not enough or is too much user has to adjust offsetX and Y themselves
        if (Color.alpha(this.backgroundPaint.getColor()) > 0) {
            // The growth is offset times two text sizes. For example, offset 0.5 at size 84 adds
            // 84 px, which is room for the 42 px shift in drawText.
            paddingToAdd = this.textPaint.getTextSize() * 2f;
            requestWidth = (int) (this.backgroundOffsetX * paddingToAdd + ((float) requestWidth));
            requestHeight = (int) (this.backgroundOffsetY * paddingToAdd + ((float) requestHeight));
        }

        // The unrotated size is kept here. drawText uses it to place background and text inside
        // the rotated view.
        this.contentWidth = requestWidth;
        this.contentHeight = requestHeight;

        if (this.angle != 0.0f) {
            int altitude = (int) Math.abs(this.angle);
            // Angles past 90 are folded back, so 120 degrees gives the same box as 60.
            if (altitude > 90) {
                altitude = 180 - altitude;
            }

            int oppositeAltitude = 90 - altitude;
            double radAltitude = Math.toRadians((double) altitude);
            double radAltitudeOpposite = Math.toRadians((double) oppositeAltitude);
            // bounding box of the rotated content
            requestWidth = (int) ((((double) this.contentWidth) * Math.cos(radAltitude)) + (((double) this.contentHeight) * Math.cos(radAltitudeOpposite)));
            requestHeight = (int) ((((double) this.contentWidth) * Math.sin(radAltitude)) + (((double) this.contentHeight) * Math.sin(radAltitudeOpposite)));
        }

        setMeasuredDimension(requestWidth, requestHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent theEvent) {
        // Raw screen coordinates stay fixed while the view itself moves, so the drag deltas are
        // not skewed.
        int x = (int) theEvent.getRawX();
        int y = (int) theEvent.getRawY();
        switch (theEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setBackgroundResource(R.drawable.grey_border);
                this.dragging = lettersSeparable;
                this.viewLeft = getLeft();
                this.viewTop = getTop();
                this.lastTouchX = x;
                this.lastTouchY = y;
                this.touchDownX = x;
                this.touchDownY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (!(!this.dragging || this.selected)) {
                    setBackgroundResource(0);
                }
                if (this.eventListener != null) {
                    this.eventListener.onRelease(this);
                }
                this.dragging = lettersSeparable;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement of 16 px or less in both directions does not start a drag. Once
                // started, every move event drags.
                if (this.dragging || Math.abs(this.touchDownX - x) > 16 || Math.abs(this.touchDownY - y) > 16) {
                    this.dragging = true;
                    this.viewLeft -= this.lastTouchX - x;
                    this.viewTop -= this.lastTouchY - y;
                    // The view is moved by laying it out directly at the new position.
                    layout(this.viewLeft, this.viewTop, this.viewLeft + getWidth(), this.viewTop + getHeight());
                    this.lastTouchX = x;
                    this.lastTouchY = y;
                    if (this.eventListener != null) {
                        this.eventListener.onMove(this);
                    }
                }
                break;
        }
        // Every touch event is consumed.
        return true;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundPaint.setColor(backgroundColor);
    }

    public void setBackgroundCornerRadius(float radius) {
        this.backgroundCornerRadius = radius;
    }

    public void setBackgroundOffsetX(float offsetX) {
        this.backgroundOffsetX = offsetX;
    }

    public void setBackgroundOffsetY(float offsetY) {
        this.backgroundOffsetY = offsetY;
    }

    public void setCurvingAngle(int degree) {
        this.curvingAngle = degree;
    }

    public void setFont(FontItem font) {
        this.font = font;
        // A font without a typeface keeps the current typeface. A null font throws.
        Typeface typeface = this.font.typeface;
        if (typeface != null) {
            this.textPaint.setTypeface(typeface);
            this.strokePaint.setTypeface(typeface);
        }
    }

    public void setKerning(float kerning) {
        this.kerning = kerning;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setStrokeColor(int color) {
        this.strokePaint.setColor(color);
    }

    public void setStrokeWidthScale(int scale) {
        this.strokeWidthScale = scale;
    }

    public void setText(String text) {
        this.text = text;
        // split drops trailing empty strings, so trailing line breaks add no lines. An empty text
        // gives one empty line. A null text throws.
        this.lines = text.split("\n");
    }

    public void setTextAlign(Align align) {
        this.textPaint.setTextAlign(align);
        this.strokePaint.setTextAlign(align);
    }

    public void setTextColor(int textColor) {
        this.textPaint.setColor(textColor);
    }

    public void setTextImageViewEventListener(TextImageViewEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * The outline paint follows the text size. requestLayout makes onMeasure size the view again.
     */
    public void setTextSizeScale(float scale) {
        this.textPaint.setTextSize(this.defaultTextSize * scale);
        this.strokePaint.setTextSize(this.textPaint.getTextSize());
        requestLayout();
    }

    public void setThemeTextColor(GradientSettings gs) {
        this.themeTextColor = gs;
    }

    public boolean saveState(Context context) {
        if (context != null) {
            SharedPreferences sprefs = context.getSharedPreferences("phonto_text", Context.MODE_PRIVATE);
            if (sprefs != null) {
                Editor editor = sprefs.edit();
                // Only the text colour is stored. The constructor reads it back under the same
                // key.
                editor.putInt("textColor", getColor());
                return editor.commit();
            }
        }
        Log.i("TextImageView", "saveCurrentState context is null.");
        return false;
    }

    public interface TextImageViewEventListener extends EventListener {
        void onMove(TextImageView textImageView);

        void onRelease(TextImageView textImageView);
    }
}
