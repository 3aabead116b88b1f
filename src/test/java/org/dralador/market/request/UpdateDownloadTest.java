package org.dralador.market.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.lanveza.data.request.RequestCallback;
import cn.lanveza.data.update.DownloadFileInfo;
import cn.lanveza.data.update.DownloadUtils;
import cn.lanveza.data.update.UpdateService;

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
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void downloadedReleaseIsInstalled() {
        DownloadFileInfo info = releaseInfo(null);
        download(info);

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals(info.getMd5(), DownloadUtils.getFileMd5(apk));
        assertEquals(info.getSize(), apk.length());
    }

    @Test
    public void fileWithWrongMd5IsDropped() {
        DownloadFileInfo info = releaseInfo("0123456789abcdef0123456789abcdef");
        download(info);

        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(new File(info.getSavePath()).exists());
    }

    /** What MainPresenter hands UpdateService for the server's latest release. */
    private DownloadFileInfo releaseInfo(String md5) {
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
        info.setMd5(md5 != null ? md5 : release[0].getMd5());
        info.setSize(release[0].getSize());
        info.setSavePath(DownloadUtils.getDefaultSavePath(app, info.getUrl()));
        return info;
    }

    /** Runs UpdateService until the file was fetched and then either installed or dropped. */
    private void download(DownloadFileInfo info) {
        Intent intent = new Intent(app, UpdateService.class).putExtra(UpdateService.EXTRA_DOWNLOAD_FILE, info);
        Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
        File saved = new File(info.getSavePath());
        File partial = new File(info.getSavePath() + ".tmp");
        Wait.until(() -> server.db.has("downloads") && !partial.exists()
                && (shadowOf(app).peekNextStartedActivity() != null || !saved.exists()));
    }
}
