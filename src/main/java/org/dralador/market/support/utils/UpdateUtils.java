/*
 * Builds the update dialog's message from a VersionData and opens web pages in an external app.
 */
package org.dralador.market.support.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.format.Formatter;

import org.dralador.market.R;
import org.dralador.market.ui.model.bean.v2.VersionData;

public class UpdateUtils {

    /**
     * The update dialog's text: the new version's name and size, then what it brings.
     */
    public static String getUpdateMessage(Activity activity, VersionData versionData) {
        // The argument order must match the placeholders of dialog_update_msg. The platform
        // Formatter turns the size in bytes into readable units.
        return activity.getString(R.string.dialog_update_msg, versionData.getVersionName(),
                Formatter.formatFileSize(activity, versionData.getSize()), versionData.getDescription());
    }

    /**
     * Opens the page in the browser.
     */
    public static void openUrl(Activity activity, String url) {
        try {
            // ACTION_VIEW lets the system choose the app. If no app can handle it, the exception
            // is only logged and the user sees nothing.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
