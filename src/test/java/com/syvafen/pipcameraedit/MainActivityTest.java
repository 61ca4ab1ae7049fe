/*
 * Robolectric checks of the screens around Editor: MainActivity's pick flow, the privacy page's
 * link handling and back button, and FinalImageActivity showing the saved bitmap. Picks are
 * answered through ShadowActivity.receiveResult. Picked photos are served from assets registered
 * on the shadow content resolver.
 */
package com.syvafen.pipcameraedit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachPickedPhotoOpensEditorAndACancelledPickStays() throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);

        main.findViewById(R.id.btn_pick).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A cancelled pick with null data must not start Editor.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        // Any two images will do: two of the app's own PNGs stand in for gallery photos.
        for (String picked : new String[]{"sticker/1.png", "vactor/01.png"}) {
            // Each pick gets its own content Uri from the hash of the asset name, so the two
            // registered streams don't collide.
            Uri photo = Uri.parse("content://media/external/images/media/" + picked.hashCode());
            shadowOf(main.getContentResolver()).registerInputStream(photo, main.getAssets().open(picked));

            main.findViewById(R.id.btn_pick).performClick();
            // The intent answered here is the pick that the click has just started.
            shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));
            assertEquals(Editor.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
            // realBitmap is replaced on every pick and is compared by pixels with the same asset
            // decoded again.
            assertTrue(CommonUtility.realBitmap.sameAs(EditorTest.asset(picked)));
        }
    }

    @Test
    public void privacyPageKeepsItsOwnLinksAndOpensOthersOutside() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_privacy).performClick();
        // The page is built from the intent that the privacy click started.
        privency page = Robolectric.buildActivity(privency.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowActivity shadow = shadowOf(page);
        WebView web = (WebView) page.findViewById(R.id.webview);
        assertEquals("https://privacy.example/", shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // false: a link on the page's own host stays in the WebView and starts nothing.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://privacy.example/terms"));
        assertNull(shadow.getNextStartedActivity());
        // true: any other host is handed out as an ACTION_VIEW intent carrying that same address.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://elsewhere.example/page"));
        Intent outside = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://elsewhere.example/page", outside.getDataString());

        // Back on the page opens MainActivity and finishes the page.
        page.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void finalScreenShowsTheSavedPicture() {
        // FinalBitmap must be set before the screen is built, since it is read once on create.
        CommonUtility.FinalBitmap = EditorTest.photo(Color.GREEN);
        FinalImageActivity screen = Robolectric.buildActivity(FinalImageActivity.class).setup().get();
        ImageView shown = (ImageView) screen.findViewById(R.id.final_img);
        assertSame(CommonUtility.FinalBitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }
}
