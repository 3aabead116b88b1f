package org.dralador.market.showoff;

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
        Showoff.setUp();
    }

    @Test
    public void takenPhotoGoesThroughProcessingAndComesBack() throws Exception {
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), CameraAlbumActivity.class)
                .putExtra("crop", false).putExtra("width", -1).putExtra("height", -1);
        Activity album = Robolectric.buildActivity(CameraAlbumActivity.class, pick).setup().get();
        GridView grid = (GridView) album.findViewById(R.id.imageGrid);
        grid.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.copy(new File(Showoff.picture("taken.png", 0xffcc3344)).toPath(), photo.toPath());
        shadowOf(album).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());

        ShadowActivity.IntentForResult processing = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(PictureProcessingActivity.class.getName(), processing.intent.getComponent().getClassName());
        assertEquals(photo.getPath(), processing.intent.getStringExtra("image_uri"));

        Activity edit = Robolectric.buildActivity(PictureProcessingActivity.class, processing.intent).setup().get();
        RecyclerView filters = Showoff.list(edit, R.id.filterListView);
        Wait.until(() -> Showoff.list(edit, R.id.filterListView).getAdapter().getItemCount() > 1);
        edit.findViewById(R.id.topRightView).performClick();
        Wait.until(edit::isFinishing);
        Intent result = shadowOf(edit).getResultIntent();
        String saved = result.getStringExtra("image_uri");
        assertTrue(saved, new File(saved).isFile());
        android.graphics.Bitmap back = BitmapFactory.decodeFile(saved);
        assertEquals(1.5, back.getWidth() / (double) back.getHeight(), 0.02);

        shadowOf(album).receiveResult(processing.intent, Activity.RESULT_OK, result);
        assertTrue(album.isFinishing());
        assertEquals(saved, shadowOf(album).getResultIntent().getStringExtra("image_uri"));
    }
}
