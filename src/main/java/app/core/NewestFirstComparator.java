package app.core;

import java.io.File;
import java.util.Comparator;

import mivafen.smarttools.SavedFilesActivity;

/**
 * Orders files by last-modified time, the most recent first.
 */
public class NewestFirstComparator implements Comparator<File> {

    public NewestFirstComparator(SavedFilesActivity activity) {
    }

    @Override
    public int compare(File first, File second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
