/*
 * Checks the request layer end to end. A RequestBuilder builds an IRequest, and execute parses the
 * server's JSON into the given bean class and calls RequestCallback with the bean, raw JSON,
 * cookie and a cache flag. The first test uses HomeStartRequestBuilder and checks the callback
 * thread and the parsed fields. The second uses a builder in NETWORK_FALLBACK_LOCAL mode: it loads
 * once while the server is up, stops the server, and expects the earlier answer back with isCache
 * set. Each test starts with the stub server reset.
 */
package org.dralador.market.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;
import cn.lanveza.data.request.impl.RequestBuilder;
import cn.lanveza.data.request.impl.SimpleObjectRequest;
import cn.lanveza.data.request.netroid.NetworkManager;

import org.dralador.market.Wait;
import org.dralador.market.stub.StubServer;
import org.dralador.market.ui.model.bean.v2.HomeStart;
import org.dralador.market.ui.model.request.UrlConst;
import org.dralador.market.ui.model.request.v2.HomeStartRequestBuilder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Requests go from a builder through SimpleObjectRequest and NetworkManager to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
    }

    @Test
    public void builderGetsBeanBackOnMainThread() {
        final List<Object> got = new ArrayList<>();
        // The callback records its looper first, then the bean and the cache flag, so the indexes
        // below are fixed; an error adds only the exception, which makes the looper check fail.
        new HomeStartRequestBuilder().build().execute(HomeStart.class, new RequestCallback<HomeStart>() {
            @Override
            public void onSuccess(HomeStart bean, String json, String cookie, boolean isCache) {
                got.add(Looper.myLooper());
                got.add(bean);
                got.add(isCache);
            }

            @Override
            public void onError(Exception e, String json, boolean isCache) {
                got.add(e);
            }
        });
        Wait.until(() -> !got.isEmpty());

        // Callbacks arrive on the main looper even though the request runs elsewhere, so UI code
        // can use the bean directly.
        assertSame(Looper.getMainLooper(), got.get(0));
        HomeStart start = (HomeStart) got.get(1);
        assertEquals(0, start.getCode());
        assertEquals("12", start.getData().getShow().getId());
        assertEquals("article/501", start.getData().getShow().getAd_link());
        assertEquals(3, start.getData().getList().size());
        // A fresh network answer reports isCache as false.
        assertFalse((Boolean) got.get(2));
    }

    @Test
    public void cachedAnswerServedWhenServerIsDown() {
        // A builder made here sets NETWORK_FALLBACK_LOCAL explicitly; the same builder serves both
        // requests below, so both use the same URL and mode.
        RequestBuilder builder = new RequestBuilder(UrlConst.homeStartUrl, IRequest.NETWORK_FALLBACK_LOCAL) {
            @Override
            public IRequest build() {
                return new SimpleObjectRequest<HomeStart>(this);
            }
        };
        // This first load has to succeed, because it leaves the local copy that the offline
        // request later serves.
        List<HomeStart> fresh = load(builder);
        assertFalse(fresh.isEmpty());

        // The finally restarts the server even when an assertion fails, so it is running again
        // after this test.
        server.stop();
        try {
            final List<Object> got = new ArrayList<>();
            builder.build().execute(HomeStart.class, new RequestCallback<HomeStart>() {
                @Override
                public void onSuccess(HomeStart bean, String json, String cookie, boolean isCache) {
                    got.add(bean);
                    got.add(isCache);
                }

                @Override
                public void onError(Exception e, String json, boolean isCache) {
                    got.add(e);
                }
            });
            Wait.until(() -> !got.isEmpty());
            HomeStart cached = (HomeStart) got.get(0);
            // With the network gone, the answer is flagged as cached yet still carries the ad link
            // loaded earlier.
            assertTrue((Boolean) got.get(1));
            assertNotNull(cached.getData().getShow());
            assertEquals("article/501", cached.getData().getShow().getAd_link());
        } finally {
            server.restart();
        }
    }

    /**
     * Runs one request and waits for either callback; it returns the bean in a list that stays
     * empty on error, so the caller can assert that the load worked.
     */
    private static List<HomeStart> load(RequestBuilder builder) {
        final List<HomeStart> got = new ArrayList<>();
        final boolean[] done = {false};
        builder.build().execute(HomeStart.class, new RequestCallback<HomeStart>() {
            @Override
            public void onSuccess(HomeStart bean, String json, String cookie, boolean isCache) {
                got.add(bean);
                done[0] = true;
            }

            @Override
            public void onError(Exception e, String json, boolean isCache) {
                done[0] = true;
            }
        });
        Wait.until(() -> done[0]);
        return got;
    }
}
