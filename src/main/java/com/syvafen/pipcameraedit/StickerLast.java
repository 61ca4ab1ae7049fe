/*
 * Activity for decorating the composed bitmap in CommonUtility.buidBitmap with tone-curve filters
 * on a GPUImageView, stickers, letter images and a draggable text bubble with font and colour
 * choices. onCreate binds the views, shows copies of the bitmap, builds the filter strip and sizes
 * the FL_layout frame. Panels are swapped by hiding all of them with GoneAll and showing one,
 * while counter records the menu depth that onBackPressed steps back through. The done button runs
 * saveFile, which captures the filtered image on the UI thread and lays the frame's drawing cache
 * over it. It then writes a JPEG in the background and opens FinalImageActivity.
 */
package com.syvafen.pipcameraedit;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class StickerLast extends AppCompatActivity implements View.OnClickListener, BubbleInputDialog.CompleteCallBack {

    /**
     * These are static, so other classes can reach them without an activity reference. They point
     * at the views set up by the most recent onCreate.
     */
    public static StickerView Sticker;
    public static HListView curveList;
    public static TextView textbubble;
    /**
     * Shared lists filled at most once per process by addStickers and addAbc, guarded by the
     * stickersAdded and abcAdded flags, which only hold 0 or 1.
     */
    public static ArrayList<Modal_Stiker1> modal_stiker1s = new ArrayList<Modal_Stiker1>();
    public static ArrayList<Modal_Stiker1> abc_list = new ArrayList<>();
    static Bitmap bitmap;
    static ImageView imgTextClose;
    static int stickersAdded = 0, abcAdded = 0;
    static Context mContext;
    int PrevCurvePosition = 0;
    int w, DisplayWidth;
    Display display;
    FrameLayout FL_layout, FrameLayoutText;
    Boolean textflag = true;
    LinearLayout Sticker_img, abc_img, LL_TextMenu, LL_text, LL_AddText;
    LinearLayout LL_filter, LL_TextFont, LL_TextColor;
    GPUImageView gpuimage;
    RecyclerView recyclerView_sticer2, recyclerView_fonts, recyclerView_abc;
    ProgressDialog dia;
    ColorSeekBar colorSlider;
    List<FilterEffect> filters;
    GPUImageFilterGroup filterGroup;
    /**
     * Menu depth: 0 is the main bar, 1 is a first-level panel, and 2 is a text sub-panel (fonts or
     * colour).
     */
    int counter = 0;
    GPUImageToneCurveFilter curveFilter;
    ImageView buidImage;
    LinearLayout down, toolbar_area;
    BubbleInputDialog bubbleInputDialog;
    ImageView done;
    ImageView back;

    /**
     * Output size is taken from bitmapback alone. The background is drawn first with an identity
     * matrix, then bitmapmain is drawn unscaled at the top-left corner. A larger bitmapmain is
     * clipped, and a smaller one covers only the top-left part.
     */
    public static Bitmap merge(Bitmap bitmapmain, Bitmap bitmapback) {
        Bitmap bmOverlay = Bitmap.createBitmap(bitmapback.getWidth(), bitmapback.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bitmapback, new Matrix(), null);
        canvas.drawBitmap(bitmapmain, 0, 0, null);
        Log.i("TAG", "Image Created");
        return bmOverlay;
    }

    /**
     * Reads through the static mContext, so it works only after onCreate has set it. An
     * IOException on open is printed, and the close is skipped when the stream is null.
     */
    public static Bitmap getBitmapFromAssets(String fileName) {
        AssetManager assetManager = mContext.getAssets();
        InputStream istr = null;
        try {
            istr = assetManager.open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        try {
            if (istr != null)
                istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_last);
        bindView();


        display = getWindowManager().getDefaultDisplay();
        DisplayWidth = display.getWidth();

        // Each view gets its own immutable ARGB_8888 copy rather than the shared bitmap itself.
        buidImage.setImageBitmap(CommonUtility.buidBitmap.copy(Bitmap.Config.ARGB_8888, false));

        // Must come before initCurveFilterToolBar, which passes mContext to FilterAdapter.
        mContext = StickerLast.this;

        filters = EffectService.getInst().getLocalFilters();
        gpuimage.setImage(CommonUtility.buidBitmap.copy(Bitmap.Config.ARGB_8888, false));

        // The toolbar is built before curveFilter exists. Its click handler reads curveFilter only
        // when tapped, by which time initCurveFilter has run.
        initCurveFilterToolBar();

        initCurveFilter();

        // The frame is sized to 90% of the display width and 80% of its height. For example,
        // 1080x1920 gives 972x1536, centred with a 100 px bottom margin.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayWidth * 90 / 100, display.getHeight() * 80 / 100);
        params.bottomMargin = 100;
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        FL_layout.setLayoutParams(params);
        // The drawing cache is enabled here because saveFile later reads it to get the sticker and
        // text overlay.
        FL_layout.setDrawingCacheEnabled(true);
        FL_layout.buildDrawingCache();
    }

    @Override
    public void onBackPressed() {

        // Steps back one menu level per press. At counter 1, it returns to the main bar and sets
        // 0. At counter 2, it returns to the text menu and sets 1. The second test sees the
        // updated value, but neither branch sets counter to 2, so only one step happens.
        if (counter != 0) {

            if (counter == 1) {
                GoneAll();

                down.setVisibility(View.VISIBLE);
                counter = 0;
            }

            if (counter == 2) {
                GoneAll();

                LL_TextMenu.setVisibility(View.VISIBLE);
                counter = 1;
            }

        } else {
            // At the top level, the user is asked to confirm. Yes opens MainActivity and finishes
            // this activity, and No only closes the dialog.
            AlertDialog.Builder dialog = new AlertDialog.Builder(StickerLast.this);
            dialog.setCancelable(false);
            dialog.setTitle("Alert!!!!!");
            dialog.setMessage("Are you sure you wan't choose other frame?");
            dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Intent in = new Intent(StickerLast.this, MainActivity.class);
                    startActivity(in);
                    finish();
                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert = dialog.create();
            alert.show();
        }
    }

    // The shared sticker list is filled only once per process
    private void addStickers() {
        if (stickersAdded == 0) {
            for (int i = 1; i < 101; i++) {
                // Adds 100 entries, with i running from 1 to 100, for example "sticker" with
                // "37.png". The flag is written on each pass, but only its value after the loop
                // matters.
                modal_stiker1s.add(new Modal_Stiker1("sticker", i + ".png"));
                stickersAdded = 1;
            }
        }
    }

    /**
     * Uses the same once-per-process guard as addStickers, with abcAdded as the flag. It adds 50
     * entries: i=1 gives "01.png", i=10 gives "010.png" and i=50 gives "050.png".
     */
    private void addAbc() {
        if (abcAdded == 0) {
            for (int i = 1; i < 51; i++) {
                abc_list.add(new Modal_Stiker1("vactor", "0" + i + ".png"));
                abcAdded = 1;
            }
        }
    }

    private void bindView() {

        FL_layout = (FrameLayout) findViewById(R.id.FL_layout);
        done = (ImageView) findViewById(R.id.done);
        done.setOnClickListener(this);
        back = (ImageView) findViewById(R.id.back);
        // The on-screen back arrow goes through onBackPressed, so it follows the same counter
        // levels and confirmation.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Sticker = (StickerView) findViewById(R.id.Sticker);
        gpuimage = (GPUImageView) findViewById(R.id.gpuimage);
        recyclerView_sticer2 = (RecyclerView) findViewById(R.id.recyclerView_sticer2);
        recyclerView_fonts = (RecyclerView) findViewById(R.id.recyclerView_fonts);
        recyclerView_abc = (RecyclerView) findViewById(R.id.recyclerView_abc);
        buidImage = (ImageView) findViewById(R.id.buidImage);
        curveList = (HListView) findViewById(R.id.curve_List);
        imgTextClose = (ImageView) findViewById(R.id.imgTextClose);
        Sticker_img = (LinearLayout) findViewById(R.id.Sticker_img);
        toolbar_area = (LinearLayout) findViewById(R.id.toolbar_area);
        abc_img = (LinearLayout) findViewById(R.id.abc_img);
        Sticker_img.setOnClickListener(this);
        abc_img.setOnClickListener(this);

        down = (LinearLayout) findViewById(R.id.down);

        LL_text = (LinearLayout) findViewById(R.id.LL_text);
        LL_AddText = (LinearLayout) findViewById(R.id.LL_AddText);
        LL_TextMenu = (LinearLayout) findViewById(R.id.LL_TextMenu);
        LL_TextColor = (LinearLayout) findViewById(R.id.LL_TextColor);
        LL_TextFont = (LinearLayout) findViewById(R.id.LL_TextFont);
        LL_TextFont = (LinearLayout) findViewById(R.id.LL_TextFont);
        LL_filter = (LinearLayout) findViewById(R.id.LL_filter);
        FrameLayoutText = (FrameLayout) findViewById(R.id.FrameLayoutText);
        colorSlider = (ColorSeekBar) findViewById(R.id.colorSlider);
        textbubble = (TextView) findViewById(R.id.textbubble);
        filters = EffectService.getInst().getLocalFilters();

        bubbleInputDialog = new BubbleInputDialog(this);
        // Text typed in the dialog comes back through onComplete.
        bubbleInputDialog.setCompleteCallBack(this);

        // MultiTouchListener on the text frame lets the bubble be moved on top of the image.
        FrameLayoutText.setOnTouchListener(new MultiTouchListener());
        imgTextClose.setOnClickListener(this);
        LL_AddText.setOnClickListener(this);
        LL_TextColor.setOnClickListener(this);
        LL_text.setOnClickListener(this);
        LL_filter.setOnClickListener(this);
        LL_TextFont.setOnClickListener(this);
        imgTextClose.setOnClickListener(this);

        // Called last, after recyclerView_fonts has been found.
        BindFontsData();
    }


    private void BindFontsData() {

        // A horizontal strip of font names from the fonts_array resource, with the activity passed
        // to the adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayout.HORIZONTAL, false);
        recyclerView_fonts.setLayoutManager(linearLayoutManager);
        ArrayList<String> strings = new ArrayList<>();
        Collections.addAll(strings, getResources().getStringArray(R.array.fonts_array));

        ClgTextFontsAdapter clgTextFontsAdapter = new ClgTextFontsAdapter(strings, StickerLast.this);
        recyclerView_fonts.setAdapter(clgTextFontsAdapter);
    }

    /**
     * A new non-cancelable dialog is created on each call and stored in dia. saveImageToSD and
     * saveFile.onPostExecute dismiss it.
     */
    public void showProgress() {
        dia = new ProgressDialog(this);
        dia.setMessage("Loading ...");
        dia.setIndeterminate(false);
        dia.setCancelable(false);
        dia.setCanceledOnTouchOutside(false);
        dia.show();
    }

    private int generateRandomName(int LowerLimit, int UpperLimit) {
        Random r = new Random();
        // nextInt(n) returns 0 to n-1, so the result lies in [LowerLimit, UpperLimit] inclusive.
        // For example, (1000000, 5000000) gives nextInt(4000001) + 1000000. Repeats are possible.
        return r.nextInt(UpperLimit - LowerLimit + 1) + LowerLimit;
    }


    /**
     * Writes bmp into MakColorS/Gallery under external storage, opens FinalImageActivity with that
     * path, then adds a MediaStore row for the file. Returns the file path, or "" when a
     * NullPointerException is caught.
     */
    public String saveImageToSD(Bitmap bmp, String filename, Bitmap.CompressFormat format) {
        ByteArrayOutputStream bytes;
        try {
            String storagePath = Environment.getExternalStorageDirectory().toString();
            bytes = new ByteArrayOutputStream();
            // The whole image is compressed at quality 100 into memory before any file is opened.
            bmp.compress(format, 100, bytes);

            File dir = new File(storagePath + "/MakColorS/Gallery/");
            if (!dir.exists())
                dir.mkdirs();

            // If the name already exists, createNewFile does nothing, and FileOutputStream then
            // truncates and overwrites the file.
            File file = new File(dir, filename);

            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // If the stream could not be opened, fos is null and the write throws
            // NullPointerException, which the outer catch turns into the "" result.
            try {
                fos.write(bytes.toByteArray());
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

            // dia must already exist from showProgress. Otherwise this also ends in the
            // NullPointerException path.
            if (dia.isShowing())
                dia.dismiss();

            // The bitmap is published through CommonUtility before FinalImageActivity starts,
            // alongside the file path extra.
            CommonUtility.FinalBitmap = bmp;
            Intent intent = new Intent(StickerLast.this, FinalImageActivity.class);
            intent.putExtra("FinalURI", "" + storagePath + "/MakColorS/Gallery/" + filename);
            startActivity(intent);
            ContentValues image = new ContentValues();
            image.put(MediaStore.Images.Media.TITLE, filename);
            image.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
            image.put(MediaStore.Images.Media.DESCRIPTION, filename);
            // DATE_ADDED and DATE_MODIFIED are in seconds, while DATE_TAKEN is in milliseconds.
            image.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            image.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            image.put(MediaStore.Images.Media.DATE_MODIFIED, file.lastModified() / 1000);
            image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            image.put(MediaStore.Images.Media.ORIENTATION, 0);
            File parent = file.getParentFile();
            String path = parent.toString().toLowerCase();
            String name = parent.getName().toLowerCase();
            // The bucket id is the hash of the lower-cased folder path and the bucket name is the
            // lower-cased folder name, here "gallery".
            image.put(MediaStore.Images.ImageColumns.BUCKET_ID, path.hashCode());
            image.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
            image.put("_size", file.length());
            image.put("_data", file.getAbsolutePath());
            ContentResolver cr = getContentResolver();
            cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
            return file.getPath();
        } catch (NullPointerException e) {
            Log.e("error", "SAve to disk");
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        // Each panel case hides everything with GoneAll, shows one panel, and sets counter to that
        // panel's depth for onBackPressed.
        switch (v.getId()) {
            case R.id.done:

                // A fresh task is created per tap, because an AsyncTask runs only once.
                new saveFile().execute();
                break;

            case R.id.imgTextClose:
                FrameLayoutText.setVisibility(View.GONE);
                break;
            case R.id.LL_AddText:

                // When textflag is true, the tap opens the input dialog bound to textbubble, and
                // the entered text arrives in onComplete.
                if (!textflag) {
                    GoneAll();

                    FrameLayoutText.setVisibility(View.VISIBLE);
                    textbubble.setText("Your Name");
                    textflag = true;

                } else {
                    bubbleInputDialog.setBubbleTextView(textbubble);
                    bubbleInputDialog.show();
                }
                break;
            case R.id.LL_TextFont:
                GoneAll();
                recyclerView_fonts.setVisibility(View.VISIBLE);
                counter = 2;
                break;
            case R.id.LL_TextColor:
                GoneAll();
                counter = 2;
                setFontsColor();
                break;

            case R.id.LL_filter:
                GoneAll();
                toolbar_area.setVisibility(View.VISIBLE);

                counter = 1;
                break;
            case R.id.Sticker_img:
                // The list is filled before the adapter is created, so the adapter sees all 100
                // entries. A new adapter is set on each tap.
                addStickers();
                setStickerAdapter();

                GoneAll();
                recyclerView_sticer2.setVisibility(View.VISIBLE);
                counter = 1;
                break;

            case R.id.abc_img:
                addAbc();
                setAbcAdapter();
                GoneAll();
                counter = 1;
                recyclerView_abc.setVisibility(View.VISIBLE);
                break;

            case R.id.LL_text:
                GoneAll();
                LL_TextMenu.setVisibility(View.VISIBLE);
                counter = 1;
                break;


        }
    }


    /**
     * The slider is configured again on every show, with 100 positions and seed colours from
     * material_colors. Every move sets the bubble's text colour immediately.
     */
    private void setFontsColor() {
        colorSlider.setVisibility(View.VISIBLE);
        colorSlider.setMaxPosition(100);
        colorSlider.setColorSeeds(R.array.material_colors);
        colorSlider.setShowAlphaBar(true);
        colorSlider.setBarHeight(5);
        colorSlider.setThumbHeight(30);
        colorSlider.setBarMargin(10);

        colorSlider.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int position, int alpha, int color) {
                textbubble.setTextColor(color);


            }
        });
    }

    /**
     * Hides every menu panel, including the main bar. The text frame is not touched, so added text
     * stays visible while panels switch.
     */
    public void GoneAll() {
        down.setVisibility(View.GONE);
        recyclerView_sticer2.setVisibility(View.GONE);
        toolbar_area.setVisibility(View.GONE);
        recyclerView_abc.setVisibility(View.GONE);
        recyclerView_fonts.setVisibility(View.GONE);
        colorSlider.setVisibility(View.GONE);
        LL_TextMenu.setVisibility(View.GONE);
    }

    private void setStickerAdapter() {

        // A one-row grid scrolling horizontally, so the stickers form a single strip.
        GridLayoutManager manager = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        recyclerView_sticer2.setLayoutManager(manager);
        Sticker_1_Adapter stickerAdapter = new Sticker_1_Adapter(this);
        recyclerView_sticer2.setAdapter(stickerAdapter);

    }

    private void setAbcAdapter() {

        GridLayoutManager manager = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        recyclerView_abc.setLayoutManager(manager);
        Abc_Adapter abc_adapter = new Abc_Adapter(this);

        recyclerView_abc.setAdapter(abc_adapter);

    }

    @Override
    public void onComplete(View bubbleTextView, String text) {
        // Makes the text frame visible again in case the close button had hidden it, then shows
        // the entered text.
        FrameLayoutText.setVisibility(View.VISIBLE);
        buidImage.setVisibility(View.VISIBLE);
        textbubble.setText(text);

    }

    private void initCurveFilter() {
        // The group holds a single tone-curve filter. The filter-strip handler swaps the curve
        // data inside it and sets the group again, so the view re-renders.
        curveFilter = new GPUImageToneCurveFilter();
        filterGroup = new GPUImageFilterGroup();
        filterGroup.addFilter(curveFilter);
        gpuimage.setFilter(filterGroup);

    }

    private void initCurveFilterToolBar() {


        FilterAdapter adapter = new FilterAdapter(mContext, filters, CommonUtility.buidBitmap.copy(Bitmap.Config.ARGB_8888, false));
        curveList.setAdapter(adapter);
        curveList.setOnItemClickListener(new HListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // Tapping the selected filter again is ignored. Otherwise the curve is loaded from
                // the raw resource id stored on the filter entry.
                if (adapter.getSelectFilter() != position) {
                    adapter.setSelectFilter(position);
                    PrevCurvePosition = position;
                    curveFilter.setFromCurveFileInputStream(
                            getResources().openRawResource(filters.get(position).getFilterfileRaw()));
                    gpuimage.setFilter(filterGroup);
                }
            }
        });

    }

    /**
     * onPreExecute runs on the UI thread and prepares the merged bitmap in CommonUtility.parag.
     * doInBackground then saves it as "pip_cam" plus a 7-digit number plus ".jpg".
     */
    private class saveFile extends AsyncTask<Object, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();

            // The cache is destroyed and rebuilt so it reflects the current stickers and text
            // rather than the state from onCreate.
            FL_layout.destroyDrawingCache();
            FL_layout.setDrawingCacheEnabled(true);
            FL_layout.buildDrawingCache();


            bitmap = FL_layout.getDrawingCache();


            try {
                // The filtered image is captured, then the frame overlay is drawn on top at its
                // size. If capture is interrupted, parag keeps whatever it held before.
                CommonUtility.parag = gpuimage.capture();
                CommonUtility.parag = merge(bitmap, CommonUtility.parag);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

        @Override
        protected String doInBackground(Object... objects) {
            try {
                saveImageToSD(CommonUtility.parag, "pip_cam" + generateRandomName(1000000, 5000000) + ".jpg",
                        Bitmap.CompressFormat.JPEG);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Closes the progress dialog even if saveImageToSD already dismissed it or returned
            // early.
            dia.dismiss();
        }
    }


}
