/*
 * A FrameLayout to which addSticker appends a centred, wrap-content ImageView for each bitmap.
 */
package com.syvafen.pipcameraedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Holds the stickers drawn over the picture, each one a child that follows the finger.
 */
public class StickerView extends FrameLayout {

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSticker(Bitmap bitmap) {
        ImageView sticker = new ImageView(getContext());
        sticker.setImageBitmap(bitmap);
        // A new listener for each sticker, since MultiTouchListener keeps its gesture state in
        // fields and a shared one would mix the stickers' drags.
        sticker.setOnTouchListener(new MultiTouchListener());
        addView(sticker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
