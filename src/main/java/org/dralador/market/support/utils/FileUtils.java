/*
 * Finds or creates the app's cache and file folders, using external storage when it is there and
 * falling back to internal storage. It also measures, formats and deletes folder trees. The
 * getters always go through mkdirs, so the returned folder is created on first use. getFolderSize
 * and deleteFolder walk the tree recursively, and formatSize turns a byte count into text.
 */
package org.dralador.market.support.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Folders of the app and their sizes.
 */
public class FileUtils {

    /** A folder in the external cache when storage is mounted, else in the internal cache. */
    public static File getDiskCacheDir(Context context, String name) {
        File base = null;
        // getExternalCacheDir can still return null while storage is mounted, hence the null check
        // before falling back to the internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context.getExternalCacheDir();
        }
        return mkdirs(new File(base != null ? base : context.getCacheDir(), name));
    }

    /** A folder in the internal cache. */
    public static File getCacheDirectory(Context context, String name) {
        return mkdirs(new File(context.getCacheDir(), name));
    }

    /** A folder of the app's own files on external storage (internal when there is none). */
    public static File getAppDir(Context context, String name) {
        // getExternalFilesDir returns null when external storage is unavailable; the internal
        // files folder is used in that case.
        File dir = context.getExternalFilesDir(name);
        return dir != null ? mkdirs(dir) : mkdirs(new File(context.getFilesDir(), name));
    }

    public static long getFolderSize(File file) {
        // A null or missing path counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the folder can't be read, and such a folder adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    public static String formatSize(long size) {
        // Anything under 1024 stays in whole bytes, e.g. 1023 gives "1023B".
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        // Divides by 1024 per step, and the unit cap keeps huge sizes in TB. For example, 1536
        // becomes 1.5 after one step with unit 0, giving "1.50KB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal point a dot, whatever the device language.
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    /** Deletes what the folder holds, and the folder itself when deleteSelf. */
    public static void deleteFolder(File folder, boolean deleteSelf) {
        if (folder == null || !folder.exists()) {
            return;
        }
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are always removed with deleteSelf true, so a folder is empty before it
                // is deleted itself.
                deleteFolder(child, true);
            }
        }
        // A plain file passed in is deleted even when deleteSelf is false, since it has nothing to
        // empty.
        if (deleteSelf || folder.isFile()) {
            folder.delete();
        }
    }

    private static File mkdirs(File dir) {
        // mkdirs also returns false when the folder already exists, so its result isn't checked;
        // the File comes back either way.
        dir.mkdirs();
        return dir;
    }
}
