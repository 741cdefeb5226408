/*
 * Sorts files in ascending order of last-modified time; the activity argument is not kept.
 */
package app.core;

import java.io.File;
import java.util.Comparator;

import mivafen.smarttools.SavedFilesActivity;

/**
 * Orders files by last-modified time, the oldest first.
 */
public class OldestFirstComparator implements Comparator<File> {

    public OldestFirstComparator(SavedFilesActivity activity) {
    }

    @Override
    public int compare(File first, File second) {
        // Files with equal times compare as 0, so a stable sort keeps their existing order.
        return Long.compare(first.lastModified(), second.lastModified());
    }
}
