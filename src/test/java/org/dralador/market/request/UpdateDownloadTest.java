/*
 * Builds a DownloadFileInfo from the release that the version request returns, then starts
 * UpdateService with it. When the MD5 matches, the service ends by starting the install intent
 * that DownloadUtils builds. When it does not match, the saved file is deleted and nothing is
 * started. setUp resets the StubServer seed data before each test.
 */
package org.dralador.market.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.lanveza.data.request.RequestCallback;
import cn.lanveza.data.update.DownloadFileInfo;
import cn.lanveza.data.update.DownloadUtils;
import cn.lanveza.data.update.UpdateService;

import org.dralador.market.TestApp;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.model.bean.v2.Version;
import org.dralador.market.ui.model.bean.v2.VersionData;
import org.dralador.market.ui.model.request.v2.VersionRequestBuilder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The update service downloads the release the server names, checks its MD5 and installs it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {

    private Application app;

    @Before
    public void setUp() {
        StubServer.start().reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void downloadedReleaseIsInstalled() throws Exception {
        // The FileProvider's cached folders are cleared, so the content uri maps to this test's
        // download folder.
        TestApp.forgetFileProviderFolders();
        DownloadFileInfo info = releaseInfo(null);
        download(info);
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A content scheme with a read grant is the FileProvider branch of
        // DownloadUtils.getInstallIntent.
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File apk = new File(info.getSavePath());
        // The saved file hashes to the server's MD5, and its size as read through the content uri
        // equals the size the release states.
        assertEquals(info.getMd5(), DownloadUtils.getFileMd5(apk));
        assertEquals(info.getSize(), app.getContentResolver().openFileDescriptor(install.getData(), "r").getStatSize());
    }

    @Test
    public void fileWithWrongMd5IsDropped() throws InterruptedException {
        // A 32-hex-digit MD5 that differs from the release's, so the download's check fails.
        DownloadFileInfo info = releaseInfo("0123456789abcdef0123456789abcdef");
        download(info);
        // The main looper stands still here, so the saved file stays until the app checks it.
        File saved = new File(info.getSavePath());
        // The loop first waits, in real time for up to 15 seconds, for the file to appear. Without
        // it, the !exists wait below could pass before the download had even written the file.
        for (long end = System.currentTimeMillis() + 15000; !saved.exists() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        Wait.until(() -> !saved.exists());

        // A file that fails the check is never offered for install.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** What MainPresenter hands UpdateService for the server's latest release. */
    private DownloadFileInfo releaseInfo(String md5) {
        // The one-slot array lets the anonymous callback hand the release out. onError leaves the
        // slot null, so the wait below does not end on an error.
        final VersionData[] release = new VersionData[1];
        new VersionRequestBuilder().build().execute(Version.class, new RequestCallback<Version>() {
            @Override
            public void onSuccess(Version version, String json, String cookie, boolean isCache) {
                release[0] = version.getData();
            }

            @Override
            public void onError(Exception e, String json, boolean isCache) {
            }
        });
        Wait.until(() -> release[0] != null);
        DownloadFileInfo info = new DownloadFileInfo();
        info.setUrl(release[0].getFileUrl());
        info.setPackageName(release[0].getPackageName());
        // With no MD5 given, the release's own MD5 is used, which the downloaded file should
        // match.
        info.setMd5(md5 != null ? md5 : release[0].getMd5());
        info.setSize(release[0].getSize());
        // getDefaultSavePath names the file after the url's last path segment in the app's
        // download folder, or uses the url's hash code in hex plus ".apk" when the url has no last
        // segment.
        info.setSavePath(DownloadUtils.getDefaultSavePath(app, info.getUrl()));
        return info;
    }

    /** Starts UpdateService on that release, as MainPresenter does. */
    private void download(DownloadFileInfo info) {
        Intent intent = new Intent(app, UpdateService.class).putExtra(UpdateService.EXTRA_DOWNLOAD_FILE, info);
        // startCommand runs with flags 0 and start id 1, as if the system had delivered the intent
        // once.
        Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
    }
}
