package org.dralador.market;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** What the tests of every area share: the stand-in server as seeded, a logged-in user, the last tip. */
public final class TestApp {

    private TestApp() {
    }

    /** The stand-in server, started once, with its seed data back in place. */
    public static StubServer server() {
        StubServer server = StubServer.start();
        server.reset();
        return server;
    }

    /** Logs in one of the seed users (account_users) as the app's log in saves a session. */
    public static void login(StubServer server, String userId) {
        synchronized (server) {
            for (JsonElement e : server.table("account_users").getAsJsonArray()) {
                JsonObject u = e.getAsJsonObject();
                if (userId.equals(u.get("user_id").getAsString())) {
                    LocalStorage.saveLogin(RuntimeEnvironment.getApplication(), null, userId, u.get("user_name").getAsString(),
                            u.get("nickname").getAsString(), u.get("headimg").getAsString(), u.get("token").getAsString());
                }
            }
        }
    }

    /** The text of the newest tip (CenterToast) on screen, or null. */
    public static String lastTip() {
        Context app = RuntimeEnvironment.getApplication();
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            TextView t = views.get(i).findViewById(R.id.toastText);
            if (t != null) {
                return t.getText().toString();
            }
        }
        return null;
    }
}
