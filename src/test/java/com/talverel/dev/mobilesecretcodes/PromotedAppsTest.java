/*
 * Runs Home online against a real HttpServer on a free local port. Each test sets the server's
 * answers in bodies, and every path asked for is recorded in requested. Home fetches off the main
 * thread, so tests poll with waitFor, idling the main looper so that posted results are applied,
 * and then read the strip's views and dialogs. The tests cover which apps get picked, the confirm
 * dialog before the store, and offline, bad or own-app answers that keep the strip hidden.
 */
package com.talverel.dev.mobilesecretcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The list server is played by an HttpServer on 127.0.0.1 that answers the bodies a test sets. */
@RunWith(RobolectricTestRunner.class)
public class PromotedAppsTest {

    private static final String OWN = "com.talverel.dev.mobilesecretcodes";

    private HttpServer server;
    private String base;
    /**
     * Concurrent collections, because the server thread reads bodies and writes requested while
     * the test thread does the reverse.
     */
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private final List<String> requested = new CopyOnWriteArrayList<>();

    @Before
    public void startListServer() throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 0 means the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One handler for every path: a path with a body gets 200 and that body, and any other
        // path gets a 404.
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            String body = bodies.get(exchange.getRequestURI().getPath());
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            // Length -1 means no body; bytes is then empty, so the write sends nothing.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // These static URLs keep this test's values afterwards; each @Before sets them again for
        // the new port.
        JVRHelper.home_static_left_url = base + "/left";
        JVRHelper.home_static_right_url = base + "/right";
    }

    @After
    public void stopListServer() {
        server.stop(0);
    }

    private String entry(String name, String pakage, String icon) {
        // Values are inserted without escaping, so they must not contain quotes.
        return "{\"app_name\":\"" + name + "\",\"package_name\":\"" + pakage + "\",\"app_icon\":\"" + icon + "\"}";
    }

    private void serve(String path, String... entries) {
        // Wraps the entries as {"data":[...]}, the shape the tests treat as valid.
        bodies.put(path, "{\"data\":[" + String.join(",", entries) + "]}");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 5 ms for up to 10 s, idling the main looper each time so results posted from
        // worker threads are applied; fails on timeout.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts Home and waits until lastRequest was asked for and its answer had time to be handled. */
    private HomeActivity startHome(String lastRequest) throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A recorded request only proves it arrived; the 200 ms pause gives the answer time to
        // return and be posted before the final idle.
        waitFor(() -> requested.contains(lastRequest));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private HomeActivity startHomeWithTwoApps() throws InterruptedException {
        // The left list starts with this app's own entry, which must be skipped, so "Left App"
        // fills tile 1.
        serve("/left", entry("Own", OWN, base + "/own.png"), entry("Left App", "com.example.left", base + "/left.png"));
        serve("/right", entry("Right App", "com.example.right", base + "/right.png"));
        HomeActivity home = startHome("/right");
        // Per entryWithoutIconLeavesItsTileHidden, a tile shows only for an entry with an icon, so
        // this waits until the right list's result is applied.
        waitFor(() -> home.findViewById(R.id.homestatic_app_layout_2).getVisibility() == View.VISIBLE);
        return home;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void stripShowsOneAppFromEachList() throws Exception {
        HomeActivity home = startHomeWithTwoApps();
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_static_layout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.homestatic_app_layout_1).getVisibility());
        assertEquals("Left App", text(home.getWindow().getDecorView(), R.id.homestatic_txt_app_name_1));
        assertEquals("Right App", text(home.getWindow().getDecorView(), R.id.homestatic_txt_app_name_2));
        // Icons are fetched after the names appear, so this waits rather than asserting at once.
        waitFor(() -> requested.contains("/left.png") && requested.contains("/right.png"));
    }

    @Test
    public void tileAsksBeforeOpeningTheStore() throws Exception {
        HomeActivity home = startHomeWithTwoApps();

        home.findViewById(R.id.homestatic_app_layout_1).performClick();
        // The latest dialog is the one this tile tap just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Left App", text(dialog.getWindow().getDecorView(), R.id.dialog_clear_txt_header));
        assertEquals("Are you sure you want to open Left App in Play Store?",
                text(dialog.getWindow().getDecorView(), R.id.dialog_clear_txt_message));
        dialog.findViewById(R.id.dialog_clear_btn_yes).performClick();
        // Yes opens the chosen app's store link and dismisses the dialog.
        assertEquals("market://details?id=com.example.left", shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());

        home.findViewById(R.id.homestatic_app_layout_2).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_clear_btn_no).performClick();
        assertFalse(dialog.isShowing());
        // The Yes intent was already popped, so null here means No started nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void offlineNothingIsFetched() throws Exception {
        serve("/left", entry("Left App", "com.example.left", base + "/left.png"));
        // startOffline nulls the network, so no request is made even though a body is ready.
        HomeActivity home = HomeActivityTest.startOffline();
        // Gives any fetch that was started by mistake time to reach the server.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(requested.isEmpty());
        assertEquals(View.GONE, home.findViewById(R.id.home_static_layout).getVisibility());
    }

    @Test
    public void badAnswersKeepTheStripHidden() throws Exception {
        bodies.put("/left", "not json");
        HomeActivity notJson = startHome("/left");
        assertEquals(View.GONE, notJson.findViewById(R.id.home_static_layout).getVisibility());

        bodies.remove("/left");
        // Cleared so that the /right check covers only the second Home.
        requested.clear();
        HomeActivity notFound = startHome("/left");
        assertEquals(View.GONE, notFound.findViewById(R.id.home_static_layout).getVisibility());
        // When the left list fails with 404, the right one is never asked for: the left list is
        // fetched first, and the right only after it.
        assertFalse(requested.contains("/right"));
    }

    @Test
    public void ownAppIsNeverPicked() throws Exception {
        // The own package in both lists leaves nothing to pick, so the strip stays hidden and the
        // own icon is never fetched.
        serve("/left", entry("Own", OWN, base + "/own.png"));
        serve("/right", entry("Own", OWN, base + "/own.png"));
        HomeActivity home = startHome("/right");
        assertEquals(View.GONE, home.findViewById(R.id.home_static_layout).getVisibility());
        assertFalse(requested.contains("/own.png"));
    }

    @Test
    public void entryWithoutIconLeavesItsTileHidden() throws Exception {
        // An empty icon URL still lets the names be set, but the tiles stay GONE.
        serve("/left", entry("Left App", "com.example.left", ""));
        serve("/right", entry("Right App", "com.example.right", ""));
        HomeActivity home = startHome("/right");
        // Waits for the right name, the last value set, before checking both tiles.
        waitFor(() -> "Right App".equals(text(home.getWindow().getDecorView(), R.id.homestatic_txt_app_name_2)));
        assertEquals(View.GONE, home.findViewById(R.id.homestatic_app_layout_1).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.homestatic_app_layout_2).getVisibility());
    }
}
