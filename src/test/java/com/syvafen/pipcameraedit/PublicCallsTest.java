/*
 * Robolectric checks of two plain entry points: AppPrefs storing and reading values, and
 * EffectService's list of local filters with their curve files.
 */
package com.syvafen.pipcameraedit;

import android.content.Context;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    @Test
    public void preferencesKeepWhatIsSetAndGiveEmptyForTheRest() {
        Context context = RuntimeEnvironment.getApplication();
        AppPrefs writer = new AppPrefs(context);
        writer.setFileName("frame.png");
        writer.setBIT128("128");
        // Their keys differ only in case: "True" and "true".
        writer.setIsFirstTimeLoading("first");
        writer.setisRatingDialog("rated");

        // A second instance, so the values come back from storage rather than from the writer's
        // fields.
        AppPrefs reader = new AppPrefs(context);
        assertEquals("frame.png", reader.getFileName());
        // The value set by setBIT128 is read back through getText.
        assertEquals("128", reader.getText());
        assertEquals("first", reader.getIsFirstTimeLoading());
        assertEquals("rated", reader.getisRatingDialog());
        // A key that was never set reads as an empty string, not null.
        assertEquals("", reader.getPipName());
    }

    @Test
    public void listsFortySixFiltersEachWithItsTypeAndReadableCurve() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        List<FilterEffect> filters = EffectService.getInst().getLocalFilters();
        assertEquals(46, filters.size());
        for (int i = 0; i < filters.size(); i++) {
            FilterEffect filter = filters.get(i);
            // Titles run from 1 to 46, one past the index.
            assertEquals(String.valueOf(i + 1), filter.getTitle());
            String curve = resources.getResourceEntryName(filter.getFilterfileRaw());
            // Index 0 is NORMAL, and every other type is ACV_ plus the entry name of its raw curve
            // file.
            assertEquals(i == 0 ? "NORMAL" : "ACV_" + curve, filter.getType().name());
            GPUImageToneCurveFilter tone = new GPUImageToneCurveFilter();
            tone.setFromCurveFileInputStream(resources.openRawResource(filter.getFilterfileRaw()));
            // Parsing must yield control points; curvePoints reads them from the filter by
            // reflection.
            assertTrue(StickerLastTest.curvePoints(tone).length > 0);
        }
    }
}
