/*
 * Measures or clears the image cache folder off the main thread with AsyncTask, then gives the
 * formatted folder size to the callback. Both operations end the same way, so after clearing, the
 * callback receives whatever size remains. Neither operation calls the callback's onError.
 */
package org.dralador.market.ui.model;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

import org.dralador.market.support.utils.FileUtils;

public class FileModel implements IFileModel {

    @Override
    public void getCacheSize(Context context, final DataCallback callback) {
        new AsyncTask<Void, Void, Long>() {
            @Override
            protected Long doInBackground(Void... params) {
                // Each task looks up the folder again, and both methods use the same cache/image
                // subpath.
                File folder = FileUtils.getCacheDirectory(context, "cache/image");
                return FileUtils.getFolderSize(folder);
            }

            @Override
            protected void onPostExecute(Long aLong) {
                // onPostExecute runs on the main thread, so the callback may update views
                // directly.
                reportSize(aLong);
            }

            private void reportSize(Long size) {
                // The mode is always 1 and the cache argument is null for these results.
                callback.onSuccess(FileUtils.formatSize(size), 1, null);
            }
        }.execute();
    }

    @Override
    public void clearCache(Context context, final DataCallback callback) {
        new AsyncTask<Void, Void, Long>() {

            @Override
            protected Long doInBackground(Void... params) {
                File folder = FileUtils.getCacheDirectory(context, "cache/image");
                FileUtils.deleteFolder(folder, false);
                // Measures again after deleting, so the reported figure shows what the delete left
                // behind rather than zero by assumption.
                return FileUtils.getFolderSize(folder);
            }

            @Override
            protected void onPostExecute(Long aLong) {
                reportSize(aLong);
            }

            private void reportSize(Long size) {
                callback.onSuccess(FileUtils.formatSize(size), 1, null);
            }
        }.execute();
    }
}
