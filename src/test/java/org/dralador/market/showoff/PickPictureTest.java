package org.dralador.market.showoff;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.ui.view.impl.CameraAlbumActivity;
import org.dralador.market.ui.view.impl.PictureProcessingActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/** Picking a picture: take a photo from the camera cell, go through the filters, get its path back. */
@RunWith(RobolectricTestRunner.class)
public class PickPictureTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void takenPhotoGoesThroughProcessingAndComesBack() throws Exception {
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), CameraAlbumActivity.class)
                .putExtra("crop", false).putExtra("width", -1).putExtra("height", -1);
        Activity album = Robolectric.buildActivity(CameraAlbumActivity.class, pick).setup().get();
        GridView grid = (GridView) album.findViewById(R.id.imageGrid);
        // Position 0 of the grid is the camera cell; clicking it starts an image capture intent
        // that names an output Uri.
        grid.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // No camera runs here, so the test writes the photo to the output path itself before
        // replying RESULT_OK. The empty reply is enough, because the app goes on with the file at
        // that path.
        Files.copy(new File(Showoff.picture("taken.png", 0xffcc3344)).toPath(), photo.toPath());
        shadowOf(album).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());

        ShadowActivity.IntentForResult processing = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(PictureProcessingActivity.class.getName(), processing.intent.getComponent().getClassName());
        // The processing screen receives the photo as a plain file path string.
        assertEquals(photo.getPath(), processing.intent.getStringExtra("image_uri"));

        Activity edit = Robolectric.buildActivity(PictureProcessingActivity.class, processing.intent).setup().get();
        RecyclerView filters = Showoff.list(edit, R.id.filterListView);
        // The filters load after setup, so the test waits until more than one is listed before
        // confirming.
        Wait.until(() -> Showoff.list(edit, R.id.filterListView).getAdapter().getItemCount() > 1);
        edit.findViewById(R.id.topRightView).performClick();
        Wait.until(edit::isFinishing);
        Intent result = shadowOf(edit).getResultIntent();
        String saved = result.getStringExtra("image_uri");
        assertTrue(saved, new File(saved).isFile());
        android.graphics.Bitmap back = BitmapFactory.decodeFile(saved);
        // The saved picture must have a 3:2 shape within 0.02, for example 900 by 600 gives
        // exactly 1.5.
        assertEquals(1.5, back.getWidth() / (double) back.getHeight(), 0.02);

        // Given the processing result, the album screen finishes and passes the same path on as
        // its own result.
        shadowOf(album).receiveResult(processing.intent, Activity.RESULT_OK, result);
        assertTrue(album.isFinishing());
        assertEquals(saved, shadowOf(album).getResultIntent().getStringExtra("image_uri"));
    }

    @Test
    public void cameraBucketAndAlbumsHandOnThePickedPicture() throws Exception {
        // The pictures on disk as MediaStore lists them to the app's queries: newest first, by bucket name.
        final java.util.List<String> columns = java.util.Arrays.asList(MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA);
        final Object[][] rows = {{1, 10, "Camera", Showoff.picture("camera1.png", 0xff3366cc)},
                {2, 20, "Trips", Showoff.picture("trip.png", 0xff33aa55)},
                {3, 20, "Trips", Showoff.picture("trip.gif", 0xffaa3355)},
                {4, 10, "Camera", Showoff.picture("camera2.png", 0xffcccc33)}};
        // Registering under MediaStore's authority makes every query the screens send there land
        // in this provider.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new android.content.ContentProvider() {
            @Override
            public android.database.Cursor query(Uri uri, String[] projection, String where, String[] args, String order) {
                android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
                for (Object[] row : rows) {
                    // With selection args, only rows whose bucket display name equals args[0] are
                    // kept, so Trips keeps ids 2 and 3; without args every row is returned.
                    if (args == null || args[0].equals(row[2])) {
                        Object[] values = new Object[projection.length];
                        for (int i = 0; i < projection.length; i++) {
                            values[i] = columns.contains(projection[i]) ? row[columns.indexOf(projection[i])] : null;
                        }
                        cursor.addRow(values);
                    }
                }
                return cursor;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, android.content.ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String where, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, android.content.ContentValues values, String where, String[] args) {
                return 0;
            }
        });

        Intent pick = new Intent(RuntimeEnvironment.getApplication(), CameraAlbumActivity.class)
                .putExtra("crop", false).putExtra("width", -1).putExtra("height", -1);
        Activity camera = Robolectric.buildActivity(CameraAlbumActivity.class, pick).setup().get();
        GridView cameraGrid = (GridView) camera.findViewById(R.id.imageGrid);
        Wait.until(() -> cameraGrid.getAdapter().getCount() > 1);
        // The grid settles at three cells, checked only after the wait for more than one.
        assertEquals(3, cameraGrid.getAdapter().getCount());
        cameraGrid.performItemClick(null, 2, 2);
        ShadowActivity.IntentForResult processing = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(PictureProcessingActivity.class.getName(), processing.intent.getComponent().getClassName());
        // Position 2 is expected to start processing with camera2.png, the path in the fourth row.
        assertEquals(rows[3][3], processing.intent.getStringExtra("image_uri"));

        camera.findViewById(R.id.topRightView).performClick();
        Intent toAlbums = shadowOf(camera).getNextStartedActivityForResult().intent;
        Activity albums = Robolectric.buildActivity(org.dralador.market.ui.view.impl.AlbumActivity.class, toAlbums).setup().get();
        Wait.until(() -> Showoff.list(albums, R.id.albumList).getChildCount() > 0);
        RecyclerView albumList = Showoff.list(albums, R.id.albumList);
        // The four rows collapse into two album rows, one for each bucket name.
        assertEquals(java.util.Arrays.asList("Camera", "Trips"), Showoff.texts(albumList));
        albumList.getChildAt(1).performClick();

        Intent toPictures = shadowOf(albums).getNextStartedActivityForResult().intent;
        // The bucket's display name is the extra, the same value the provider compares with
        // args[0].
        assertEquals("Trips", toPictures.getStringExtra("bucket"));
        Activity pictures = Robolectric.buildActivity(org.dralador.market.ui.view.impl.AlbumPictureActivity.class, toPictures).setup().get();
        GridView pictureGrid = (GridView) pictures.findViewById(R.id.imageGrid);
        Wait.until(() -> pictureGrid.getAdapter().getCount() > 0);
        // Only one of the two Trips rows is listed, and the click below shows it is trip.png.
        assertEquals(1, pictureGrid.getAdapter().getCount());
        pictureGrid.performItemClick(null, 0, 0);
        Intent toProcessing = shadowOf(pictures).getNextStartedActivityForResult().intent;
        assertEquals(PictureProcessingActivity.class.getName(), toProcessing.getComponent().getClassName());
        assertEquals(rows[1][3], toProcessing.getStringExtra("image_uri"));

        // The processing screen is not run here; its result is built by hand and passed back up
        // the chain.
        Intent processed = new Intent().putExtra("image_uri", "processed.jpg");
        // Results go back innermost first, each screen receiving the result intent the previous
        // one set; in another order a parent would receive a result not yet set.
        shadowOf(pictures).receiveResult(toProcessing, Activity.RESULT_OK, processed);
        shadowOf(albums).receiveResult(toPictures, Activity.RESULT_OK, shadowOf(pictures).getResultIntent());
        shadowOf(camera).receiveResult(toAlbums, Activity.RESULT_OK, shadowOf(albums).getResultIntent());
        // All three screens finish, and the camera screen's result carries the same path.
        assertTrue(pictures.isFinishing() && albums.isFinishing() && camera.isFinishing());
        assertEquals("processed.jpg", shadowOf(camera).getResultIntent().getStringExtra("image_uri"));
    }
}
