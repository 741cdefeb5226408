package app.core;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * One saved recording as SavedFilesActivity lists it: uri is the file, body its name, title its
 * size ("3.5MB"), advertiser its date, callToAction its m:ss duration once read, position the
 * drawable shown until icon, its thumbnail, is read.
 */
public class MediaItem {

    public Uri uri;
    public String title;
    public String body;
    public String advertiser;
    public String callToAction;
    public int position;
    public Bitmap icon;
}
