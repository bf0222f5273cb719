/*
 * Robolectric tests for the icon browser. They cover the drawer's Search Icons row and the tabbed
 * section grids fed from IconCache. They also cover the rename dialog a tapped icon opens and the
 * suggestion provider, queried through the content resolver. Picker mode, where a pick action
 * makes a tap return the icon as the activity result, is tested too. Activities start through
 * start(), which sets the component and idles the looper. Suggestion data URIs are fed back
 * through newIntent, the way a chosen search result arrives.
 */
package com.quaderex.flatconswhite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quaderex.flatconswhite.c.UiPrefs;
import com.quaderex.flatconswhite.core.icon.IconBaseFragment;
import com.quaderex.flatconswhite.core.icon.IconCache;
import com.quaderex.flatconswhite.core.icon.IconSuggestionProvider;
import com.quaderex.flatconswhite.fragment.IconsFragment;
import com.quaderex.flatconswhite.fragment.drawer.NavDrawerActivity;
import com.quaderex.flatconswhite.fragment.icons.IconFlags;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IconsTest {
    /** The URI SearchManager queries for suggestions, with the searchable settings' authority. */
    private static final Uri SUGGEST = Uri.parse("content://com.quaderex.flatconswhite.icons/search_suggest_query?limit=50");

    @Before
    public void setUp() {
        UiPrefs.setLicensed(RuntimeEnvironment.getApplication(), true);
        // The field is static, so each test resets it to false whatever an earlier test left.
        IconFlags.enabled = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<MainActivity> start(Intent intent) {
        // setClass points the intent at MainActivity and keeps its action and data, so pick and
        // view actions arrive as they would from outside.
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return c;
    }

    /** Launches the app and taps the drawer row "Search Icons". */
    private static ActivityController<MainActivity> openIconsFromDrawer() {
        ActivityController<MainActivity> c = start(new Intent());
        ListView list = NavDrawerActivity.drawerList;
        // This clicks the laid-out child at index 3, so it relies on the drawer rows being laid
        // out after setup.
        list.performItemClick(list.getChildAt(3), 3, 3);
        idle();
        return c;
    }

    private static IconsFragment icons(MainActivity a) {
        // The icons screen is found by its tag "icons", not by container id.
        return (IconsFragment) a.getSupportFragmentManager().findFragmentByTag("icons");
    }

    /** The grid of a page; FragmentPagerAdapter tags its pages by pager id and position. */
    private static GridView grid(MainActivity a, int page) {
        // For page 0 the tag is "android:switcher:" plus the pager id plus ":0"; a page the pager
        // has not yet created gives null, and getGridView then throws.
        Fragment f = icons(a).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page);
        return ((IconBaseFragment) f).getGridView();
    }

    /** Taps the icon at the position the way a user does: on the cell's overlay. */
    private static void tapIcon(GridView grid, int position) {
        // A fresh cell is built from the adapter, so the icon need not be on screen; the click
        // goes to the cell's overlay view.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.overlay).performClick();
        idle();
    }

    private static Cursor suggest(String text) {
        // The typed text travels as the single selection argument, with " ?" as the selection
        // string.
        return RuntimeEnvironment.getApplication().getContentResolver().query(SUGGEST, null, " ?", new String[]{text}, null);
    }

    private static int iconOf(Cursor c) {
        // ICON_1 holds the drawable's resource id, so it compares directly with IconCache ids.
        return c.getInt(c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_ICON_1));
    }

    private static String textOf(Cursor c) {
        return c.getString(c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1));
    }

    private static Uri dataOf(Cursor c) {
        // INTENT_DATA holds the URI that, sent back as a VIEW intent, opens that icon.
        return Uri.parse(c.getString(c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_INTENT_DATA)));
    }

    private static String name(int icon) {
        // An icon's default name is its drawable entry name, such as icon_camera.
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(icon);
    }

    @Test
    public void drawerSearchIconsShowsSixTabsWithTheirSectionGrids() {
        MainActivity a = openIconsFromDrawer().get();
        View root = icons(a).getView();
        LinearLayout strip = (LinearLayout) ((ViewGroup) root.findViewById(R.id.sliding_tabs)).getChildAt(0);
        // The tab strip is the scroll view's first child, with one TextView per section.
        assertEquals(6, strip.getChildCount());
        int[] titles = {R.string.icon_section1, R.string.icon_section2, R.string.icon_section3,
                R.string.icon_section4, R.string.icon_section5, R.string.icon_section6};
        for (int i = 0; i < 6; i++) {
            assertEquals(a.getString(titles[i]), ((TextView) strip.getChildAt(i)).getText().toString());
        }
        GridView first = grid(a, 0);
        assertEquals(IconCache.section1Icons.size(), first.getAdapter().getCount());
        assertEquals(IconCache.section1Icons.get(0), first.getAdapter().getItem(0));
        assertEquals(a.getResources().getInteger(R.integer.column_count_icon), first.getNumColumns());
        // Once the grid is filled, the progress spinner is hidden or gone.
        assertNotEquals(View.VISIBLE, a.findViewById(R.id.base_progressSpinner).getVisibility());

        // A tap on the fourth tab shows the fourth section.
        strip.getChildAt(3).performClick();
        idle();
        // Tapping a tab moves the pager; after idling, page 3 exists and its grid starts with
        // section four's first icon.
        assertEquals(3, ((ViewPager) root.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(IconCache.section4Icons.get(0), grid(a, 3).getAdapter().getItem(0));
    }

    @Test
    public void tapOnIconOpensRenameDialogAndSavedNameIsFoundBySearch() {
        MainActivity a = openIconsFromDrawer().get();
        int icon = IconCache.section1Icons.get(0);
        tapIcon(grid(a, 0), 0);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText field = (EditText) dialog.getCustomView().findViewById(R.id.rename_name);
        // The rename field is filled in with the drawable's entry name.
        assertEquals(name(icon), field.getText().toString());

        field.setText("Gearwheel");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        // The lower-case fragment "gearw" finds the saved "Gearwheel", so search ignores case.
        Cursor c = suggest("gearw");
        assertTrue(c.moveToFirst());
        assertEquals(icon, iconOf(c));
        assertEquals("Gearwheel", textOf(c));
        // No rows for the old entry name: the saved name replaces it in search rather than being
        // added beside it.
        assertEquals(0, suggest(name(icon)).getCount());
        c.close();
    }

    @Test
    public void iconWithoutRowGivesNoNameToast() {
        // theme_icon is no icon of the pack, so the database has no row for it.
        IconCache.section1Icons.add(0, R.drawable.theme_icon);
        ActivityController<MainActivity> c = openIconsFromDrawer();
        tapIcon(grid(c.get(), 0), 0);
        assertEquals("No name for this icon!", ShadowToast.getTextOfLatestToast());

        // The same for a suggestion URI of that icon.
        ShadowToast.reset();
        // A suggestion URI is ICON_URI, a slash and the resource id; newIntent delivers it to the
        // running activity.
        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(IconSuggestionProvider.ICON_URI + "/" + R.drawable.theme_icon)));
        idle();
        assertEquals("No name for this icon!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchSuggestionOpensRenameDialogForThatIcon() {
        ActivityController<MainActivity> c = start(new Intent());
        Cursor row = suggest("CAM");
        // "CAM" finds exactly one row, icon_camera: the match ignores case and is found inside the
        // name, not only at its start.
        assertEquals(1, row.getCount());
        row.moveToFirst();
        int icon = iconOf(row);
        assertEquals("icon_camera", textOf(row));
        assertEquals("icon_camera", name(icon));

        c.newIntent(new Intent(Intent.ACTION_VIEW, dataOf(row)));
        idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("icon_camera", ((EditText) dialog.getCustomView().findViewById(R.id.rename_name)).getText().toString());
    }

    private static void assertReturned(Activity a, int icon) {
        // In picker mode the activity finishes with RESULT_OK and a result carrying a Bitmap under
        // "icon" and a shortcut icon resource that names the same drawable.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertTrue(result.getParcelableExtra("icon") instanceof Bitmap);
        Intent.ShortcutIconResource res = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        assertEquals(a.getResources().getResourceName(icon), res.resourceName);
    }

    @Test
    public void pickerActionsOpenIconGridAndTapReturnsTheIcon() {
        for (String action : new String[]{Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK,
                "org.adw.launcher.icons.ACTION_PICK_ICON", "com.novalauncher.THEME"}) {
            MainActivity a = start(new Intent(action)).get();
            assertNotNull(action, icons(a));
            assertEquals(action, 3, NavDrawerActivity.drawerList.getCheckedItemPosition());
        }
        MainActivity a = start(new Intent("org.adw.launcher.icons.ACTION_PICK_ICON")).get();
        // In pick mode a tap on the second icon returns it instead of opening the rename dialog.
        int icon = IconCache.section1Icons.get(1);
        tapIcon(grid(a, 0), 1);
        assertReturned(a, icon);
    }

    @Test
    public void searchSuggestionInPickerModeReturnsTheIcon() {
        ActivityController<MainActivity> c = start(new Intent(Intent.ACTION_PICK));
        // An icon with no row gives an empty cursor: nothing is returned.
        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(IconSuggestionProvider.ICON_URI + "/" + R.drawable.theme_icon)));
        idle();
        // The icon with no row leaves the picker open.
        assertFalse(c.get().isFinishing());
        Cursor row = suggest("music");
        row.moveToFirst();
        // The first row found for "music" is sent back and must return that row's icon.
        c.newIntent(new Intent(Intent.ACTION_VIEW, dataOf(row)));
        idle();
        assertReturned(c.get(), iconOf(row));
    }
}
