/*
 * Lists the device's image albums from the MediaStore on a background thread and delivers them to
 * a DataCallback on the main thread. loadAlbums starts an AsyncTask: its background step runs
 * queryAlbums, and its post-execute step passes the list to onSuccess. GIF files are left out, and
 * a row is added only when no equal Album is already in the list.
 */
package org.dralador.market.ui.model.impl;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IAlbumModel;
import org.dralador.market.ui.model.bean.v2.Album;

public class AlbumModel implements IAlbumModel {

    /**
     * The order here fixes the indexes read in queryAlbums: 0 is the bucket id, 1 the bucket
     * display name, 2 the file path.
     */
    private static final String[] PROJECTION = new String[]{MediaStore.Images.ImageColumns.BUCKET_ID, 
        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA};

    @Override
    public void loadAlbums(final Context context, final DataCallback callback) {
        new AsyncTask<Object, Void, List<Album>>() {

            @Override
            protected List<Album> doInBackground(Object... params) {
                return queryInBackground(params);
            }

            @Override
            protected void onPostExecute(List<Album> result) {
                deliverAlbums(result);
            }

            protected List<Album> queryInBackground(Object... params) {
                return queryAlbums(context);
            }

            protected void deliverAlbums(List<Album> albums) {
                callback.onSuccess(albums, 1, null);
            }
        }.execute();
    }

    private List<Album> queryAlbums(Context context) {       

        Cursor mCursor = null;
        List<Album> albums = new ArrayList<Album>();

        try {  
            mCursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

            while (mCursor.moveToNext()) {   
                String uri = mCursor.getString(2);

                if (uri.endsWith(".gif") || uri.endsWith(".GIF"))
                    continue;

                Album bean = new Album();
                bean.setId(mCursor.getInt(0));
                bean.setBucketName(mCursor.getString(1));
                bean.setUri(uri);
                // contains relies on Album.equals; rows arrive newest first by DATE_TAKEN, so of
                // any equal entries the first and most recent one is kept.
                if (!albums.contains(bean))
                    albums.add(bean);
            }

        } catch (Exception e) {
            // Any failure ends the scan and returns what was collected so far, possibly an empty
            // list.
            e.printStackTrace();
        } finally {
            if ( mCursor != null )
                mCursor.close();
        }

        return albums;
    }
}
