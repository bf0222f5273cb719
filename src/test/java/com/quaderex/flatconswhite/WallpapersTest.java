/*
 * Checks the wallpaper screens against the local WallpaperServer: loading the grid, offline
 * handling, the column setting, the full-size view, saving, cropping and setting a wallpaper, and
 * retrying after a server failure. Loading does not finish within one idle, so until() alternates
 * main-looper time with real sleeps until a condition holds. openList and openFull wait for
 * visible end states, tinted cell bars and a recoloured toolbar, before a test reads them. setUp
 * clears the static wallpaper list and the toggle state so no test sees what an earlier one
 * loaded, and tearDown stops any server a test started.
 */
package com.quaderex.flatconswhite;

import static com.quaderex.flatconswhite.fragment.drawer.NavDrawerActivity.drawerList;
import static com.quaderex.flatconswhite.fragment.drawer.NavDrawerActivity.toolbar;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.*;
import android.os.*;
import android.view.View;
import android.widget.*;
import androidx.palette.graphics.Palette;

import com.afollestad.materialdialogs.*;
import com.quaderex.flatconswhite.c.UiPrefs;
import com.quaderex.flatconswhite.c.a.ToggleState;
import com.quaderex.flatconswhite.core.wallpaper.*;
import com.quaderex.flatconswhite.core.wallpaper.crop.CropImageActivity;
import com.quaderex.flatconswhite.fragment.*;

import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import wallpaperserver.WallpaperServer;

