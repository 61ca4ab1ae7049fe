/*
 * The launcher screen: one button starts a gallery pick and the other opens privency. A successful
 * pick is decoded into CommonUtility.realBitmap before Editor is started, and that static field is
 * how Editor gets its photo.
 */
package com.syvafen.pipcameraedit;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * The launcher: picks a photo from the gallery for Editor, or opens the privacy policy.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code matched in onActivityResult to tell the pick's result apart from other results.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_pick).setOnClickListener(this);
        findViewById(R.id.btn_privacy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pick:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
                break;
            case R.id.btn_privacy:
                startActivity(new Intent(this, privency.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick comes back with no data, so both checks must pass before data.getData()
        // is read; otherwise nothing happens and the screen stays.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
            try {
                // Editor takes its copy of realBitmap in onCreate, so it must be set first.
                InputStream in = getContentResolver().openInputStream(data.getData());
                CommonUtility.realBitmap = BitmapFactory.decodeStream(in);
                in.close();
                startActivity(new Intent(this, Editor.class));
            } catch (IOException e) {
                // On a read failure Editor is not started and the user stays on this screen.
                e.printStackTrace();
            }
        }
    }
}
