/*
 * Reads the images of one album from the MediaStore and can attach thumbnail paths to them.
 * loadAlbumPictures runs queryAlbumImages in an AsyncTask's background step and hands the
 * AlbumImage list to onSuccess on the main thread. The query matches the album by bucket display
 * name, skips GIFs and stores each image's path and id. attachThumbnails later uses those ids to
 * find mini thumbnails and sets each image's thumb path in place.
 */
package org.dralador.market.ui.model.impl;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IAlbumPictureModel;
import org.dralador.market.ui.model.bean.v2.AlbumImage;

public class AlbumPictureModel implements IAlbumPictureModel {

    @Override
    public void loadAlbumPictures(final Context context, final String bucketName, final DataCallback callback) {

        new AsyncTask<Object, Void, List<AlbumImage>>() {
            @Override
            protected List<AlbumImage> doInBackground(Object... params) {
                return queryInBackground(params);
            }

            @Override
            protected void onPostExecute(List<AlbumImage> result) {
                deliverImages(result);
            }

            protected List<AlbumImage> queryInBackground(Object... params) {
                return queryAlbumImages(context, bucketName);
            }

            protected void deliverImages(List<AlbumImage> images) {
                callback.onSuccess(images, 1, null);
            }
        }.execute();
    }


    private List<AlbumImage> queryAlbumImages(Context context, String album) {

        List<AlbumImage> list = new ArrayList<AlbumImage>();
        Cursor mImageCursor = null;
        String strOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC";
        String strWhere = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " = ?";
        // The album name is bound as a selection argument, not concatenated, so a name with quotes
        // still matches literally.
        String[] strWhereArgs = new String[] { album };
        String[] strColumns = new String[] { MediaStore.Images.Media.DATA,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.MINI_THUMB_MAGIC};            

        try {  
            mImageCursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    strColumns, strWhere, strWhereArgs, strOrder);   

            if (mImageCursor.getCount() > 0) {

                for (int i = 0; i < mImageCursor.getCount(); i++) {
                    mImageCursor.moveToPosition(i);
                    // Columns are looked up by name, so the order in strColumns does not matter
                    // here.
                    String uri = mImageCursor.getString(mImageCursor.getColumnIndex(MediaStore.Images.Media.DATA));

                    if (uri.endsWith(".gif") || uri.endsWith(".GIF"))
                        continue;

                    AlbumImage albumImage = new AlbumImage();
                    albumImage.setUri(uri);
                    albumImage.setId(mImageCursor.getInt(mImageCursor.getColumnIndex(MediaStore.Images.Media._ID)));

                    list.add(albumImage);
                }            
            }

        } catch (Exception e) {
            // Failures are swallowed; the caller gets the images read before the error, possibly
            // none.
            e.printStackTrace();
        } finally {
            if ( mImageCursor != null )
                mImageCursor.close();
        }

        return list;
    }
    
    /**
     * Makes a blocking ContentResolver query on the calling thread and changes the given
     * AlbumImage objects rather than returning new ones.
     */
    public void attachThumbnails(final Context context, final List<AlbumImage> images) {

        // Ids 12, 15 and 20 become "12,15,20"; the size-minus-one check keeps a comma off the last
        // id.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < images.size(); i++) {
            sb.append(images.get(i).getId());
            if (i < images.size() - 1)
                sb.append(",");
        }

        // Only MINI_KIND thumbnails of the listed images are selected; the numeric ids are inlined
        // without quotes.
        String strWhere = MediaStore.Images.Thumbnails.IMAGE_ID + " in (" + sb.toString() + ") and " +
                MediaStore.Images.Thumbnails.KIND + "=" + MediaStore.Images.Thumbnails.MINI_KIND;

        String[] strColumns = new String[] {
                MediaStore.Images.Thumbnails._ID,
                MediaStore.Images.Thumbnails.IMAGE_ID,
                MediaStore.Images.Thumbnails.DATA };

        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                strColumns, strWhere, null, null);

        if (cursor.getCount() > 0) {

            //遍历所有的缩略图,并且把数据保存早List当中
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                String uri = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Thumbnails.DATA));
                int id = cursor.getInt(cursor
                        .getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID));

                // Each thumbnail row is matched by a linear search for the first image with that
                // id; images without a mini thumbnail keep whatever thumb they had.
                for (int j = 0; j < images.size(); j++) {
                    if (id == images.get(j).getId()){
                        images.get(j).setThumb(uri);
                        break;
                    }
                }
                
            }
        }

        if ( cursor != null )
            cursor.close();
    }

}
