/*
 * Robolectric checks of Editor: the photo shown blurred behind and sharp inside the frame, the
 * frame strip, dragging and pinching the photo, the next button and the back prompt. Each test
 * starts Editor with a magenta 120 by 160 photo and frame 0 through the shared statics. Its static
 * helpers are reused by StickerLastTest and MainActivityTest.
 */
package com.syvafen.pipcameraedit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.util.concurrent.Executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    private Editor editor;

    /**
     * A solid 120 by 160 ARGB bitmap of the given colour.
     */
    static Bitmap photo(int color) {
        Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        return photo;
    }

    /**
     * Decodes a bitmap from the app's assets for pixel comparison with sameAs.
     */
    static Bitmap asset(String name) throws IOException {
        return BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(name));
    }

    /** AsyncTasks run their background part at once, as a phone's pool would, just sooner. */
    static void runAsyncTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
    }

    static void idle() {
        // Runs everything queued on the main looper, such as posted clicks and the results of
        // background tasks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MotionEvent touch(int action, float x, float y) {
        // A single-pointer event at x,y with no meta state; the raw coordinates equal x and y
        // here, and MultiTouchListener reads the raw ones.
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    /**
     * Assumes the view starts untranslated: down at 10,30 and then a move to 30,45 must shift it
     * by exactly 20 and 15.
     */
    static void drag(View view) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 30));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 45));
        assertEquals(20, view.getTranslationX(), 0.01);
        assertEquals(15, view.getTranslationY(), 0.01);
    }

    @Before
    public void openEditorWithAPhoto() {
        // Set before the activity is built, so any AsyncTask Editor starts during setup finishes
        // inline.
        runAsyncTasksInline();
        CommonUtility.realBitmap = photo(Color.MAGENTA);
        CommonUtility.getPosition = 0;
        // setup drives create, start and resume, so Editor reads the statics set just above.
        editor = Robolectric.buildActivity(Editor.class).setup().get();
        idle();
    }

    private void assertFrameShown(int n) throws IOException {
        // Frame files are numbered from 1, so frame n means the assets Frame/f and Mask/m followed
        // by n and .png, compared pixel by pixel with the static views.
        assertTrue(((BitmapDrawable) Editor.webp.getDrawable()).getBitmap().sameAs(asset("Frame/f" + n + ".png")));
        assertTrue(((BitmapDrawable) Editor.editor_mask.mask).getBitmap().sameAs(asset("Mask/m" + n + ".png")));
    }

    @Test
    public void showsThePhotoBlurredBehindAndMaskedInsideTheFirstFrame() throws IOException {
        Bitmap background = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.pick_img)).getDrawable()).getBitmap();
        assertTrue(background.sameAs(CommonUtility.blurBitmap));
        // assertSame: the sharp picture inside the frame is the very bitmap that was stored, not a
        // copy.
        assertSame(CommonUtility.realBitmap, ((BitmapDrawable) Editor.gallery_img.getDrawable()).getBitmap());
        assertFrameShown(1);
    }

    @Test
    public void aTappedFrameIsShownWithItsMask() throws IOException {
        RecyclerView strip = (RecyclerView) editor.findViewById(R.id.gridRecycle);
        assertEquals(25, strip.getAdapter().getItemCount());
        // Strip position 2 becomes getPosition 2 and shows file 3, one past the position.
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals(2, CommonUtility.getPosition);
        assertFrameShown(3);
    }

    @Test
    public void oneFingerMovesThePhotoAndTwoFingersScaleIt() {
        View photo = Editor.gallery_img;
        drag(photo);

        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        MotionEvent.PointerCoords first = new MotionEvent.PointerCoords(), second = new MotionEvent.PointerCoords();
        // The action code carries the new pointer's index, 1, in its index bits.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // The first finger stays at 0,0, so the spacing goes from 20 to 40 and the scale becomes 1
        // * 40 / 20 = 2.
        second.y = 20;
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, secondDown, 2, fingers, new MotionEvent.PointerCoords[]{first, second}, 0, 0, 1, 1, 0, 0, 0, 0));
        second.y = 40;
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, fingers, new MotionEvent.PointerCoords[]{first, second}, 0, 0, 1, 1, 0, 0, 0, 0));
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(2, photo.getScaleY(), 0.01);
    }

    @Test
    public void aTapOnNextCapturesTheFramedPhotoAndOpensStickerLastOnce() {
        editor.findViewById(R.id.next).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 1));
        editor.findViewById(R.id.next).dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 2, 1));
        // Down and move alone start nothing; the capture and the launch happen on up.
        assertNull(shadowOf(editor).getNextStartedActivity());
        editor.findViewById(R.id.next).dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1, 1));
        View framed = editor.findViewById(R.id.FL_top);
        // buidBitmap is captured at FL_top's laid-out size.
        assertEquals(framed.getWidth(), CommonUtility.buidBitmap.getWidth());
        assertEquals(framed.getHeight(), CommonUtility.buidBitmap.getHeight());
        assertEquals(StickerLast.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // A second read is empty, so exactly one activity was started.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertTrue(editor.isFinishing());
    }

    /** Back has asked: No keeps the screen, and Yes at the next back opens MainActivity. */
    static void assertNoStaysAndYesOpensMainActivity(Activity screen) {
        // The latest dialog is the one that back has just opened.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Back again opens a fresh prompt, and its Yes button is then pressed.
        screen.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backAsksAndOnlyYesOpensMainActivity() {
        editor.findViewById(R.id.back).performClick();
        assertNoStaysAndYesOpensMainActivity(editor);
    }
}
