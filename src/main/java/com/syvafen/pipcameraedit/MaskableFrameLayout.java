/*
 * A FrameLayout that clips its drawn children through an alpha mask. With no mask it draws
 * normally. setMask stores the drawable and invalidates the view, so the next dispatchDraw draws
 * the children into an offscreen layer and then applies the mask over them with DST_IN.
 */
package com.syvafen.pipcameraedit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows its children only where the mask, stretched over the whole layout, is opaque.
 */
public class MaskableFrameLayout extends FrameLayout {

    Drawable mask;
    private final Paint maskPaint = new Paint();

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setMask(Drawable mask) {
        this.mask = mask;
        invalidate();
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void dispatchDraw(Canvas canvas) {
        if (mask == null) {
            super.dispatchDraw(canvas);
            return;
        }
        // The returned save count lets restoreToCount below pop both layers at once, merging the
        // masked result back onto the canvas.
        int children = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        // The mask is drawn in a layer of its own that keeps the children only where it is opaque.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint, Canvas.ALL_SAVE_FLAG);
        // The bounds are set on every draw, so the mask follows any change in size.
        mask.setBounds(0, 0, getWidth(), getHeight());
        mask.draw(canvas);
        canvas.restoreToCount(children);
    }
}
