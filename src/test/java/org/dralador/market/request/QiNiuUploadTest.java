/*
 * Exercises the Qiniu storage path. QiNiuStorageModule.uploadImage gets an upload token from the
 * app's server for a user, sends the file and reports the stored hash or an error through
 * IImageUploadCallback. QiNiuSecretImgHelper fills private file names with download URLs. setUp
 * starts the stub server and resets its data before every test, so files stored by one test are
 * not seen by another. The user is logged in through LocalStorage.saveLogin, and without that
 * login the token is refused.
 */
package org.dralador.market.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.model.utils.secretimg.QiNiuSecretImgHelper;
import org.dralador.market.ui.model.utils.secretimg.SecretImg;
import org.dralador.market.ui.module.storage.imagestorage.IImageUploadCallback;
import org.dralador.market.ui.module.storage.imagestorage.impl.QiNiuStorageModule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** An image goes up to Qiniu with a token that the app's server hands a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class QiNiuUploadTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
    }

    @Test
    public void uploadAnswersTheStoredFilesHash() throws Exception {
        // The bytes need not be a real image; the upload only needs a non-empty file to send.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        FileOutputStream out = new FileOutputStream(image);
        out.write("not really a jpeg, but bytes all the same".getBytes("UTF-8"));
        out.close();

        LocalStorage.saveLogin(RuntimeEnvironment.getApplication(), null, "1001", "alice", "Alice", "", "tok-1001");
        List<Object> got = upload("1001", image);
        // got holds the hash, then the error, in the order the callback adds them; success means a
        // null error and a hash naming an entry in the server's qiniu_files table.
        assertNull(got.get(1));
        String hash = (String) got.get(0);
        assertNotNull(hash);
        assertTrue(server.db.getAsJsonObject("qiniu_files").has(hash));
    }

    @Test
    public void noUploadTokenWhenLoggedOut() throws Exception {
        // No login is saved here, and the expected refusal is about login, so the file path given
        // need not exist.
        List<Object> got = upload("1001", new File("/nonexistent"));
        assertNull(got.get(0));
        assertEquals("Please log in first", ((Exception) got.get(1)).getMessage());
    }

    @Test
    public void privateImagesGetDownloadUrls() {
        LocalStorage.saveLogin(RuntimeEnvironment.getApplication(), null, "1001", "alice", "Alice", "", "tok-1001");
        List<SecretImg> images = new ArrayList<>();
        for (String name : new String[]{"chat/a.jpg", "chat/b.jpg"}) {
            SecretImg image = new SecretImg();
            image.setFileName(name);
            images.add(image);
        }
        // One-element arrays let the lambda set results that the test thread reads after the wait.
        final Exception[] error = {null};
        final boolean[] done = {false};
        QiNiuSecretImgHelper.fetchSecretImgUrls("1001", images, (loaded, e) -> {
            error[0] = e;
            done[0] = true;
        });
        Wait.until(() -> done[0]);

        assertNull(error[0]);
        // Only the prefix is checked, because the URL goes on with an e= parameter whose value the
        // test does not fix.
        assertTrue(images.get(0).getUrl().startsWith("http://private.qiniu.market.example/chat/a.jpg?e="));
        assertTrue(images.get(1).getUrl().startsWith("http://private.qiniu.market.example/chat/b.jpg?e="));
    }

    /**
     * Runs one upload and blocks until the callback has filled the list with hash and error, in
     * that order; onProgress calls are ignored.
     */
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
