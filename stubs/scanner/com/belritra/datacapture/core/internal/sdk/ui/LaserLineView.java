// Stand-in for the scanner SDK's laser-line view (the real SDK is not available): the line drawn
// over the camera preview that shows whether scanning is on.
package com.belritra.datacapture.core.internal.sdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal line across the middle of the view, in the enabled colour while the view is
 * enabled (scanning) and in the disabled colour while it is not (paused).
 */
public class LaserLineView extends View {

    private int enabledColor = Color.GREEN;

    private int disabledColor = Color.DKGRAY;

    private final Paint paint = new Paint();

    public LaserLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setEnabledColor(int color) {
        enabledColor = color;
        invalidate();
    }

    public void setDisabledColor(int color) {
        disabledColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(isEnabled() ? enabledColor : disabledColor);
        float middle = getHeight() / 2f;
        canvas.drawLine(0, middle, getWidth(), middle, paint);
    }
}
