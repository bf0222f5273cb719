/*
 * Shows one wallpaper full-screen with Save, Apply and Exit actions in the toolbar. onAttach
 * stores the activity both as activity and as listener. onCreate builds the storage folder path
 * and the image options. onActivityCreated reads the WallpaperItem argument and swaps the toolbar
 * title, then either shows a no-connection dialog or starts loading the image. Once the image
 * loads, WallpaperLoadCallback feeds WallpaperTarget, which picks a target size, fills bitmap and
 * cropBitmap and tints the bars; Apply later passes cropBitmap to SaveWallpaperTask. The toolbar,
 * the drawer list and ToggleState are static state that this fragment changes and that Exit or the
 * dialog restores.
 */
package com.quaderex.flatconswhite.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.NetworkOnMainThreadException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.quaderex.flatconswhite.R;
import com.quaderex.flatconswhite.ThemeApp;
import com.quaderex.flatconswhite.core.wallpaper.NetworkUtils;
import com.quaderex.flatconswhite.core.wallpaper.ScaleMode;
import com.quaderex.flatconswhite.core.wallpaper.WallpaperItem;
import com.quaderex.flatconswhite.fragment.drawer.NavDrawerActivity;
import com.quaderex.flatconswhite.c.ThemePrefs;
import com.quaderex.flatconswhite.c.a.ToggleState;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import uk.co.senab.photoview.PhotoView;

