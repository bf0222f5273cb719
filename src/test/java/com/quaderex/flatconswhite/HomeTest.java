/*
 * Robolectric tests that build a licensed MainActivity and drive it as a user would: tapping home
 * buttons, invoking toolbar menu items and clicking drawer rows. Each test then checks the
 * fragment left in content_frame, the latest dialog, the next started intent or the latest toast.
 * Every helper that acts ends by idling the main looper, so posted fragment transactions and
 * callbacks have run before the assertions.
 */
package com.quaderex.flatconswhite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quaderex.flatconswhite.c.UiPrefs;
import com.quaderex.flatconswhite.fragment.AboutFragment;
import com.quaderex.flatconswhite.fragment.ContactFragment;
import com.quaderex.flatconswhite.fragment.ContributeFragment;
import com.quaderex.flatconswhite.fragment.HelpFragment;
import com.quaderex.flatconswhite.fragment.LauncherListFragment;
import com.quaderex.flatconswhite.fragment.drawer.NavDrawerActivity;
import com.quaderex.flatconswhite.muzei.MuzeiSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Home, About, Contact, Contribute, Help and the options menu, driven from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // Stored before the activity is built, so the flag is already in place when MainActivity
        // is created.
        UiPrefs.setLicensed(RuntimeEnvironment.getApplication(), true);
        // setup() runs the activity through create, start, resume and becoming visible; idle()
        // then runs whatever those steps posted.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        // Whichever fragment the last action left in the content frame.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private void click(int id) {
        // The id is looked up in the shown fragment's layout, so it must belong to the screen
        // currently displayed.
        shown().getView().findViewById(id).performClick();
        idle();
    }

    private String nextViewUri() {
        // Takes the oldest started intent not yet read; if nothing was started it is null and
        // getAction below throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private void menu(int id) {
        // performIdentifierAction returns false when no item has the id or nothing handles it, so
        // the assert catches both.
        assertTrue(NavDrawerActivity.toolbar.getMenu().performIdentifierAction(id, 0));
        idle();
    }

    private void drawer(int position) {
        ListView list = NavDrawerActivity.drawerList;
        // The row view comes from the adapter, not from the list's children, so any position works
        // whether or not it has been laid out.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    @Test
    public void homeApplyOpensLauncherList() {
        click(R.id.home_apply);
        assertTrue(shown() instanceof LauncherListFragment);
    }

    @Test
    public void homeNewColourDialogOpensProjectPage() {
        click(R.id.home_new_color);
        // The latest shown dialog, read right after the click that opened it.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.new_color), dialog.getContentView().getText().toString());
        // The positive button is what starts the VIEW intent checked below.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals("https://github.com/example-developer/icon-pack", nextViewUri());
    }

    @Test
    public void homeStoreButtonsSendViewIntentsOrToast() {
        int[] ids = {R.id.home_share, R.id.home_red, R.id.home_blue, R.id.home_black,
                R.id.home_green, R.id.home_purple, R.id.home_muzei};
        // A set of URIs: if two buttons opened the same page, the set would end up smaller than
        // ids.length.
        java.util.Set<String> pages = new java.util.HashSet<String>();
        for (int id : ids) {
            click(id);
            String uri = nextViewUri();
            assertTrue(uri.startsWith("https://"));
            pages.add(uri);
        }
        // Each button has its own page.
        assertEquals(ids.length, pages.size());
        // No app takes the intent: a toast instead of a crash.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // From here startActivity throws for any intent that no activity resolves, so each click
        // takes its toast path.
        click(R.id.home_red);
        assertEquals("Gonna need the Play Store for that", ShadowToast.getTextOfLatestToast());
        // This button shows a different toast text, so this path is checked on its own as well.
        click(R.id.home_muzei);
        assertEquals("404 File Not Found. Wonder where it went...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuChangelogShowsNewIcons() {
        // The loader's background work runs inline, so idling the main looper delivers its result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The changelog dialog holds a web view and an icon grid with one cell per changelog_icons
        // entry.
        menu(R.id.menu_item_changelog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.getCustomView().findViewById(R.id.webview));
        GridView grid = (GridView) dialog.getCustomView().findViewById(R.id.icon_grid);
        String[] names = activity.getResources().getStringArray(R.array.changelog_icons);
        assertEquals(names.length, grid.getAdapter().getCount());
        ImageView cell = (ImageView) grid.getAdapter().getView(0, null, grid);
        // The first cell's drawable must come from the drawable named by the first array entry,
        // looked up by name in this package.
        int first = activity.getResources().getIdentifier(names[0], "drawable", activity.getPackageName());
        assertEquals(first, shadowOf(cell.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void menuRateAndMoreSendStoreIntentsOrToast() {
        menu(R.id.menu_item_rate);
        // Rate opens the market details page of this package.
        assertEquals("market://details?id=" + activity.getPackageName(), nextViewUri());
        menu(R.id.menu_item_more);
        assertTrue(nextViewUri().startsWith("https://play.google.com/store/apps/developer?id="));
        // Only the more-apps item is rechecked with no resolvable activity; its toast text differs
        // from the home buttons'.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        menu(R.id.menu_item_more);
        assertEquals("Cannot Find Play Store to open", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuAboutShowsLinks() {
        menu(R.id.menu_item_about);
        assertTrue(shown() instanceof AboutFragment);
        // The About screen sets an empty toolbar title.
        assertEquals("", activity.getSupportActionBar().getTitle().toString());
        click(R.id.visitbigdxblog);
        assertTrue(nextViewUri().startsWith("http://www."));
        click(R.id.visitbigdxthemes);
        assertTrue(nextViewUri().startsWith("market://search?q="));
        // Resolution checking is on for the store search link only and is switched off again, so
        // the two links after it start normally.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.visitbigdxthemes);
        assertEquals("Gonna need the Play Store for that", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        click(R.id.followbigdx);
        assertTrue(nextViewUri().startsWith("https://"));
        click(R.id.gplusbigdx);
        assertTrue(nextViewUri().startsWith("https://"));
    }

    @Test
    public void menuMuzeiSettingsOpensItsScreen() {
        menu(R.id.menu_item_muzeisettings);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MuzeiSettings.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the very intent the menu item started, and its one text view
        // must show muzei_settings_text.
        MuzeiSettings settings = Robolectric.buildActivity(MuzeiSettings.class, intent).setup().get();
        TextView text = (TextView) settings.findViewById(R.id.muzei_settings_text);
        assertEquals(settings.getString(R.string.muzei_settings_text), text.getText().toString());
    }

    @Test
    public void drawerShowsContactAndContribute() {
        // Drawer positions count the header as row 0: 7 is Contact and 4 is Contribute, as in the
        // row list in LaunchTest.
        drawer(7);
        assertTrue(shown() instanceof ContactFragment);
        // isShown also needs every ancestor to be visible, so a fragment added under a hidden
        // container fails here.
        assertTrue(shown().getView().isShown());
        drawer(4);
        assertTrue(shown() instanceof ContributeFragment);
        assertTrue(shown().getView().isShown());
    }

    @Test
    public void helpTopicsHaveIconsAndShowTheirAnswers() {
        // Row 8 is Help.
        drawer(8);
        assertTrue(shown() instanceof HelpFragment);
        View view = shown().getView();
        Spinner spinner = (Spinner) view.findViewById(R.id.help_spinner);
        TextView answer = (TextView) view.findViewById(R.id.help_answer);
        String[] topics = activity.getResources().getStringArray(R.array.help_topics);
        String[] answers = activity.getResources().getStringArray(R.array.help_answers);
        // One spinner entry per help topic; before any choice, the answer shows the first entry of
        // help_answers.
        assertEquals(topics.length, spinner.getAdapter().getCount());
        assertEquals(answers[0], answer.getText().toString());

        // getDropDownView builds the open-list row for index 2, which must carry that topic's
        // title and the help_wallpaper icon.
        View row = spinner.getAdapter().getDropDownView(2, null, spinner);
        assertEquals(topics[2], ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
        ImageView icon = (ImageView) row.findViewById(R.id.imgIcon);
        assertEquals(R.drawable.help_wallpaper, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // The selection callback is delivered through the looper, so idle() must run before the
        // answer text changes.
        spinner.setSelection(2);
        idle();
        assertEquals(answers[2], answer.getText().toString());
    }
}
