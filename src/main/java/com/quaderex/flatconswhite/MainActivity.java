/*
 * Hosts the drawer-based main screen and swaps fragments into content_frame for the home,
 * wallpaper, icon, contribute, settings, contact, help and licence views. onCreate applies the
 * theme and UI preferences, then shows the licence fragment, or Home plus an optional changelog,
 * or restores currentWallpaper after recreation; the launch intent and each later one go through
 * handleIntent. Drawer rows built in createConfig reach selectSection by numeric id. Static fields
 * (activity, handler, currentWallpaper) and the ToggleState, IconFlags and PreviewFlags switches
 * are state shared with other classes. Wallpaper cropping runs in order: onPreExecute shows the
 * crop dialog, onWallpapersLoaded closes it and starts CropImageActivity with request 6709, and
 * onActivityResult sets the wallpaper from the cropped file.
 */
package com.quaderex.flatconswhite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.Menu;

import android.webkit.WebView;
import android.widget.GridView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.quaderex.flatconswhite.dialog.ChangelogLoader;
import com.quaderex.flatconswhite.dialog.CropDialog;
import com.quaderex.flatconswhite.dialog.IconRenameDialog;
import com.quaderex.flatconswhite.c.ThemePrefs;
import com.quaderex.flatconswhite.c.UiPrefs;
import com.quaderex.flatconswhite.c.VersionChecker;
import com.quaderex.flatconswhite.c.a.ToggleState;
import com.quaderex.flatconswhite.core.icon.IconApplier;
import com.quaderex.flatconswhite.core.icon.IconCache;
import com.quaderex.flatconswhite.core.wallpaper.CropSize;
import com.quaderex.flatconswhite.core.wallpaper.NetworkUtils;
import com.quaderex.flatconswhite.core.wallpaper.RetryWallpaperFragment;
import com.quaderex.flatconswhite.core.wallpaper.WallpaperCache;
import com.quaderex.flatconswhite.core.wallpaper.WallpaperData;
import com.quaderex.flatconswhite.core.wallpaper.crop.CropImageActivity;
import com.quaderex.flatconswhite.core.wallpaper.crop.CropIntentBuilder;
import com.quaderex.flatconswhite.fragment.ContactFragment;
import com.quaderex.flatconswhite.fragment.ContributeFragment;
import com.quaderex.flatconswhite.fragment.HelpFragment;
import com.quaderex.flatconswhite.fragment.HomeFragment;
import com.quaderex.flatconswhite.fragment.LicenseFragment;
import com.quaderex.flatconswhite.fragment.IconsFragment;
import com.quaderex.flatconswhite.fragment.SettingsFragment;
import com.quaderex.flatconswhite.fragment.WallpaperFragmentListener;
import com.quaderex.flatconswhite.fragment.WallpaperListFragment;
import com.quaderex.flatconswhite.fragment.icons.IconFlags;
import com.quaderex.flatconswhite.fragment.icons.PreviewFlags;
import com.quaderex.flatconswhite.fragment.drawer.DrawerAdapter;
import com.quaderex.flatconswhite.fragment.drawer.DrawerConfig;
import com.quaderex.flatconswhite.fragment.drawer.HeaderItem;
import com.quaderex.flatconswhite.fragment.drawer.NavDrawerActivity;
import com.quaderex.flatconswhite.fragment.drawer.NavItem;
import com.quaderex.flatconswhite.fragment.drawer.SectionItem;
import com.quaderex.flatconswhite.fragment.drawer.SubItem;
import com.quaderex.flatconswhite.fragment.drawer.DrawerItem;
import com.b.a.a.a.aq;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends NavDrawerActivity implements WallpaperFragmentListener {
    /**
     * Passed as the value paired with the "&cd" key in onStart.
     */
    private final String contributorsTitle = "Contributors";
    /**
     * Set to the most recently created instance in onCreate and never cleared here.
     */
    public static Activity activity;
    /**
     * Bundle key under which onSaveInstanceState stores currentWallpaper and onCreate reads it
     * back.
     */
    private final String listCacheKey = "list_cache";
    /**
     * Set to the first entry of the wallpaper cache whenever the wallpaper list is opened; it
     * survives recreation through listCacheKey.
     */
    public static WallpaperData currentWallpaper;
    /**
     * Created in onCreate; getHandler returns it, so it is null until the first instance is
     * created.
     */
    public static Handler handler;
    /**
     * Holds the same list reference as WallpaperCache.wallpapers once a wallpaper list has been
     * opened.
     */
    public ArrayList wallpapers;

    /**
     * Every fragment transaction in this activity goes through this one manager reference.
     */
    FragmentManager fragmentManager = getSupportFragmentManager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so the theme is already set for anything the superclass
        // builds.
        ThemePrefs.applyTheme(this);
        super.onCreate(savedInstanceState);
        activity = this;
        handler = new Handler();
        UiPrefs.applyUi(this);

        // A null bundle means a fresh start; on recreation neither branch replaces a fragment and
        // only currentWallpaper is restored.
        if (savedInstanceState == null && !UiPrefs.isLicensed(this)) {
            // Until the app is licensed only the licence check runs: no start, intent or drawer
            // row passes it.
            fragmentManager.beginTransaction().replace(R.id.content_frame, new LicenseFragment(), "license").commit();
        } else if (savedInstanceState == null) {

            fragmentManager.beginTransaction().replace(R.id.content_frame, new HomeFragment(), "home").commit();

            // Position 1 is the Home row, because position 0 of the drawer items is the header.
            drawerList.setItemChecked(1, true);

            // The changelog dialog is built and shown only when checkVersion returns 0 for the
            // preferences file named by the theme_title string.
            if (VersionChecker.checkVersion(this, getSharedPreferences(getResources().getString(R.string.theme_title), Context.MODE_PRIVATE)) == 0) {
                ThemeApp.getInstance().getTracker();
                ThemeApp.getInstance().loadTheme();
                MaterialDialog dialog = new MaterialDialog.Builder(this)
                        .customView(R.layout.dialog_changelog, false).positiveText(android.R.string.ok).theme(getDialogTheme()).build();

                // The changelog page and the WebView background both follow background mode: 0
                // gives the light page and colour, any other value the dark ones.
                WebView wv = (WebView) dialog.getCustomView().findViewById(R.id.webview);

                if (ThemePrefs.getBackgroundMode(this) == 0) {
                    wv.setBackgroundColor(getResources().getColor(R.color.background_floating_material_light));
                    wv.loadUrl("file:///android_asset/changelog_light.html");
                } else {
                    wv.setBackgroundColor(getResources().getColor(R.color.background_floating_material_dark));
                    wv.loadUrl("file:///android_asset/changelog_dark.html");
                }

                GridView gv = (GridView) dialog.getCustomView().findViewById(R.id.icon_grid);
                // Set the number of columns from resources.
                gv.setNumColumns(getResources()
                        .getInteger(R.integer.column_count_icon_dialog));
                // Set the width of each grid item.
                gv.setColumnWidth(96);
                // Stretch the columns to fill the remaining space.
                gv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

                // The activity is handed to the loader before execute, so the task can use it
                // while filling the grid.
                ChangelogLoader task = new ChangelogLoader(gv);
                task.activity = this;
                task.execute();

                dialog.show();
            }
        } else {
            // Bundle.get returns null when onSaveInstanceState saved no wallpaper, so
            // currentWallpaper can be null after recreation.
            currentWallpaper = (WallpaperData) savedInstanceState.get(listCacheKey);
        }

        // Runs for fresh starts and recreations alike; handleIntent itself returns at once while
        // unlicensed.
        handleIntent(getIntent());

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so this tracker call repeats each time,
        // not only at launch.
        ThemeApp.getTracker().a(aq.b().a("&cd", contributorsTitle).a());
    }

    private Theme getDialogTheme() {
        // Dialog theme mode 0 selects the light theme; any other value selects the dark one.
        return ThemePrefs.getDialogThemeMode(this) == 0 ?
                Theme.LIGHT : Theme.DARK;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    /**
     * Three independent checks run in sequence on the same intent: a VIEW search result, the
     * set-wallpaper action, then the icon picker actions. The action string can be null; the VIEW
     * test calls equals on the constant and the other two tests check for null first.
     */
    private void handleIntent(Intent intent) {
        if (!UiPrefs.isLicensed(this)) {
            return;
        }

        String action = intent.getAction();

        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            // The intent's data Uri is queried as a search suggestion row, from which the icon
            // columns are read.
            Cursor cursor = managedQuery(intent.getData(), null, null, null, null);

            // With IconFlags enabled the icon is applied directly. A null or empty cursor is
            // skipped without any message.
            if (IconFlags.enabled) {
                if (cursor != null && cursor.moveToFirst()) {
                    // The suggestion's icon column holds an int that identifies the icon and is
                    // passed straight to IconApplier.
                    Integer out = cursor.getInt(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_ICON_1));

                    IconApplier.apply(this, out);
                }
            } else {
                // Without a null check here, a null cursor, an empty cursor or a missing column
                // throws, and the catch turns any of these into the same toast.
                try {
                    cursor.moveToFirst();
                    Integer out = cursor.getInt(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_ICON_1));
                    String output = cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));

                    IconRenameDialog editApp = new IconRenameDialog(out, output);
                    editApp.show(getSupportFragmentManager(), "Dialog");
                } catch (Exception e) {
                    Toast.makeText(this, "No name for this icon!", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Cleared for every licensed intent; only the set-wallpaper path below sets it back to
        // true.
        ToggleState.active = false;

        if (action != null && action.equalsIgnoreCase(Intent.ACTION_SET_WALLPAPER)) {
            // Without a connection only the dialog is shown and no fragment is replaced.
            if (!NetworkUtils.isConnected(this)) {
                new MaterialDialog.Builder(this).title(getString(R.string.noconnection))
                        .content(getString(R.string.noconnection_msg))
                        .positiveText("Okay").positiveColor(getResources().getColor(R.color.theme))
                        .callback(new NoConnectionOkListener(this))
                        .theme(getDialogTheme())
                        .build()
                        .show();
            } else {
                // A null cache shows the retry fragment; otherwise the list opens with the data of
                // the first cached wallpaper.
                if (WallpaperCache.wallpapers == null) {
                    fragmentManager.beginTransaction()
                            .replace(R.id.content_frame, new RetryWallpaperFragment(), "retry").commit();

                } else {

                    // Only this intent path sets the flag; opening wallpapers from the drawer in
                    // selectSection leaves it unchanged.
                    ToggleState.active = true;

                    WallpaperListFragment wallpaperListFragment = new WallpaperListFragment();
                    Bundle args = new Bundle();

                    wallpapers = WallpaperCache.wallpapers;
                    currentWallpaper = (WallpaperData) wallpapers.get(0);
                    args.putSerializable("WallpaperFrag_data", currentWallpaper.data);
                    wallpaperListFragment.setArguments(args);
                    fragmentManager.beginTransaction().replace(R.id.content_frame, wallpaperListFragment, "wallpaper").commit();
                }
            }
        }
        // Actions are compared ignoring case. Any of these picker actions opens the icon grid at
        // drawer position 3.
        if (action != null && (action.equalsIgnoreCase("android.intent.action.GET_CONTENT")
                || action.equalsIgnoreCase(Intent.ACTION_PICK)
                || action.equalsIgnoreCase("org.adw.launcher.icons.ACTION_PICK_ICON")
                || action.equalsIgnoreCase("com.novalauncher.THEME"))) {
            // Both branches replace the content with the icon grid, check drawer row 3 and enable
            // IconFlags; only the null-cache branch also sets PreviewFlags.enabled.
            if (IconCache.cachedIcons == null) {

                PreviewFlags.enabled = true;

                fragmentManager.beginTransaction().replace(R.id.content_frame, new IconsFragment(), "icons").commit();
                setTitle(getResources().getString(R.string.icon_title));
                drawerList.setItemChecked(3, true);
                IconFlags.setEnabled(true);
            } else {
                fragmentManager.beginTransaction().replace(R.id.content_frame, new IconsFragment(), "icons").commit();
                setTitle(getResources().getString(R.string.icon_title));
                drawerList.setItemChecked(3, true);
                IconFlags.setEnabled(true);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // When currentWallpaper is null the key is left out, and onCreate then reads null.
        if (currentWallpaper != null) {
            outState.putSerializable(listCacheKey, currentWallpaper);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Builds the nine drawer rows and the layout ids the drawer uses.
     */
    @Override
    public final DrawerConfig createConfig() {
        // Array positions matter: setItemChecked elsewhere uses 1 for Home, 2 and 3 as fixed
        // indexes. The numeric ids are the cases handled in selectSection.
        DrawerItem[] items = new DrawerItem[9];
        HeaderItem header = new HeaderItem();
        header.title = "Header";
        items[0] = header;
        items[1] = NavItem.create(101, "Home", ThemePrefs.getHomeIcon(), this);
        items[2] = NavItem.create(102, "Wallpaper", ThemePrefs.getWallpaperIcon(), this);
        items[3] = NavItem.create(103, "Search Icons", ThemePrefs.getSearchIcon(), this);
        items[4] = NavItem.create(104, "Contribute", ThemePrefs.getContributeIcon(), this);
        SectionItem section = new SectionItem();
        section.title = "";
        // The section row with an empty title divides the four main rows from the three sub rows.
        items[5] = section;
        items[6] = SubItem.create(201, "Settings");
        items[7] = SubItem.create(202, "Contact");
        items[8] = SubItem.create(203, "Help");

        DrawerConfig config = new DrawerConfig();
        // Drawer mode 1 selects activity_drawer; any other value selects activity_drawer_no.
        if (UiPrefs.getDrawerMode(this) == 1) {
            config.layoutRes = R.layout.activity_drawer;
        } else {
            config.layoutRes = R.layout.activity_drawer_no;
        }
        config.drawerLayoutId = R.id.drawer_layout;
        config.listId = R.id.left_drawer;
        config.items = items;
        config.drawerShadowRes = R.drawable.app_drawer_shadow;
        // The same theme_title string is used for both the open and close descriptions.
        config.openDrawerRes = R.string.theme_title;
        config.closeDrawerRes = R.string.theme_title;
        config.adapter = new DrawerAdapter(this, items);
        return config;
    }

    @Override
    public final void selectSection(int id) {
        if (!UiPrefs.isLicensed(this)) {
            return;
        }

        // Forces onPrepareOptionsMenu to run again for the newly selected section.
        invalidateOptionsMenu();

        switch (id) {

            case 101:

                HomeFragment homeFragment = new HomeFragment();
                fragmentManager.beginTransaction().replace(R.id.content_frame, homeFragment, "home").commit();

                break;

            case 102:

                // Same flow as the set-wallpaper intent, except that the no-connection dialog uses
                // the retry listener and ToggleState is not touched.
                if (!NetworkUtils.isConnected(this)) {
                    new MaterialDialog.Builder(this).title(getString(R.string.noconnection))
                            .content(getString(R.string.noconnection_msg))
                            .positiveText("Okay").positiveColor(getResources().getColor(R.color.theme))
                            .callback(new NoConnectionRetryListener(this))
                            .theme(getDialogTheme())
                            .build()
                            .show();
                } else {
                    if (WallpaperCache.wallpapers == null) {
                        fragmentManager.beginTransaction()
                                .replace(R.id.content_frame, new RetryWallpaperFragment(), "retry").commit();

                    } else {
                        WallpaperListFragment wallpaperListFragment = new WallpaperListFragment();
                        Bundle args = new Bundle();

                        wallpapers = WallpaperCache.wallpapers;
                        currentWallpaper = (WallpaperData) wallpapers.get(0);
                        args.putSerializable("WallpaperFrag_data", currentWallpaper.data);
                        wallpaperListFragment.setArguments(args);
                        fragmentManager.beginTransaction().replace(R.id.content_frame, wallpaperListFragment, "wallpaper").commit();

                        break;
                    }
                }

                break;

            case 103:

                fragmentManager.beginTransaction().replace(R.id.content_frame, new IconsFragment(), "icons").commit();

                break;

            case 104:

                fragmentManager.beginTransaction().replace(R.id.content_frame, new ContributeFragment(), "contribute").commit();

                break;

            case 201:

                fragmentManager.beginTransaction().replace(R.id.content_frame, new SettingsFragment(), "settings").commit();

                break;

            case 202:

                fragmentManager.beginTransaction().replace(R.id.content_frame, new ContactFragment(), "contact").commit();

                break;

            case 203:

                fragmentManager.beginTransaction().replace(R.id.content_frame, new HelpFragment(), "help").commit();

                break;

            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume so a theme change made while paused takes effect.
        ThemePrefs.applyTheme(this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Until the app is licensed there is no options menu.
        if (!UiPrefs.isLicensed(this)) {
            // Returning false keeps the menu from being shown.
            return false;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {

        // Closing the drawer does not consume the press; the checks below still act on the same
        // back press.
        if (drawerLayout.isDrawerOpen(drawerList)) {
            drawerLayout.closeDrawer(drawerList);
        }

        // While the toggle is enabled, back leaves that state: it restores the toolbar colour and
        // title and checks drawer position 2, without leaving the activity.
        if (ToggleState.enabled) {
            // Pops the fragment that was pushed while the toggle state was on.
            fragmentManager.popBackStack();
            toolbar.setBackgroundColor(getResources().getColor(R.color.actionbar_bg));
            SystemBarTintManager sTintManager = new SystemBarTintManager(this);
            sTintManager.setStatusBarTintEnabled(true);
            sTintManager.setStatusBarTintResource(R.color.theme_dark);
            ToggleState.setEnabled(false);
            toolbar.setTitle("Wallpaper");

            drawerList.setItemChecked(2, true);
        } else {
            // From any other section back returns to Home first. The default back behaviour runs
            // only when Home is already checked, or while the app is not licensed.
            if (drawerList.getCheckedItemPosition() != 1 && UiPrefs.isLicensed(this)) {
                fragmentManager.beginTransaction().replace(R.id.content_frame, new HomeFragment(), "home").commit();
                drawerList.setItemChecked(1, true);
                toolbar.setTitle("Home");
            } else {
                super.onBackPressed();
            }

        }
    }

    /**
     * Returns the handler of the last created instance, or null if onCreate has not run yet.
     */
    public static Handler getHandler() {
        return handler;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 1 gives the retry variant (retry body and retry button); any other id gives the buy
        // variant.
        final boolean bRetry = id == 1;
        return new AlertDialog.Builder(this)
                .setTitle(R.string.unlicensed_dialog_title)
                .setIcon(R.drawable.theme_icon)
                .setMessage(bRetry ? R.string.unlicensed_dialog_retry_body : R.string.unlicensed_dialog_body)
                .setPositiveButton(bRetry ? R.string.retry_button : R.string.buy_button, new UnlicensedPositiveListener(this, bRetry))
                .setNegativeButton(R.string.quit_button, new UnlicensedQuitListener(this))
                .setOnCancelListener(new UnlicensedCancelListener(this))
                .create();
    }

    /**
     * Before cropping.
     */
    @Override
    public final void onPreExecute() {

        // The dialog is tagged DIALOG_CROP so onWallpapersLoaded can find it again.
        // DialogFragment.show only commits a transaction, so getDialog can still be null right
        // after it and is checked first.
        CropDialog cropDialog = new CropDialog();
        cropDialog.show(fragmentManager, "DIALOG_CROP");
        if (cropDialog.getDialog() != null)
            cropDialog.getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * Created in onImageLoadStart and dismissed in onImageLoaded, so these callbacks must arrive
     * in that order.
     */
    private ProgressDialog progressDialog;

    @Override
    public final void onWallpapersLoaded(List outputs) {

        // If no fragment with the tag is attached, the dismissal is skipped and cropping still
        // starts.
        CropDialog frag = (CropDialog) fragmentManager.findFragmentByTag("DIALOG_CROP");
        if (frag != null) {
            frag.dialog.dismiss();
        }

        // The list must hold at least two Uris: index 0 is the image to crop and index 1 is the
        // file the crop is written to.
        Uri in = (Uri) outputs.get(0);
        Uri out = (Uri) outputs.get(1);

        CropIntentBuilder cropIntent = new CropIntentBuilder(in);
        cropIntent.intent.putExtra("output", out);
        // The aspect ratio and the maximum size both come from CropSize, so the crop has that
        // ratio and is capped at that pixel size.
        cropIntent.intent.putExtra("aspect_x", CropSize.width);
        cropIntent.intent.putExtra("aspect_y", CropSize.height);
        cropIntent.intent.putExtra("max_x", CropSize.width);
        cropIntent.intent.putExtra("max_y", CropSize.height);
        cropIntent.intent.setClass(this, CropImageActivity.class);

        // Request code 6709 is the one onActivityResult checks before setting the wallpaper.
        startActivityForResult(cropIntent.intent, 6709);


    }

    /**
     * The crop result: the cropped image, written to the output file, becomes the wallpaper.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, and a cancelled crop, leave the wallpaper unchanged.
        if (requestCode == 6709 && resultCode == RESULT_OK) {
            try {
                // Reads the output Uri back from the result intent and streams that file into the
                // wallpaper manager; an IOException only shows a toast.
                WallpaperManager.getInstance(this).setStream(getContentResolver().openInputStream((Uri) data.getParcelableExtra("output")));
            } catch (IOException e) {
                Toast.makeText(this, "Something Went Wrong, Please Try Again!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onImageLoadStart() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Grabbing Wall From Cloud");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so the spinner blocks input until onImageLoaded dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();


    }

    @Override
    public final void onImageLoaded() {

        progressDialog.dismiss();

    }
}
