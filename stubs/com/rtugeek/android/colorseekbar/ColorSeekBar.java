package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the ColorSeekBar library, which no registry here serves: a bar of seed colours,
 * with an alpha bar below it when shown. A touch on a bar picks the position there, and the
 * listener gets both positions and the colour between the seeds at that position, with that alpha.
 * Sizes are in dp.
 */
public class ColorSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] seeds = {Color.BLACK, Color.WHITE};
    private int maxPosition = 100, colorPosition, alphaPosition = 255;
    private float barHeight, thumbHeight, barMargin;
    private boolean showAlphaBar, touchingAlpha;
    private OnColorChangeListener listener;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        // The library's XML attributes are not read here, unlike the real bar, which can take its
        // seeds, sizes and alpha bar from them.
        super(context, attrs);
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = maxPosition;
    }

    public void setColorSeeds(int arrayRes) {
        TypedArray array = getResources().obtainTypedArray(arrayRes);
        seeds = new int[array.length()];
        for (int i = 0; i < seeds.length; i++)
            seeds[i] = array.getColor(i, Color.BLACK);
        array.recycle();
        invalidate();
    }

    public void setShowAlphaBar(boolean showAlphaBar) {
        this.showAlphaBar = showAlphaBar;
        requestLayout();
    }

    public void setBarHeight(float dp) {
        barHeight = dp * getResources().getDisplayMetrics().density;
        requestLayout();
    }

    public void setThumbHeight(float dp) {
        thumbHeight = dp * getResources().getDisplayMetrics().density;
        requestLayout();
    }

    public void setBarMargin(float dp) {
        barMargin = dp * getResources().getDisplayMetrics().density;
        requestLayout();
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = showAlphaBar ? 2 : 1;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (barMargin + rows * (thumbHeight + barMargin)), heightMeasureSpec));
    }

    private float centerY(int row) {
        return barMargin + row * (thumbHeight + barMargin) + thumbHeight / 2;
    }

    private int color() {
        float at = colorPosition * (seeds.length - 1) / (float) maxPosition;
        int i = Math.min((int) at, seeds.length - 2);
        float t = at - i;
        int from = seeds[i], to = seeds[i + 1];
        return Color.argb(alphaPosition, Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = thumbHeight / 2, right = getWidth() - left;
        drawBar(canvas, 0, new LinearGradient(left, 0, right, 0, seeds, null, Shader.TileMode.CLAMP), colorPosition / (float) maxPosition);
        int color = color();
        if (showAlphaBar)
            drawBar(canvas, 1, new LinearGradient(left, 0, right, 0, color & 0xFFFFFF, color | 0xFF000000, Shader.TileMode.CLAMP), alphaPosition / 255f);
    }

    private void drawBar(Canvas canvas, int row, Shader shader, float fraction) {
        float left = thumbHeight / 2, right = getWidth() - left, y = centerY(row);
        paint.setShader(shader);
        canvas.drawRect(left, y - barHeight / 2, right, y + barHeight / 2, paint);
        paint.setShader(null);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(left + fraction * (right - left), y, thumbHeight / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
            touchingAlpha = showAlphaBar && event.getY() > centerY(0) + (thumbHeight + barMargin) / 2;
        float fraction = Math.max(0, Math.min(1, (event.getX() - thumbHeight / 2) / (getWidth() - thumbHeight)));
        if (touchingAlpha)
            alphaPosition = Math.round(fraction * 255);
        else
            colorPosition = Math.round(fraction * maxPosition);
        // No null check here: the real bar skips this call when no listener is set.
        listener.onColorChangeListener(colorPosition, alphaPosition, color());
        invalidate();
        return true;
    }

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }
}
