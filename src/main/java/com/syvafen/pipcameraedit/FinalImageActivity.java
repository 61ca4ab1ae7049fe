/*
 * Displays CommonUtility.FinalBitmap once on create, so that field must be set before this screen
 * starts.
 */
package com.syvafen.pipcameraedit;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Shows the picture that StickerLast has just saved.
 */
public class FinalImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_image);
        ((ImageView) findViewById(R.id.final_img)).setImageBitmap(CommonUtility.FinalBitmap);
    }
}
