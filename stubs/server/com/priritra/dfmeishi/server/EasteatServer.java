// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The replacement of the app's server, in process on a free loopback port:
 * <pre>
 *   EasteatServer server = new EasteatServer();
 *   String base = server.start();               // e.g. http://127.0.0.1:41234
 *   System.setProperty("easteat.server", base); // the app's requests to *.example now come here
 *   ...
 *   server.stop();
 * </pre>
 * State lives in memory, seeded from the JSON files in stubs/server/data (a table per file); each
 * area class registers its endpoints by path (lower case, repeated slashes folded), or by Host and
 * path where two hosts share a path.
 */
public class EasteatServer {

    /** One endpoint. */
    public interface Route {
        MockResponse handle(Exchange exchange) throws Exception;
    }

    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private MockWebServer server;

    public EasteatServer() {
        this(Store.load(Store.defaultDataDir()));
    }

    public EasteatServer(File dataDir) {
        this(Store.load(dataDir));
    }

    private EasteatServer(Store store) {
        this.store = store;
        PublicArea.register(this, store);
        UserArea.register(this, store);
        AccountArea.register(this, store);
        ProfileArea.register(this, store);
        AddressArea.register(this, store);
        UploadArea.register(this, store);
        NoticeArea.register(this, store);
        HomeArea.register(this, store);
        PostArea.register(this, store);
        BookArea.register(this, store);
        MallArea.register(this, store);
        HostArea.register(this, store);
        ShelfArea.register(this, store);
        InspirationArea.register(this, store);
        RecipeArea.register(this, store);
        PublishArea.register(this, store);
        MagazineArea.register(this, store);
        OrderArea.register(this, store);
        VipArea.register(this, store);
        MineArea.register(this, store);
        QuestionArea.register(this, store);
        CourseArea.register(this, store);
        FameArea.register(this, store);
        RestaurantArea.register(this, store);
        ChartArea.register(this, store);
    }

    /** The state, for tests that look at what the app changed or seed more. */
    public Store store() {
        return store;
    }

    /** Registers an endpoint for a path on any host. */
    public void route(String path, Route route) {
        routes.put(Exchange.normalizePath(path), route);
    }

    /** Registers an endpoint for a path on one host (takes precedence over the any-host route). */
    public void route(String host, String path, Route route) {
        routes.put(host.toLowerCase(Locale.ROOT) + " " + Exchange.normalizePath(path), route);
    }

    /** Starts on a free loopback port and returns the base URL to put in the easteat.server property. */
    public synchronized String start() throws IOException {
        if (server != null) {
            return baseUrl();
        }
        MockWebServer s = new MockWebServer();
        s.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return EasteatServer.this.dispatch(new Exchange(request));
            }
        });
        s.start(InetAddress.getByName("127.0.0.1"), 0);
        server = s;
        return baseUrl();
    }

    public synchronized String baseUrl() {
        if (server == null) {
            throw new IllegalStateException("not started");
        }
        return "http://127.0.0.1:" + server.getPort();
    }

    public synchronized void stop() throws IOException {
        if (server != null) {
            server.shutdown();
            server = null;
        }
    }

    MockResponse dispatch(Exchange exchange) {
        Route route = routes.get(exchange.host() + " " + exchange.path());
        if (route == null) {
            route = routes.get(exchange.path());
        }
        if (route == null) {
            return Reply.notFound(exchange);
        }
        try {
            return route.handle(exchange);
        } catch (Exception e) {
            return Reply.serverError(exchange, e);
        }
    }
}
