/*
 * Base activity for screens with a navigation drawer. Subclasses supply a DrawerConfig and a
 * selectSection handler, and onCreate builds the toolbar, status bar tint, drawer list and toggle
 * from that config. The drawer list and toolbar are static, so DrawerAdapter,
 * DrawerItemClickListener and ScrollToSelectionRunnable reach them through the class, and they
 * point at whichever instance ran onCreate last. The options menu is rebuilt on every prepare and
 * sends its items to the changelog dialog, the store pages, the about fragment or a settings
 * activity. The title is kept in currentTitle and mirrored to the action bar.
 */
package com.quaderex.flatconswhite.fragment.drawer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.quaderex.flatconswhite.R;
import com.quaderex.flatconswhite.dialog.ChangelogLoader;
import com.quaderex.flatconswhite.fragment.AboutFragment;
import com.quaderex.flatconswhite.muzei.MuzeiSettings;
import com.quaderex.flatconswhite.c.ThemePrefs;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public abstract class NavDrawerActivity extends ActionBarActivity {
	/**
	 * DrawerItemClickListener posts the delayed drawer close through this handler.
	 */
	Handler handler;
	final String tag = "AbstractNavDrawerActivity";
	DrawerConfig config;
	public CharSequence currentTitle;
	private ActionBarDrawerToggle drawerToggle;
	public DrawerLayout drawerLayout;
	private FrameLayout contentFrame;
	/**
	 * Static so the adapter and the click listener can read and set the checked position without a
	 * reference to the activity.
	 */
	public static ListView drawerList;

	public CharSequence defaultTitle;
	private float elevation = 0;
	/**
	 * Static so DrawerItemClickListener can reset its color when ToggleState was on.
	 */
	public static Toolbar toolbar;

	public NavDrawerActivity() {
		handler = new Handler();
		fragments = getSupportFragmentManager();

	}

	FragmentManager fragments;

	public abstract void selectSection(int section);

	public abstract DrawerConfig createConfig();

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The config must exist before setContentView, which uses its layout, and before every
		// later lookup that uses its ids.
		config = createConfig();
		setContentView(config.layoutRes);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		// Toolbar theme code 0 selects the light popup overlay; any other code selects the dark
		// one.
		if (ThemePrefs.getToolbarTheme(this) == 0) { //LIGHT
			toolbar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Light);
		} else {
			toolbar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Dark);
		}
		setSupportActionBar(toolbar);

		// The translucent status flag and the tint are applied only from KitKat (API 19) up.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			final Window windowsInstance = getWindow();
			final WindowManager.LayoutParams windowLayout = windowsInstance.getAttributes();
			windowLayout.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			windowsInstance.setAttributes(windowLayout);
			final SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.theme_dark);
		}

		defaultTitle = getTitle();
		currentTitle = defaultTitle;

		drawerLayout = (DrawerLayout) findViewById(config.drawerLayoutId);

		contentFrame = (FrameLayout) findViewById(R.id.content_frame);
		drawerList = (ListView) findViewById(config.listId);
		drawerList.setAdapter(config.adapter);
		drawerList.setOnItemClickListener(new DrawerItemClickListener(this));

		// Drawer shadow
		final Drawable shadow = drawerLayout.getResources().getDrawable(config.drawerShadowRes);
		drawerLayout.setDrawerShadow(shadow, GravityCompat.START);

		final ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
		}
		// The toggle drives the home icon. It is synced here and again in onPostCreate so its icon
		// matches the drawer's open state once the restored layout is in place.
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, config.openDrawerRes,
				config.closeDrawerRes);
		drawerToggle.syncState();
		drawerLayout.setDrawerListener(drawerToggle);
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onPostCreate(final Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Passing the change on lets the toggle redraw its icon for the new configuration.
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) {
		// Clearing first stops repeated prepare calls from adding the menu items twice.
		menu.clear();
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Any menu action but the drawer toggle resets the drawer's checked row to position 0.
		if (item.getItemId() != android.R.id.home)
			drawerList.setItemChecked(0, true);
		boolean v = false;
		Intent intent;
		switch(item.getItemId()) {
		case android.R.id.home:
			drawerToggle.onOptionsItemSelected(item);
			v = true;
			break;
		case R.id.menu_item_changelog:
			// The dialog theme follows the app theme: code 0 is light, any other code is dark.
			final MaterialDialog.Builder builder = new MaterialDialog.Builder(this).customView((R.layout.dialog_changelog), false).positiveText(android.R.string.ok)
					.theme(ThemePrefs.getAppTheme(this)==0 ? Theme.LIGHT : Theme.DARK);

			final MaterialDialog dialog = builder.build();
			final WebView webView = (WebView) dialog.getCustomView().findViewById(R.id.webview);
			// The changelog page follows the toolbar theme code rather than the app theme: 0 loads
			// the light page, any other code loads the dark one.
			int attr = ThemePrefs.getToolbarTheme(this);
			webView.setBackgroundColor(getResources().getColor(R.color.transparent));
			if (attr==0) {
				webView.loadUrl("file:///android_asset/changelog_light.html");
			} else {
				webView.loadUrl("file:///android_asset/changelog_dark.html");
			}

			final GridView grid = (GridView) dialog.getCustomView().findViewById(R.id.icon_grid);
			// The column count comes from resources; each column starts at 96 pixels and stretches
			// to fill the width.
			grid.setNumColumns(this.getResources().getInteger(R.integer.column_count_icon_dialog));
			grid.setColumnWidth(96);
			grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

			// The loader gets the grid and this activity and is started before the dialog is
			// shown.
			final ChangelogLoader loader = new ChangelogLoader(grid);
			loader.activity = this;
			loader.execute(new Void[0]);
			dialog.show();
			v = true;
			break;
		case R.id.menu_item_rate:
			// Opens this package's store page through the market URI. If no app handles the
			// intent, a short toast is shown instead of letting ActivityNotFoundException escape.
			intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + getPackageName()));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// show an error here...
				Toast.makeText(this, "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();
			}
			v = true;
			break;
		case R.id.menu_item_more:
			intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(
					"https://play.google.com/store/apps/developer?id=" + getString(R.string.play_store_dev_name)));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// show an error here...
				Toast.makeText(this, "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();
			}
			v = true;
			break;
		case R.id.menu_item_about:
			final AboutFragment fragment = new AboutFragment();
			// The replace is not added to the back stack, so back does not undo it.
			fragments.beginTransaction().replace(R.id.content_frame, fragment, "about").commit();
			v = true;
			break;
		case R.id.menu_item_muzeisettings:
			drawerList.setItemChecked(0, true);
			super.startActivity(new Intent(this, MuzeiSettings.class));
			v = true;
			break;
		default:
			v = super.onOptionsItemSelected(item);
		}

		return v;
	}

	@Override
	public void setTitle(final CharSequence title) {
		currentTitle = title;
		getSupportActionBar().setTitle(currentTitle);
	}
}