@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The action bar's default colour with alpha dropped, so it compares with the 24-bit colours
     * read from views; the toolbar counts as tinted once it differs from this.
     */
    private final int plain = app.getResources().getColor(R.color.actionbar_bg) & 0xFFFFFF;
    private MainActivity activity;
    private WallpaperServer server;

    @Before
    public void setUp() {
        UiPrefs.setLicensed(app, true);
        // The list is static, so clearing it keeps a list loaded by an earlier test from being
        // reused.
        WallpaperCache.wallpapers = null;
        ToggleState.setEnabled(false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Only tests that called serve() have a server to stop.
        if (server != null) server.stop();
    }

    private void serve() throws IOException {
        // Listens on the port of the app's wallpaper_server URL, the address the wallpaper screens
        // load from.
        server = new WallpaperServer(Uri.parse(app.getString(R.string.wallpaper_server)).getPort());
        server.start();
    }

    /**
     * Polls up to 300 times, each round running 50 ms of main-looper time and sleeping 20 ms of
     * real time; that gives a condition about 6 seconds of real time and 15 seconds of looper time
     * before the final assert fails the test.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private Object shown() {
        // Pending fragment transactions are run first, so the result reflects the latest
        // navigation rather than one still queued.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private GridView grid() {
        return (GridView) activity.findViewById(R.id.gridview);
    }

    private void menu(int id) {
        // Fails if no menu item with this id was performed, then idles so its effects are visible.
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int vibrant(Bitmap bitmap) {
        // Palette's vibrant swatch is null when an image has no vibrant colour, and this would
        // then throw a NullPointerException.
        return Palette.from(bitmap).generate().getVibrantSwatch().getRgb() & 0xFFFFFF;
    }

    private static int color(View view) {
        // Requires a plain ColorDrawable background; openList treats a result of 0, black or
        // transparent, as a bar not yet tinted.
        return ((ColorDrawable) view.getBackground()).getColor() & 0xFFFFFF;
    }

    private void openList() throws Exception {
        serve();
        // Drawer position 2 opens wallpapers, and the retry screen must show at once, before the
        // list has loaded.
        drawerList.performItemClick(null, 2, 2);
        assertTrue(shown() instanceof RetryWallpaperFragment);
        // loaded when every cell's bar is tinted
        until(() -> {
            // Loaded means the list fragment has replaced the retry screen, the grid has cells,
            // and every cell's bar has a non-zero colour.
            if (!(shown() instanceof WallpaperListFragment) || grid().getChildCount() == 0) return false;
            for (int i = 0; i < grid().getChildCount(); i++)
                if (color(grid().getChildAt(i).findViewById(R.id.wall_bar)) == 0) return false;
            return true;
        });
    }

    private WallpaperFullFragment openFull(int position) throws Exception {
        // Waits until the full-size fragment shows and the toolbar has left its default colour,
        // the sign that the image and its colour are in place.
        grid().performItemClick(grid().getChildAt(position), position, position);
        until(() -> shown() instanceof WallpaperFullFragment && color(toolbar) != plain);
        return (WallpaperFullFragment) shown();
    }

    @Test
    public void listShowsThumbnailsTitlesAndTintedBars() throws Exception {
        openList();
        String[] titles = {"Red", "Green", "Purple"};
        // Expected colours of the three served thumbnails in title order, compared with the pixel
        // at (10, 10).
        int[] colors = {0xE53935, 0x43A047, 0x8E24AA};
        for (int i = 0; i < titles.length; i++) {
            View cell = grid().getChildAt(i);
            Bitmap thumb = ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.wall_image)).getDrawable()).getBitmap();
            assertEquals(colors[i], thumb.getPixel(10, 10) & 0xFFFFFF);
            assertEquals(titles[i], ((TextView) cell.findViewById(R.id.wall_title)).getText());
            // The bar colour is recomputed from the thumbnail's own Palette, so each bar must
            // carry its thumbnail's vibrant swatch.
            assertEquals(vibrant(thumb), color(cell.findViewById(R.id.wall_bar)));
        }
    }

    @Test
    public void offlineDialogButtonRetries() throws Exception {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // With no active network the wallpaper entry shows the no-connection dialog; the network
        // is restored before the positive button so the retry reaches the retry screen.
        shadowOf(manager).setActiveNetworkInfo(null);
        drawerList.performItemClick(null, 2, 2);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.noconnection), dialog.getTitleView().getText());
        shadowOf(manager).setActiveNetworkInfo(online);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(shown() instanceof RetryWallpaperFragment);
    }

    @Test
    public void columnsChoiceIsStoredAndApplied() throws Exception {
        // One column is stored before the list opens and the dialog then shows index 0, so index i
        // means i + 1 columns and choosing index 2 stores 3.
        UiPrefs.setColumns(app, 1);
        openList();
        assertEquals(1, grid().getNumColumns());
        menu(R.id.menu_item_columns);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(0, dialog.getSelectedIndex());
        dialog.setSelectedIndex(2);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, UiPrefs.getColumns(app));
        assertEquals(3, grid().getNumColumns());
    }

    @Test
    public void fullViewThenExitOrBack() throws Exception {
        openList();
        // The toolbar must show the wallpaper's lower-case name and the vibrant colour of the
        // image in the full view.
        Bitmap image = ((BitmapDrawable) openFull(0).photoView.getDrawable()).getBitmap();
        assertEquals(0xE53935, image.getPixel(5, 5) & 0xFFFFFF);
        assertEquals("red", toolbar.getTitle());
        assertEquals(vibrant(image), color(toolbar));
        // Round 0 leaves through menu item 3, round 1 opens the second wallpaper and presses back;
        // both must restore the list, its title, the plain toolbar and drawer row 2 checked.
        for (int way = 0; way < 2; way++) {
            if (way == 0) menu(3); else { openFull(1); activity.onBackPressed(); }
            assertTrue(shown() instanceof WallpaperListFragment);
            assertEquals("Wallpaper", toolbar.getTitle());
            assertEquals(plain, color(toolbar));
            assertEquals(2, drawerList.getCheckedItemPosition());
        }
    }

    @Test
    public void saveWritesImageBytes() throws Exception {
        openList();
        openFull(0);
        // Save takes the shown image from the disk cache, with no second download.
        until(() -> ThemeApp.getImageLoader().getDiskCache().get(WallpaperCache.wallpapers.get(0).data.get(0).imageUrl).exists());
        server.stop();
        menu(1);
        File saved = new File(Environment.getExternalStorageDirectory(), "IconPacks/IconPack/Wallpapers/red.png");
        // The saved file must match the served file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/wallpapers/red.png").toPath()), Files.readAllBytes(saved.toPath()));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Wallpaper Saved To"));
        // The first broadcast recorded in this test must be a media scan request.
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    private CropImageActivity crop(Intent intent, int button) throws InterruptedException {
        // Presses the given button and waits until the crop activity finishes, after which its
        // result code and intent can be read through the shadow.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        crop.findViewById(button).performClick();
        until(crop::isFinishing);
        return crop;
    }

    private static String size(Uri uri) throws IOException {
        // Decodes the file at the URI's path and reports its pixel size as width x height.
        Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(uri.getPath()));
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    @Test
    public void applyCropsAndSetsWallpaperUnlessCancelled() throws Exception {
        openList();
        openFull(0);
        WallpaperManager manager = WallpaperManager.getInstance(app);
        // Cancel runs first, so the wallpaper is checked while still unset; save runs second and
        // sets it.
        for (int button : new int[] {R.id.crop_cancel, R.id.crop_save}) {
            // Menu item 2 shows a progress dialog and starts a crop for a result with 540 as
            // aspect_x and 960 as max_y.
            menu(2);
            until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            ProgressDialog dialog = (ProgressDialog) ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 1);
            assertEquals(app.getString(R.string.crop_preparing), shadowOf(dialog).getMessage());
            assertEquals(540, started.intent.getIntExtra("aspect_x", 0));
            assertEquals(960, started.intent.getIntExtra("max_y", 0));
            CropImageActivity crop = crop(started.intent, button);
            // The crop result is fed back to MainActivity through receiveResult, and the wallpaper
            // is read only after that.
            shadowOf(activity).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
            Bitmap wallpaper = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
            if (button == R.id.crop_cancel) {
                assertNull(wallpaper);
            } else {
                // A saved crop is written to the output URI at 540 by 960, and the wallpaper's
                // pixel at (100, 100) has the first image's colour.
                assertEquals("540x960", size(shadowOf(crop).getResultIntent().getParcelableExtra("output")));
                assertEquals(0xE53935, wallpaper.getPixel(100, 100) & 0xFFFFFF);
            }
        }
    }

    @Test
    public void cropIsScaledDownToMaxSize() throws Exception {
        Uri out = Uri.fromFile(new File(app.getCacheDir(), "out.png"));
        // The served green.png is cropped with a 9:16 aspect and a 90 by 160 maximum, so the saved
        // output must be scaled down to exactly 90x160.
        crop(new Intent().setData(Uri.fromFile(new File("stubs/server/wallpapers/green.png").getAbsoluteFile()))
                .putExtra("output", out).putExtra("aspect_x", 9).putExtra("aspect_y", 16)
                .putExtra("max_x", 90).putExtra("max_y", 160), R.id.crop_save);
        assertEquals("90x160", size(out));
    }

    @Test
    public void setWallpaperIntentRetriesSilentServer() throws Exception {
        // Started for ACTION_SET_WALLPAPER with no server running, the activity must show its
        // retry button and the server-failed message; starting the server and pressing retry must
        // then reach the list.
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_SET_WALLPAPER)).setup().get();
        until(() -> activity.findViewById(R.id.retry_button).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.wallpaper_server_failed), ((TextView) activity.findViewById(R.id.retry_message)).getText());
        serve();
        activity.findViewById(R.id.retry_button).performClick();
        until(() -> shown() instanceof WallpaperListFragment);
    }
}
