/*
 * Robolectric checks of StickerLast: the curve strip, stickers, letters, the text bubble with its
 * font and colour, the back steps and saving. Every test opens the screen with a cyan photo as
 * buidBitmap and with GLES 2 reported, then drives it through its menu buttons. Most assertions
 * read the activity's static views, such as curveList, Sticker and textbubble.
 */
package com.syvafen.pipcameraedit;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

import static com.syvafen.pipcameraedit.EditorTest.idle;
import static com.syvafen.pipcameraedit.EditorTest.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StickerLastTest {

    private StickerLast screen;

    /**
     * Reads the private composite control points of a GPUImageToneCurveFilter by reflection, so it
     * depends on that field's name. Two filters loaded from the same curve file hold equal arrays,
     * and that is how a loaded curve is identified.
     */
    static PointF[] curvePoints(GPUImageToneCurveFilter filter) throws Exception {
        Field points = GPUImageToneCurveFilter.class.getDeclaredField("mRgbCompositeControlPoints");
        points.setAccessible(true);
        return (PointF[]) points.get(filter);
    }

    @Before
    public void openWithTheFramedPhoto() {
        // Set before the activity is built, so its tasks complete inline.
        EditorTest.runAsyncTasksInline();
        // The framed photo this screen gets from Editor, set before create reads it.
        CommonUtility.buidBitmap = EditorTest.photo(Color.CYAN);
        ActivityController<StickerLast> controller = Robolectric.buildActivity(StickerLast.class);
        // GPUImage asks for GLES 2, as a phone reports it.
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits, so this value reports
        // version 2.0.
        gles2.reqGlEsVersion = 0x20000;
        // controller.get() gives the activity before it is created, so its ActivityManager can be
        // configured before setup runs create.
        shadowOf((ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        screen = controller.setup().get();
        idle();
    }

    /**
     * Taps a menu button, lets posted work run, and checks that the panel it should reveal is
     * visible before returning it.
     */
    private View open(int menu, int panel) {
        screen.findViewById(menu).performClick();
        idle();
        View shown = screen.findViewById(panel);
        assertEquals(View.VISIBLE, shown.getVisibility());
        return shown;
    }

    /**
     * Scrolls first because a RecyclerView only has holders for laid-out positions; for any other
     * position findViewHolderForAdapterPosition returns null.
     */
    private View cell(int strip, int position) {
        ((RecyclerView) screen.findViewById(strip)).scrollToPosition(position);
        idle();
        return ((RecyclerView) screen.findViewById(strip)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aTappedCurveIsSelectedAndLoadedAndASecondTapDoesNothing() throws Exception {
        open(R.id.LL_filter, R.id.toolbar_area);
        // The curve list's first child holds one cell per filter, 46 in all.
        LinearLayout strip = (LinearLayout) StickerLast.curveList.getChildAt(0);
        assertEquals(46, strip.getChildCount());
        // Cell 5 is the sixth filter, whose curve file is aurora.
        strip.getChildAt(5).performClick();

        // Only the tapped cell is grey; cell 0, which was selected at the start, loses its
        // highlight.
        assertEquals(Color.LTGRAY, ((ColorDrawable) strip.getChildAt(5).getBackground()).getColor());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) strip.getChildAt(0).getBackground()).getColor());
        GPUImageToneCurveFilter expected = new GPUImageToneCurveFilter();
        expected.setFromCurveFileInputStream(screen.getResources().openRawResource(R.raw.aurora));
        // The screen's curve filter now holds the points parsed from that same file.
        assertArrayEquals(curvePoints(expected), curvePoints(screen.curveFilter));

        PointF[] untouched = {new PointF(0, 0), new PointF(255, 255)};
        // Overwritten with an identity curve so that any reload would show.
        screen.curveFilter.setRgbCompositeControlPoints(untouched);
        strip.getChildAt(5).performClick();
        // The points are still the overwritten ones, so tapping the selected cell again loads
        // nothing.
        assertArrayEquals(untouched, curvePoints(screen.curveFilter));
    }

    @Test
    public void eachStickerTapAddsADraggableSticker() {
        open(R.id.Sticker_img, R.id.recyclerView_sticer2);
        // The sticker strip has 100 cells.
        assertEquals(100, ((RecyclerView) screen.findViewById(R.id.recyclerView_sticer2)).getAdapter().getItemCount());
        cell(R.id.recyclerView_sticer2, 0).performClick();
        // The same cell tapped twice adds two separate stickers, the newest as the last child.
        cell(R.id.recyclerView_sticer2, 0).performClick();
        assertEquals(2, StickerLast.Sticker.getChildCount());
        ImageView sticker = (ImageView) StickerLast.Sticker.getChildAt(1);
        assertNotNull(sticker.getDrawable());
        // The newest sticker drags on its own, so it got its own touch listener.
        EditorTest.drag(sticker);
    }

    @Test
    public void aLetterTapAddsIt() {
        open(R.id.abc_img, R.id.recyclerView_abc);
        // The letter strip has 50 cells.
        assertEquals(50, ((RecyclerView) screen.findViewById(R.id.recyclerView_abc)).getAdapter().getItemCount());
        cell(R.id.recyclerView_abc, 9).performClick();
        // Letters go into the same Sticker container as stickers.
        assertEquals(1, StickerLast.Sticker.getChildCount());
        assertNotNull(((ImageView) StickerLast.Sticker.getChildAt(0)).getDrawable());
    }

    @Test
    public void enteredTextShowsInTheBubbleWhichMovesAndCloses() {
        open(R.id.LL_text, R.id.LL_TextMenu);
        screen.findViewById(R.id.LL_AddText).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // The field is prefilled from the bubble, which starts as Your Name.
        assertEquals("Your Name", ((EditText) input.findViewById(R.id.bubble_input)).getText().toString());
        ((EditText) input.findViewById(R.id.bubble_input)).setText("Hello");
        // Done passes the field's text back, and the bubble then shows it.
        input.findViewById(R.id.bubble_done).performClick();
        idle();

        // The dialog dismissed itself on done.
        assertFalse(input.isShowing());
        assertEquals("Hello", StickerLast.textbubble.getText().toString());
        View bubble = screen.findViewById(R.id.FrameLayoutText);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        EditorTest.drag(bubble);
        screen.findViewById(R.id.imgTextClose).performClick();
        // Close hides the bubble with GONE rather than removing it.
        assertEquals(View.GONE, bubble.getVisibility());
    }

    @Test
    public void aTappedFontIsSetOnTheBubble() {
        open(R.id.LL_text, R.id.LL_TextMenu);
        open(R.id.LL_TextFont, R.id.recyclerView_fonts);
        cell(R.id.recyclerView_fonts, 1).performClick();
        // Font cell 1 is entry 1 of fonts_array, the family name that the typeface is created
        // from.
        String serif = screen.getResources().getStringArray(R.array.fonts_array)[1];
        assertEquals(serif, shadowOf(StickerLast.textbubble.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void slidingTheColourBarRecoloursTheBubbleText() {
        open(R.id.LL_text, R.id.LL_TextMenu);
        View slider = open(R.id.LL_TextColor, R.id.colorSlider);
        // The slider maps a touch at its left edge to the first seed colour and one at its full
        // width to the last.
        int[] seeds = screen.getResources().getIntArray(R.array.material_colors);
        slider.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 1));
        assertEquals(seeds[0], StickerLast.textbubble.getCurrentTextColor());
        slider.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, slider.getWidth(), 1));
        assertEquals(seeds[seeds.length - 1], StickerLast.textbubble.getCurrentTextColor());
    }

    @Test
    public void backStepsUpTheMenusThenAsks() {
        open(R.id.LL_text, R.id.LL_TextMenu);
        open(R.id.LL_TextFont, R.id.recyclerView_fonts);
        // The first back closes the font strip and shows the text menu again.
        screen.onBackPressed();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.LL_TextMenu).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.recyclerView_fonts).getVisibility());
        // The second back closes the text menu and shows down again.
        screen.onBackPressed();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.down).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.LL_TextMenu).getVisibility());

        // With no menu open, the back button asks before leaving.
        screen.findViewById(R.id.back).performClick();
        EditorTest.assertNoStaysAndYesOpensMainActivity(screen);
    }

    @Test
    public void doneSavesTheJpegAndOpensTheFinalScreen() throws Exception {
        // Plays GPUImage's GL thread, which the host never runs, until the capture has returned.
        Field rendererField = GPUImage.class.getDeclaredField("mRenderer");
        rendererField.setAccessible(true);
        // mRenderer is private in GPUImage, so it is read by reflection.
        final GLSurfaceView.Renderer renderer = (GLSurfaceView.Renderer) rendererField.get(screen.gpuimage.getGPUImage());
        final int width = screen.gpuimage.getWidth(), height = screen.gpuimage.getHeight();
        // Acts as the GL thread: the surface is created and sized to the view, then a frame is
        // drawn every 5 ms until the thread is interrupted, so queued GL work, the capture
        // included, gets run.
        Thread gl = new Thread() {
            @Override
            public void run() {
                renderer.onSurfaceCreated(null, null);
                renderer.onSurfaceChanged(null, width, height);
                while (!isInterrupted()) {
                    renderer.onDrawFrame(null);
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        gl.start();
        screen.findViewById(R.id.done).performClick();
        // Once done has returned, the capture no longer needs frames.
        gl.interrupt();
        // Lets any work posted after the save run before the checks.
        idle();

        // Saved files land in MakColorS/Gallery under external storage, and exactly one is
        // expected.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "MakColorS/Gallery").listFiles();
        assertEquals(1, saved.length);
        // The name is pip_cam, then seven digits, then .jpg.
        assertTrue(saved[0].getName().matches("pip_cam\\d{7}\\.jpg"));
        // The saved picture is as wide as the GPUImage view.
        assertEquals(width, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());

        List<ShadowContentResolver.InsertStatement> rows = shadowOf(screen.getContentResolver()).getInsertStatements();
        // The save is also inserted into MediaStore's external images table, with _data holding
        // the file's absolute path.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.get(0).getUri());
        ContentValues row = rows.get(0).getContentValues();
        assertEquals(saved[0].getAbsolutePath(), row.getAsString("_data"));

        Intent finalScreen = shadowOf(screen).getNextStartedActivity();
        assertEquals(FinalImageActivity.class.getName(), finalScreen.getComponent().getClassName());
        // The final screen is told the path through the FinalURI extra.
        assertEquals(saved[0].getPath(), finalScreen.getStringExtra("FinalURI"));
    }
}