public class WallpaperFullFragment
  extends android.support.v4.app.Fragment
{
  /**
   * Set in onAttach, which runs before onCreate reads it for the action bar title.
   */
  Activity activity;
  /**
   * Read from the arguments under wallpaper_fragment_data. Its name titles the toolbar and the
   * saved files, and its imageUrl feeds both loaders and the disk-cache lookup.
   */
  WallpaperItem wallpaper;
  public PhotoView photoView;
  private DisplayImageOptions displayOptions;
  /**
   * Full bitmap delivered to WallpaperTarget; it is also put into the saved instance state.
   */
  Bitmap bitmap;
  /**
   * Title to restore on leaving. onCreate takes it from the framework action bar, and
   * onActivityCreated then overwrites it with the toolbar title.
   */
  public CharSequence actionBarTitle;
  /**
   * Cast from the activity in onAttach, so the host must implement WallpaperFragmentListener or
   * attaching throws ClassCastException. It is cleared in onDetach, so every caller checks it for
   * null.
   */
  WallpaperFragmentListener listener;
  /**
   * External storage root plus three folder names from string resources, joined with slashes.
   */
  File wallpaperFolder;
  /**
   * Set together with thumbWidth by WallpaperTarget; SaveWallpaperTask copies both into CropSize.
   */
  int thumbHeight;
  int thumbWidth;
  /**
   * The bitmap that Apply writes: either the scaleAndCrop result or the full bitmap itself, chosen
   * by WallpaperTarget.
   */
  Bitmap cropBitmap;
  /**
   * Picasso keeps targets only by weak reference, so this field keeps the target alive until its
   * bitmap arrives.
   */
  Target target;
  
  public WallpaperFullFragment()
  {
    target = new WallpaperTarget(this);
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
    ThemeApp.getTracker().a(com.b.a.a.a.aq.b().a("&cd", "wallpaperfull").a());
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    super.setHasOptionsMenu(true);
    // Because the instance is retained across configuration changes, fields such as bitmap and
    // cropBitmap survive rotation while the views are rebuilt.
    super.setRetainInstance(true);
    File storageRoot = Environment.getExternalStorageDirectory();
    String folderPath = super.getResources().getString(R.string.main_external_storage_folder) + "/" + super.getResources().getString(R.string.theme_external_storage_folder) + "/" + super.getResources().getString(R.string.wallpaper_external_storage_folder);
    wallpaperFolder = new File(storageRoot, folderPath);
    // If the activity has no framework action bar, actionBarTitle stays null until
    // onActivityCreated sets it.
    ActionBar actionBar = activity.getActionBar();
    if (actionBar != null) {
      actionBarTitle = actionBar.getTitle();
    }
    DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
    // The old image is cleared before each load. Memory and disk caching are both on, and Save
    // reads the disk copy. Empty or failed URIs show the placeholder drawable.
    builder.resetViewBeforeLoading(true);
    builder.cacheInMemory(true);
    builder.cacheOnDisk(true);
    DisplayImageOptions.Builder configuredBuilder = builder.bitmapConfig(Bitmap.Config.ARGB_8888);
    configuredBuilder.showImageForEmptyUri(R.drawable.app_ic_wallpaper_item_image);
    configuredBuilder.showImageOnFail(R.drawable.app_ic_wallpaper_item_image);
    displayOptions = configuredBuilder.build();
  }
  
  @Override
  public void onDetach()
  {
    super.onDetach();
    listener = null;
  }
  
  @Override
  public void onAttach(Activity attachedActivity)
  {
    super.onAttach(attachedActivity);
    activity = attachedActivity;
    listener = ((WallpaperFragmentListener)attachedActivity);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.fragment_wallpaper_full, container, false);
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    // Looked up through the activity rather than through this fragment's own view, so the first
    // view with this id in the whole hierarchy is used.
    photoView = (PhotoView)activity.findViewById(R.id.wp_image);
    photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    // Switched on while this view is shown, and off again by Exit and by the no-connection dialog.
    ToggleState.setEnabled(true);
    Bundle arguments = getArguments();
    if (arguments != null) {
      wallpaper = ((WallpaperItem)arguments.getSerializable("wallpaper_fragment_data"));
    }
    actionBarTitle = NavDrawerActivity.toolbar.getTitle();
    // Requires the wallpaper_fragment_data argument; without it, wallpaper is null at this point.
    NavDrawerActivity.toolbar.setTitle(wallpaper.name);
    assert wallpaper != null;
    // When offline, only the dialog appears and no load starts, so bitmap, cropBitmap and the
    // thumb sizes stay unset.
    if (!NetworkUtils.isConnected(getActivity()))
    {
      new MaterialDialog.Builder(getActivity()).title(getString(R.string.noconnection)).content(getString(R.string.noconnection_msg)).positiveText("Okay").positiveColor(getResources().getColor(R.color.theme)).callback(new NoInternetDialogCallback(this))
          .theme(ThemePrefs.getTheme(getActivity()) == 0 ? Theme.LIGHT : Theme.DARK).build().show();
    }
    else
    {
      if (listener != null) {
        listener.onImageLoadStart();
      }
      // The image is requested twice, once through the image loader into the PhotoView and once
      // through the second loader. The second load's callback is what starts the crop computation.
      // The first load keeps the image in the disk cache, where Save takes it from.
      ThemeApp.getImageLoader().displayImage(wallpaper.imageUrl, new ImageViewAware(photoView), displayOptions, null, null);
      Picasso.with(getActivity()).load(wallpaper.imageUrl).into(photoView, new WallpaperLoadCallback(this));
    }
  }
  
  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    // Saved under the same key the arguments use.
    outState.putSerializable("wallpaper_fragment_data", wallpaper);
    outState.putParcelable("bitmap", bitmap);
    super.onSaveInstanceState(outState);
  }
  
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    super.onCreateOptionsMenu(menu, inflater);
  }
  
  @Override
  public void onPrepareOptionsMenu(Menu menu)
  {
    // The menu is cleared and rebuilt on every prepare, so the three actions never appear twice.
    // onOptionsItemSelected matches them by title, so the titles in both places must stay
    // identical.
    menu.clear();
    menu.add(1, 1, 1, "Save").setIcon(R.drawable.ic_sd_storage_24dp).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
    menu.add(2, 2, 2, "Apply").setIcon(R.drawable.ic_crop_original_24dp).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
    menu.add(3, 3, 3, "Exit").setIcon(R.drawable.ic_exit_to_app_24dp).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    boolean handled = true;
    if (item.getTitle().equals("Save"))
    {
      // Any existing file with the same name is replaced.
      if (!wallpaperFolder.exists()) {
        wallpaperFolder.mkdirs();
      }
      File file = new File(wallpaperFolder, wallpaper.name + ".png");
      if (file.exists()) {
        file.delete();
      }
      try
      {
        ImageLoader imageLoader = ThemeApp.getImageLoader();
        File cachedFile = imageLoader.getDiskCache().get(wallpaper.imageUrl);
        InputStream input;
        // Prefer the disk cache copy, otherwise download the image again
        if (cachedFile != null && cachedFile.exists()) {
          input = new FileInputStream(cachedFile);
        } else {
          input = new BaseImageDownloader(getActivity()).getStream(wallpaper.imageUrl, null);
        }
        // If the downloader returns a null stream, nothing is written, and control still falls
        // through to the media broadcast below.
        if (input != null)
        {
          try
          {
            OutputStream output = new FileOutputStream(file);
            try
            {
              // The stream is copied in 32768-byte chunks with no progress listener. The bytes are
              // the image file as downloaded, not the cropped bitmap that Apply writes.
              IoUtils.copyStream(input, output, null, 32768);
              Toast.makeText(activity, "Wallpaper Saved To, " + file.toString() + "!", Toast.LENGTH_LONG).show();
            }
            finally
            {
              output.close();
            }
          }
          finally
          {
            input.close();
          }
        }
      }
      // A failed copy, or a download that the UI thread may not make (the image is not yet in the
      // disk cache), is reported and nothing is scanned.
      catch (IOException | NullPointerException | NetworkOnMainThreadException e)
      {
        e.printStackTrace();
        Toast.makeText(activity, "Something Went Wrong, Please Try Again!", Toast.LENGTH_LONG).show();
        // Returns early with handled still true, so the item still counts as consumed.
        return handled;
      }
      // Up to Android 4.3 (API 18) the whole folder is remounted; from 4.4 on the saved file is
      // scanned.
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2)
      {
        activity.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + wallpaperFolder.toString())));
      }
      else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
      {
        activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + file.toString())));
      }
    }
    else if (item.getTitle().equals("Apply"))
    {
      // Apply writes cropBitmap in the background; the listener decides what to do with the
      // returned URIs.
      new SaveWallpaperTask(this).execute(new Void[0]);
    }
    else if (item.getTitle().equals("Exit"))
    {
      getFragmentManager().popBackStack();
      NavDrawerActivity.toolbar.setTitle(actionBarTitle);
      // Exit resets the toolbar to actionbar_bg, whereas the no-connection dialog uses the theme
      // colour.
      NavDrawerActivity.toolbar.setBackgroundColor(getResources().getColor(R.color.actionbar_bg));
      SystemBarTintManager tintManager = new SystemBarTintManager(getActivity());
      tintManager.setStatusBarTintEnabled(true);
      tintManager.setStatusBarTintResource(R.color.theme_dark);
      activity.invalidateOptionsMenu();
      ToggleState.setEnabled(false);
      // The activity has already checked row 0 for this menu action; back on the grid the
      // Wallpaper row (position 2) is checked again, as back does.
      NavDrawerActivity.drawerList.setItemChecked(2, true);
    }
    else
    {
      handled = super.onOptionsItemSelected(item);
    }
    return handled;
  }
  
  /**
   * Scales source to cover targetWidth x targetHeight while keeping its aspect ratio, then cuts
   * out the centre at exactly that size. For example, 1000x800 to 1080x1920 gives 8 percent and a
   * height of 864, which is too short. The percent grows to 140, giving a scaled size of
   * 2400x1920, and the final cut starts at x 660, y 0.
   */
  static Bitmap scaleAndCrop(Bitmap source, int targetWidth, int targetHeight)
  {
    int width = source.getWidth();
    int height = source.getHeight();
    // Scale by the percentage needed to reach the target width, then grow further if still too short
    float scalePercent = (float)(targetWidth - width) / width * 100.0F;
    float scaledHeight = height * scalePercent / 100.0F + height;
    float scaledWidth = targetWidth;
    // The missing height is added as a percentage of the original height, and the same percentage
    // is applied to the width, so the aspect ratio is kept.
    if (scaledHeight < targetHeight)
    {
      float adjustedPercent = (targetHeight - scaledHeight) / height * 100.0F + scalePercent;
      scaledHeight = height + height * adjustedPercent / 100.0F;
      scaledWidth = adjustedPercent * width / 100.0F + width;
    }
    int newHeight = (int)scaledHeight;
    int newWidth = (int)scaledWidth;
    // newWidth and newHeight keep the source aspect ratio, so the centre-crop rectangle below
    // differs from the full source only by integer rounding.
    int mode = ScaleMode.selected;
    int sourceWidth = source.getWidth();
    int sourceHeight = source.getHeight();
    Rect sourceRect;
    if (mode == ScaleMode.centerCrop)
    {
      float aspect = (float)newWidth / newHeight;
      // A wider source is trimmed equally on left and right; otherwise it is trimmed on top and
      // bottom.
      if ((float)sourceWidth / sourceHeight > aspect)
      {
        int cropWidth = (int)(sourceHeight * aspect);
        int left = (sourceWidth - cropWidth) / 2;
        sourceRect = new Rect(left, 0, cropWidth + left, sourceHeight);
      }
      else
      {
        int cropHeight = (int)(sourceWidth / aspect);
        int top = (sourceHeight - cropHeight) / 2;
        sourceRect = new Rect(0, top, sourceWidth, cropHeight + top);
      }
    }
    else
    {
      sourceRect = new Rect(0, 0, sourceWidth, sourceHeight);
    }
    Rect destRect = new Rect(0, 0, newWidth, newHeight);
    Bitmap scaled = Bitmap.createBitmap(destRect.width(), destRect.height(), Bitmap.Config.ARGB_8888);
    // FILTER_BITMAP_FLAG turns on bilinear filtering while drawing the scaled image.
    new Canvas(scaled).drawBitmap(source, sourceRect, destRect, new Paint(Paint.FILTER_BITMAP_FLAG));
    // When the scaled height reaches the target, the centre piece of the target size is cut out;
    // otherwise the scaled bitmap is returned whole.
    return scaled.getHeight() >= targetHeight
        ? Bitmap.createBitmap(scaled, (scaled.getWidth() - targetWidth) / 2, (scaled.getHeight() - targetHeight) / 2, targetWidth, targetHeight)
        : scaled;
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
    // Asks the activity to rebuild its options menu whenever this fragment pauses.
    activity.invalidateOptionsMenu();
  }
}
