/*
 * Static helpers for image files: they resolve a file or content Uri to a File, read the EXIF
 * orientation as degrees, and close streams without raising errors. The failure cases handled here
 * return null or 0 instead of throwing, so callers must check the result.
 */
package com.quaderex.flatconswhite.core.wallpaper.crop;

import android.content.ContentResolver;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

final class ImageFileUtils
{
  /**
   * Any Throwable from close is swallowed, Errors included, and a null argument is ignored.
   */
  public static void closeQuietly(Closeable paramCloseable)
  {
    try
    {
      if (paramCloseable != null)
        paramCloseable.close();
      return;
    }
    catch (Throwable localThrowable)
    {
    }
  }

  public static int getExifRotation(File paramFile)
  {
    int i = 0;
    if (paramFile != null)
    {
      try
      {
        // A missing tag defaults to 0. That value, the normal orientation and the mirrored or
        // transposed orientations all fall to the default branch and give 0.
        switch (new ExifInterface(paramFile.getAbsolutePath()).getAttributeInt("Orientation", 0))
        {
        case ExifInterface.ORIENTATION_ROTATE_180:
          i = 180;
          break;
        case ExifInterface.ORIENTATION_ROTATE_90:
          i = 90;
          break;
        case ExifInterface.ORIENTATION_ROTATE_270:
          i = 270;
          break;
        default:
          break;
        }
      }
      catch (IOException localIOException)
      {
      }
    }
    // A null file, or an IOException while reading the file, also yields 0.
    return i;
  }

  public static File getFileFromUri(ContentResolver paramContentResolver, Uri paramUri)
  {
    if (paramUri == null)
      return null;
    if ("file".equals(paramUri.getScheme()))
      return new File(paramUri.getPath());
    if (!"content".equals(paramUri.getScheme()))
      return null;
    // Both columns are requested because the URI prefix below decides which one is read.
    String[] arrayOfString = { "_data", "_display_name" };
    Cursor localCursor = null;
    try
    {
      localCursor = paramContentResolver.query(paramUri, arrayOfString, null, null, null);
      // A null cursor, or a cursor with no first row, means the provider has nothing for this URI.
      if ((localCursor == null) || (!localCursor.moveToFirst()))
        return null;
      int columnIndex;
      // For URIs whose string starts with the gallery3d content prefix, the display-name column is
      // taken as the path instead of _data.
      if (paramUri.toString().startsWith("content://com.google.android.gallery3d"))
        columnIndex = localCursor.getColumnIndex("_display_name");
      else
        columnIndex = localCursor.getColumnIndex("_data");
      if (columnIndex == -1)
        return null;
      String str = localCursor.getString(columnIndex);
      if (TextUtils.isEmpty(str))
        return null;
      return new File(str);
    }
    catch (SecurityException localSecurityException)
    {
      // Denied read access gives null. The finally block closes the cursor on this path and on
      // every return inside the try.
      return null;
    }
    finally
    {
      if (localCursor != null)
        localCursor.close();
    }
  }
}
