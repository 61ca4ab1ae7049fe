/*
 * Static fields through which the screens pass bitmaps and the chosen frame index; they outlive
 * any one activity.
 */
package com.syvafen.pipcameraedit;

import android.graphics.Bitmap;

/**
 * What the screens hand to each other: MainActivity sets realBitmap, Editor blurBitmap and
 * buidBitmap, StickerLast parag and FinalBitmap. getPosition is the chosen frame, 0 to 24.
 */
public class CommonUtility {

    public static int getPosition = 0;
    public static Bitmap realBitmap, blurBitmap, buidBitmap, FinalBitmap, parag;
}
