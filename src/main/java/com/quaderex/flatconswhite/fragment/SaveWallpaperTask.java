/*
 * Writes the fragment's cropBitmap to a PNG in the wallpaper folder on a background thread, then
 * hands the file URIs to the fragment's listener. onPreExecute and onPostExecute run on the UI
 * thread and forward to WallpaperFragmentListener; saveWallpaper runs from doInBackground. The
 * list holds the saved image URI at index 0 and a _crop.png URI at index 1, or is empty if writing
 * failed. WallpaperTarget must already have set cropBitmap and the thumb sizes.
 */
package com.quaderex.flatconswhite.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.quaderex.flatconswhite.core.wallpaper.CropSize;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

final class SaveWallpaperTask
        extends AsyncTask<Void, Void, List>
{
    final WallpaperFullFragment fragment;

    SaveWallpaperTask(WallpaperFullFragment wallpaperFullFragment)
    {
        super();
        fragment = wallpaperFullFragment;
    }

    private List saveWallpaper()
    {
        ArrayList uris = new ArrayList();
        try
        {
            if (!fragment.wallpaperFolder.exists())
                fragment.wallpaperFolder.mkdirs();
            File file = new File(fragment.wallpaperFolder, fragment.wallpaper.name + ".png");
            // This method builds only the path of the _crop file and never writes data to it, yet
            // its URI is still returned.
            File cropFile = new File(fragment.wallpaperFolder, fragment.wallpaper.name + "_crop.png");
            // An earlier save under the same name is removed first; the crop file is deleted along
            // with it only when the main file exists.
            if (file.exists())
            {
                file.delete();
                cropFile.delete();
            }
            OutputStream output = new FileOutputStream(file);
            try
            {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                fragment.cropBitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                output.flush();
            }
            finally
            {
                output.close();
            }
            Uri fileUri = Uri.parse("file://" + file.toString());
            Uri cropUri = Uri.parse("file://" + cropFile.toString());
            uris.add(0, fileUri);
            uris.add(1, cropUri);
            // Only after a successful write are the chosen target dimensions stored in CropSize's
            // static fields.
            CropSize.height = fragment.thumbHeight;
            CropSize.width = fragment.thumbWidth;
        }
        catch (IOException e)
        {
            final Activity activity = fragment.activity;
            // Toasts can only be shown from the UI thread
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    Toast.makeText(activity, "Something Went Wrong, Please Try Again!", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
        // On IOException the list comes back empty, so the listener gets no URIs rather than null.
        return uris;
    }

    @Override
    protected final List doInBackground(Void[] params)
    {
        return saveWallpaper();
    }

    @Override
    protected final void onPostExecute(List uris)
    {
        // listener is null after onDetach, so if the task finishes after the fragment has left its
        // activity, the result is dropped.
        if (fragment.listener != null)
            fragment.listener.onWallpapersLoaded(uris);
    }

    @Override
    protected final void onPreExecute()
    {
        if (fragment.listener != null)
            fragment.listener.onPreExecute();
    }
}
