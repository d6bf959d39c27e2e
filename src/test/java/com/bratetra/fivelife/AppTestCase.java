/*
 * Base for the Robolectric tests. A static initializer starts one FivelifeBackend per JVM on a
 * free local port from a seed file and points the fivelife.api and fivelife.oss system properties
 * at it. Before each test, xUtils is rebound to that test's fresh Application. The helpers drive
 * screens by clicking, typing and pumping the main looper until a condition or toast appears.
 * Others post forms straight to the backend, create logged-in users, set a device location and
 * hand the app a picked picture through a registered media provider.
 */
package com.bratetra.fivelife;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bratetra.fivelife.backend.FivelifeBackend;
import com.bratetra.fivelife.util.UserManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

/** Starts the backend replacement once and points the app at it; helpers to drive the app as a user. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Shared by every subclass; port 0 lets the backend choose a free port, which port() reports.
     */
    protected static final FivelifeBackend BACKEND;
    /**
     * Static so generated numbers stay distinct across all tests in one JVM.
     */
    private static int mobiles = 1000;

    static {
        try {
            // Static initializers cannot throw checked exceptions, so a startup IOException
            // becomes ExceptionInInitializerError and any class extending this fails to load.
            BACKEND = FivelifeBackend.start(0, Paths.get("stubs/backend/seed.txt"));
        } catch (java.io.IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("fivelife.api", "http://127.0.0.1:" + BACKEND.port() + "/");
        System.setProperty("fivelife.oss", "http://127.0.0.1:" + BACKEND.port());
    }

    protected Application app;

    @Before
    public void pointXutilsAtThisApplication() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // x.Ext.app is a private static field; setting it each test keeps x.app(), used by
        // ToastUtil, on the current test's Application.
        Field field = x.Ext.class.getDeclaredField("app");
        field.setAccessible(true);
        field.set(null, app); // one Application per process on a phone, one per test here
    }

    /** Runs the main looper (and its delayed messages) until cond holds, waiting for the app's own threads. */
    protected static void idleUntil(BooleanSupplier cond) {
        // Gives up after 20 seconds of wall time. Each pass advances the main looper clock 100 ms
        // and sleeps 10 ms so the app's background threads can post their results.
        long end = System.currentTimeMillis() + 20000;
        while (!cond.getAsBoolean()) {
            // Fails the test rather than looping forever when cond never holds.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the loading dialog is gone. */
    protected static void settle() {
        // Also true when no dialog was ever shown.
        idleUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    protected static void waitToast(String text) {
        // Only the latest toast is compared, so an older toast with the same text also passes
        // unless ShadowToast was reset first.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void click(View view) {
        // performClick returns false when the view has no click listener, so this also checks the
        // view is wired; idle() then runs whatever the click posted.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String newMobile() {
        // The counter starts at 1000, so the first number is "13900001000"; 8-digit padding keeps
        // 11 digits until the counter passes 99999999.
        return "139" + String.format("%08d", mobiles++);
    }

    /** Posts a form to the backend as the app does; returns the answer. */
    protected static String post(String path, String... fields) throws Exception {
        // fields alternate name, value; only values are URL-encoded, e.g. ("mobile", "139…",
        // "type", "1") becomes "mobile=139…&type=1". An odd count throws
        // ArrayIndexOutOfBoundsException.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + BACKEND.port() + "/" + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // An HTTP error status makes getInputStream throw, which fails the calling test.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Registers a new user with the backend and keeps its session as LoginActivity does. */
    protected static String[] loggedIn() throws Exception {
        // Runs captcha, registration and login over HTTP, using the code the backend recorded for
        // the number. It then writes the login answer into UserManager, so screens built
        // afterwards start signed in.
        String mobile = newMobile();
        post("sms/getcaptcha", "mobile", mobile, "type", "1");
        post("user/register", "mobile", mobile, "pwd", "pw1", "confirmPwd", "pw1", "captcha", BACKEND.lastCode(mobile));
        String login = post("user/login", "mobile", mobile, "pwd", "pw1");
        UserManager.getInstance().setIsLogin(true);
        UserManager.getInstance().updateUserInfo(login);
        // Returns {mobile, uid}, with uid read from data.uid of the login answer.
        return new String[]{mobile, JSON.parseObject(login).getJSONObject("data").getString("uid")};
    }

    /** The phone stands at lat/lon, with the location permission granted. */
    protected void standAt(double lat, double lon) {
        // The grant comes first, so a permission check made when MainActivity starts passes
        // without a request.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** A picture file on the phone, listed by the media store as the system picker would return it. */
    protected Intent pickedPicture(String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        // A 40×30 image; BrowseTest checks the width of 40 after the pick.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Registers MediaProvider under the media store authority so content-resolver queries for
        // the returned uri reach it.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // The file path is encoded into the uri's last segment. MediaProvider returns that segment
        // as the DATA column, so resolving the uri to a path yields this file.
        return new Intent().setData(Uri.parse("content://media/external/images/media/" + Uri.encode(file.getPath())));
    }

    /**
     * Every query returns one row whose DATA column is the uri's last segment, decoded by
     * getLastPathSegment. Inserts, updates and deletes change nothing.
     */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
