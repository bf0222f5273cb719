package com.quaderex.flatconswhite;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.b.a.a.a.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quaderex.flatconswhite.core.icon.IconCache;
import com.quaderex.flatconswhite.core.icon.IconDatabase;

import java.io.File;

/**
 * The application: holds the tracker and the image loader, fills the icon lists at start and
 * measures or clears the cache folder and the app's folder on external storage.
 */
public class ThemeApp extends Application {
    private static ThemeApp instance;
    private static Tracker tracker;
    private static ImageLoader imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: the static size and clear helpers read instance, so they need this onCreate
        // to have run.
        instance = this;
        tracker = new Tracker();
        imageLoader = ImageLoader.getInstance();
        // The shared loader must be initialised once before any getImageLoader caller displays an
        // image.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // Icon lists are filled on every start; loadTheme depends on them, as rebuild reads
        // IconCache.cachedIcons.
        IconCache.load(this);
    }

    public static ThemeApp getInstance() {
        return instance;
    }

    public static Tracker getTracker() {
        return tracker;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Builds the icon database anew; runs when a new version first starts.
     */
    public void loadTheme() {
        IconDatabase.rebuild(this);
    }

    public static long getCacheSize() {
        return size(instance.getCacheDir());
    }

    public static void clearCache(Context context) {
        clear(context.getCacheDir());
    }

    public static long getDirSize() {
        return size(appFolder());
    }

    public static void clearTemp() {
        clear(appFolder());
    }

    /** The app's folder on external storage; wallpapers are saved below it. */
    private static File appFolder() {
        return new File(Environment.getExternalStorageDirectory(), instance.getString(R.string.main_external_storage_folder)
                + "/" + instance.getString(R.string.theme_external_storage_folder));
    }

    /**
     * A plain file counts its length; a folder that cannot be listed or does not exist counts 0.
     * Example: a folder holding files of 10 and 20 bytes gives 30.
     */
    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }

    /**
     * Empties the folder but keeps the folder itself; children are cleared depth first so each
     * folder is empty when it is deleted.
     */
    private static void clear(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                clear(child);
                child.delete();
            }
        }
    }
}
