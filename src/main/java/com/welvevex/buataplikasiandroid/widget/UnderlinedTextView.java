/*
 * A text view that draws an underline beneath each laid-out line before the text itself. Color and
 * stroke width come from the UnderlinedTextView styleable, defaulting to red and 2 dp. The setters
 * update the shared Paint and trigger a redraw.
 */
package com.welvevex.buataplikasiandroid.widget;

import com.welvevex.buataplikasiandroid.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;

import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontTextView;

public class UnderlinedTextView extends CustomFontTextView {
    public float underlineWidth;
    public Paint underlinePaint;
    public Rect textBounds;

    public UnderlinedTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        float density = context.getResources().getDisplayMetrics().density;
        // Attributes are read by index, 0 for color and 1 for width, so their order in the
        // styleable has to match.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UnderlinedTextView, 0, 0);
        int underlineColor = a.getColor(0, Color.RED);
        underlineWidth = a.getDimension(1, density * 2.0F);
        // The TypedArray is recycled once both values are copied out, as the styled-attribute API
        // requires.
        a.recycle();
        this.textBounds = new Rect();
        this.underlinePaint = new Paint();
        this.underlinePaint.setStyle(Paint.Style.STROKE);
        this.underlinePaint.setColor(underlineColor);
        this.underlinePaint.setStrokeWidth(underlineWidth);
    }

    public int getUnderLineColor() {
        return this.underlinePaint.getColor();
    }

    public float getUnderlineWidth() {
        return this.underlineWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int count = getLineCount();
        Layout layout = getLayout();
        for (int i = 0; i < count; i++) {
            // Fills textBounds with the line's bounds and returns its baseline y.
            int baseline = getLineBounds(i, this.textBounds);
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            float startX = layout.getPrimaryHorizontal(lineStart);
            // Width of the first character, added past the last character's start
            float charWidth = layout.getPrimaryHorizontal(lineStart + 1) - startX;
            // For the line "abc" with first character width 10 and "c" starting at 20, endX is 30.
            float endX = layout.getPrimaryHorizontal(lineEnd - 1) + charWidth;
            // Each underline sits one stroke width below the baseline, so a thicker line also
            // moves lower.
            float lineY = baseline + this.underlineWidth;
            // Layout positions exclude padding, so the left padding is added to shift the line
            // under the drawn text.
            float paddingLeft = getTotalPaddingLeft();
            canvas.drawLine(startX + paddingLeft, lineY, endX + paddingLeft, lineY, this.underlinePaint);
        }
        // The underline is drawn before super, so the text paints over it.
        super.onDraw(canvas);
    }

    public void setUnderLineColor(int color) {
        this.underlinePaint.setColor(color);
        // invalidate makes the new color show on the next draw.
        invalidate();
    }

    public void setUnderlineWidth(float width) {
        this.underlineWidth = width;
        this.underlinePaint.setStrokeWidth(width);
        invalidate();
    }
}
