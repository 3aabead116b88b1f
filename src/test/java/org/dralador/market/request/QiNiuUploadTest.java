package org.dralador.market.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.module.storage.imagestorage.IImageUploadCallback;
import org.dralador.market.ui.module.storage.imagestorage.impl.QiNiuStorageModule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** An image goes up to Qiniu with a token that the app's server hands out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QiNiuUploadTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
        RequestLayerTest.setUpLayer();
    }

    @Test
    public void uploadAnswersTheStoredFilesHash() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        FileOutputStream out = new FileOutputStream(image);
        out.write("not really a jpeg, but bytes all the same".getBytes("UTF-8"));
        out.close();

        List<Object> got = upload("7", image);
        assertNull(got.get(1));
        String hash = (String) got.get(0);
        assertNotNull(hash);
        assertTrue(server.db.getAsJsonObject("qiniu_files").has(hash));
    }

    @Test
    public void noTokenWithoutAUser() throws Exception {
        List<Object> got = upload("", new File("/nonexistent"));
        assertNull(got.get(0));
        assertEquals("请先登录", ((Exception) got.get(1)).getMessage());
    }

    private static List<Object> upload(String userId, File file) {
        final List<Object> got = new ArrayList<>();
        QiNiuStorageModule.INSTANCE.uploadImage(userId, file.getPath(), new IImageUploadCallback() {
            @Override
            public void onComplete(String hash, Exception error) {
                got.add(hash);
                got.add(error);
            }

            @Override
            public void onProgress(Integer progress) {
            }
        });
        Wait.until(() -> !got.isEmpty());
        return got;
    }
}
