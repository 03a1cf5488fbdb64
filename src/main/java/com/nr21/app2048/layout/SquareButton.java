/*
 * Makes a button square by measuring it with its width spec in both directions.
 */
package com.nr21.app2048.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button as tall as it is wide.
 */
public class SquareButton extends Button {

    public SquareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec stands in for the height, so a button given 120 px of width is also 120
        // px tall, whatever height the layout asks for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
