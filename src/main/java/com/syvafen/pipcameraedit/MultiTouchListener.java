/*
 * A touch listener that moves a view by the finger's raw movement and scales it uniformly by the
 * ratio of the spacing between two fingers. Its state lives in fields, so each view needs its own
 * instance.
 */
package com.syvafen.pipcameraedit;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags the touched view, two fingers pinch-scale it.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private float lastX, lastY, startSpacing, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = spacing(event);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // Scale is relative to the spacing when the second finger went down: spacing
                    // 20 at the start and 40 now, on a view at scale 1, gives 1 * 40 / 20 = 2.
                    float scale = startScale * spacing(event) / startSpacing;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else {
                    // Dragging from 10,30 to 30,45 adds 20 and 15 to the translation.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                break;
        }
        // Raw coordinates, because the view itself moves under the finger.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    private float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
