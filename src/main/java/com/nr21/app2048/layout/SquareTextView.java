/*
 * Makes a board cell square by measuring it with its width spec in both directions.
 */
package com.nr21.app2048.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view as tall as it is wide, one board cell.
 */
public class SquareTextView extends TextView {

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec stands in for the height, so a cell given 80 px of width is also 80 px
        // tall, whatever height the layout asks for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
