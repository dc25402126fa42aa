/*
 * End-to-end tests of the ad code against a real local ad server. Each test starts a fresh server
 * and launches the app, then drives the exit dialog, the two list loaders and AppController. It
 * checks both what the UI shows and what the server logged. All waits go through await and settle
 * so that responses can be delivered, and tearDown stops the server even when a test fails.
 */
package exito.photo.frame.water.MitUtils.AdsGridServiceUtils;

import static exito.photo.frame.water.MitUtils.AdsGridServiceUtils.AdServerProcess.await;
import static exito.photo.frame.water.MitUtils.AdsGridServiceUtils.AdServerProcess.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;

import exito.photo.frame.water.activity.AddtextActivityTest;
import exito.photo.frame.waterfall.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdServiceTest {
    /**
     * Prefix of the line the server logs each time it serves a download for this package; counting
     * these lines shows how many fetches were made.
     */
    private static final String DOWNLOAD = "download exito.photo.frame.water";
    private AdServerProcess server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The server is already listening before the app launches, so requests made during launch
        // have somewhere to go.
        server = new AdServerProcess();
        activity = AddtextActivityTest.launch();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private ListView showBackDialog() {
        new BackAdsDialog(activity).showBackDialog();
        return ShadowDialog.getLatestDialog().findViewById(R.id.list_adsview_backdialog);
    }

    private static List<String> packages(List<AdItem> items) {
        List<String> names = new ArrayList<>();
        for (AdItem item : items) {
            names.add(item.getPackageName());
        }
        return names;
    }

    @Test
    public void exitDialogListsTypeFourAdsAndATapIsCounted() {
        ListView list = showBackDialog();
        // The list stays hidden until ads arrive, then shows the two type-four entries from the
        // server's default data.
        await(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(2, list.getAdapter().getCount());
        // Waits for layout to create both rows, and then for the first icon to load from the
        // server, before tapping.
        await(() -> list.getChildCount() == 2);
        View row = list.getChildAt(0);
        assertEquals("Green Exit App", ((TextView) row.findViewById(R.id.txt_grid_appname)).getText().toString());
        ImageView icon = row.findViewById(R.id.appicon);
        await(() -> icon.getDrawable() != null);

        // A tap makes the server count one click for that package and opens the app's store page.
        list.performItemClick(row, 0, 0);
        await(() -> server.printed("click exito.photo.frame.water -> com.example.greenexit: 1"));
        assertEquals("market://details?id=com.example.greenexit",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // After the dialog is shown again and 300 ms pass, the server still shows one download, so
        // the second dialog made no new request for the list.
        showBackDialog();
        settle(300);
        assertEquals(1, server.count(DOWNLOAD));
    }

    @Test
    public void exitDialogButtons() {
        showBackDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No only closes the dialog, More opens the publisher's store page, and Yes closes the
        // dialog and finishes the activity.
        dialog.findViewById(R.id.btn_no_backadsdialog).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        showBackDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_more_backadsdialog).performClick();
        assertEquals("market://dev?id=" + AdConstants.APP_ID,
                shadowOf(activity).getNextStartedActivity().getDataString());

        showBackDialog();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Yes", ((TextView) dialog.findViewById(R.id.btn_yes_backadsdialog)).getText().toString());
        dialog.findViewById(R.id.btn_yes_backadsdialog).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadersDeliverTheirTypesAndCountClicks() {
        List<AdItem> grid = new ArrayList<>();
        List<AdItem> mit = new ArrayList<>();
        ListAdsLoader listLoader = new ListAdsLoader(activity);
        listLoader.setListener(grid::addAll);
        await(() -> !grid.isEmpty());
        // The grid loader delivers its two entries in server order, and the same list is left in
        // the static AdItem.adItems.
        assertEquals(List.of("com.example.redgrid", "com.example.bluegrid"), packages(grid));
        assertEquals(packages(grid), packages(AdItem.adItems));

        new MitListAdsLoader(activity).setListener(mit::addAll);
        await(() -> !mit.isEmpty());
        assertEquals(List.of("com.example.bluelist", "com.example.greenlist"), packages(mit));
        // The second loader's delivery replaces AdItem.adItems, so it holds whichever list was
        // delivered last.
        assertEquals(packages(mit), packages(AdItem.adItems));

        listLoader.updateClickCount("com.example.bluegrid");
        await(() -> server.printed("click exito.photo.frame.water -> com.example.bluegrid: 1"));
        // Both loaders together caused a single download, and the click on a grid entry is counted
        // by the server.
        assertEquals(1, server.count(DOWNLOAD));
    }

    @Test
    public void offlineNothingIsSent() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        List<AdItem> got = new ArrayList<>();
        ListView list = showBackDialog();
        new ListAdsLoader(activity).setListener(got::addAll);
        new MitListAdsLoader(activity).setListener(got::addAll);
        settle(1000);
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(got.isEmpty());
        // After a second, the only line the server has printed is its start-up message, so neither
        // the dialog nor either loader sent a request.
        assertEquals(1, server.count(""));
    }

    @Test
    public void anAnswerWithoutSuccessShowsNoList() throws Exception {
        // Replaces the default server with one that serves a single type-three entry, read from a
        // tab-separated file.
        server.stop();
        File ads = File.createTempFile("ads", ".tsv");
        ads.deleteOnExit();
        Files.write(ads.toPath(), List.of("3\tOnly Grid\tcom.example.only\tred.png"));
        server = new AdServerProcess(ads.getPath());
        ListView list = showBackDialog();
        // The list is downloaded, yet a second later the dialog's list is still hidden.
        await(() -> server.printed(DOWNLOAD));
        settle(1000);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void appControllerLoadsImagesIntoAKilobyteCacheAndCancelsByTag() {
        AppController controller = AppController.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), controller);

        String url = AdServerProcess.BASE + "icons/red.png";
        Bitmap[] loaded = new Bitmap[1];
        controller.getImageLoader().get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                loaded[0] = response.getBitmap();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        await(() -> loaded[0] != null);
        // The icon is fetched over HTTP and decoded at 48 pixels wide, and it is then found in the
        // loader's cache under its URL.
        assertEquals(48, loaded[0].getWidth());
        assertTrue(controller.getImageLoader().isCached(url, 0, 0));

        BitmapLruCache cache = new BitmapLruCache();
        // The cache is sized in kilobytes, at one eighth of the heap the runtime may use.
        assertEquals(Runtime.getRuntime().maxMemory() / 1024 / 8, cache.maxSize());
        cache.putBitmap("icon", Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        // A 64 by 64 ARGB_8888 bitmap takes 64 times 64 times 4 = 16384 bytes, which the cache
        // counts as 16.
        assertEquals(16, cache.size());

        StringRequest tagged = new StringRequest(Request.Method.POST, url, r -> { }, e -> { });
        StringRequest untagged = new StringRequest(Request.Method.POST, url, r -> { }, e -> { });
        controller.addToRequestQueue(tagged, "exit");
        // A request added with an empty tag is not cancelled by "exit" but is cancelled by
        // AppController.tag, so an empty tag falls back to that default.
        controller.addToRequestQueue(untagged, "");
        controller.cancelPendingRequests("exit");
        assertTrue(tagged.isCanceled());
        assertFalse(untagged.isCanceled());
        controller.cancelPendingRequests(AppController.tag);
        assertTrue(untagged.isCanceled());
        assertNull(cache.getBitmap("missing"));
        assertNotNull(cache.getBitmap("icon"));
    }
}
