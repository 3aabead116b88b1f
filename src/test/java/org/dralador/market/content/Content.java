/*
 * Helpers for the content screen tests, used as static imports. They fake a stored session, check
 * the stub server's tables for a user's mark on an article, force a layout so list rows exist, and
 * read a child view's text.
 */
package org.dralador.market.content;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.dralador.market.R;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** What the content tests share: the server, a session, tips, layout. */
final class Content {

    private Content() {
    }

    /** A session as LocalStorage.saveLogin leaves it after a real login. */
    static void login(String userId) {
        // For userId "1" this stores the name "reader1", the display name "Reader 1" and the token
        // "token1", with null and an empty string in the other two slots.
        LocalStorage.saveLogin(RuntimeEnvironment.getApplication(), null, userId, "reader" + userId,
                "Reader " + userId, "", "token" + userId);
    }

    /** Whether the server holds that user's mark (like or collect row) on that article. */
    static boolean marked(StubServer server, String table, String userId, String articleId) {
        // Scans the whole table and stops at the first row matching both ids, compared as strings;
        // an empty table gives false.
        for (JsonElement e : server.table(table).getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("user_id").getAsString().equals(userId) && r.get("article_id").getAsString().equals(articleId)) {
                return true;
            }
        }
        return false;
    }

    static void layout(View v) {
        // A RecyclerView creates and binds its child rows only during layout, so tests call this
        // before getChildAt. The view is measured and laid out at a fixed 1080 by 1920 size.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    static String text(View root, int id) {
        // Throws if the id is missing under root or the view found is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
