/*
 * Launches MainActivity against the StubServer after editing the android release in the version
 * table, then finds the UpdateDialog among the shown dialogs. Setting versionCode to 2 makes the
 * server offer a newer release. Accepting the offer starts UpdateService, whose download must end
 * in an install intent for a readable file. Setting forcedUpdateCode as well makes the dialog stay
 * open, and a failed check at launch is repeated when a connectivity broadcast arrives.
 */
package org.dralador.market.main;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.TextView;

import cn.lanveza.data.update.UpdateService;

import com.google.gson.JsonObject;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.view.impl.MainActivity;
import org.dralador.market.ui.view.impl.widget.UpdateDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The update check: a newer release is offered, the download is checked and installed; a forced one stays. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * The android release as stored in the server's version table; changes to it set what the
     * app's version check receives until the next reset.
     */
    private static JsonObject release(StubServer server) {
        return server.table("version").getAsJsonObject().getAsJsonObject("android");
    }

    /**
     * Only an UpdateDialog that is still showing counts; null when there is none.
     */
    private static UpdateDialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof UpdateDialog && d.isShowing()) {
                return (UpdateDialog) d;
            }
        }
        return null;
    }

    @Test
    public void newerReleaseIsOfferedDownloadedAndInstalled() throws Exception {
        // The FileProvider's cached folders are cleared, so the install uri resolves against this
        // test's own files.
        TestApp.forgetFileProviderFolders();
        StubServer server = TestApp.server();
        release(server).addProperty("versionCode", 2);
        MainActivity main = Main.launch().get();
        UpdateDialog dialog = updateDialog();
        assertEquals(main.getString(R.string.dialog_update_title), ((TextView) dialog.findViewById(R.id.updateTitleView)).getText().toString());

        Main.click(dialog.findViewById(R.id.updateOkBtn));
        // Under Robolectric the click only records the service intent, so the test builds and
        // starts UpdateService with that intent itself.
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        Application app = RuntimeEnvironment.getApplication();
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The server counted exactly one download.
        assertEquals(1, server.db.get("downloads").getAsInt());
        // Opening the install uri through the content resolver shows that the FileProvider serves
        // the file and that the file is not empty.
        assertTrue(app.getContentResolver().openFileDescriptor(install.getData(), "r").getStatSize() > 0);
    }

    @Test
    public void forcedUpdateStaysOpen() {
        StubServer server = TestApp.server();
        release(server).addProperty("versionCode", 2);
        release(server).addProperty("forcedUpdateCode", 2);
        MainActivity main = Main.launch().get();
        UpdateDialog dialog = updateDialog();
        assertEquals(main.getString(R.string.dialog_update_forced_title), ((TextView) dialog.findViewById(R.id.updateTitleView)).getText().toString());
        // A back press and the OK button both leave a forced dialog showing; OK only switches its
        // button to the downloading text.
        dialog.onBackPressed();
        Main.click(dialog.findViewById(R.id.updateOkBtn));
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.dialog_update_downloading_btn), ((Button) dialog.findViewById(R.id.updateOkBtn)).getText().toString());
    }

    @Test
    public void releaseIsCheckedAgainWhenTheNetworkReturns() {
        StubServer server = TestApp.server();
        release(server).addProperty("versionCode", 2);
        // The server is down while MainActivity launches, so the first version check fails and no
        // dialog appears. finally restarts it, so the later steps and other tests have a server
        // even if the launch throws.
        server.stop();
        MainActivity main;
        try {
            main = Main.launch().get();
        } finally {
            server.restart();
        }
        assertNull(updateDialog());
        // The connectivity broadcast makes the app check the release again, now against the
        // restarted server.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Wait.until(() -> updateDialog() != null);
    }
}
