package app.core;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * One saved recording as SavedFilesActivity lists it: uri is the file, size is shown like "3.5MB",
 * duration is m:ss once read, and placeholderResId is the drawable shown until icon, its
 * thumbnail, is read.
 */
public class MediaItem {

    public Uri uri;
    public String size;
    public String name;
    public String date;
    public String duration;
    public int placeholderResId;
    public Bitmap icon;
}
