/*
 * Drives the app's publishing and profile screens end to end under Robolectric, checking both what
 * the screens show and what lands in the test backend (BACKEND). Each test logs in, builds
 * MainActivity at a fixed location and walks the user's taps through real activities. Screens
 * started by another are built from the intent their parent actually launched, after a parcel
 * round trip, and results are handed back by hand, so the order open, act, back matters. Toasts,
 * dialogs and started intents are read from Robolectric shadows, which the helpers reset or
 * consume before each step.
 */
package com.bratetra.fivelife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetra.fivelife.AppTestCase;
import com.bratetra.fivelife.R;
import com.bratetra.fivelife.activity.main.*;
import com.bratetra.fivelife.fragment.PersonFragment;
import com.bratetra.fivelife.model.CityCategoryIntroModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ContributeTest extends AppTestCase {
    /**
     * Toast text that the release, merchant and feedback screens share for incomplete input; the
     * tests expect it for a blank title and for a missing merchant name.
     */
    private static final String CHECK = "请检查内容是否全部输入或手机号是否正确";

    @Test
    public void publishNotice() throws Exception {
        loggedIn();
        MainActivity main = mainScreen();
        NewsReleaseActivity a = open(main, R.id.main_tab_publish, -1, NewsReleaseActivity.class);
        // A nanoTime suffix makes the title unique, so the backend lookup and the list-row search
        // below find this run's notice and not one left by an earlier run.
        String title = "书法班" + System.nanoTime();
        type(a, R.id.edit_title, title);
        type(a, R.id.edit_detail, "周末小班");
        type(a, R.id.edit_phone, "13900000006");
        choose(a, R.id.txt_class, "教育");
        View ok = a.findViewById(R.id.news_ok);
        // The map is opened for result with request code 100; its address text is read after the
        // result is passed back, so place is what the release screen received.
        MapActivity map = open(a, R.id.news_map_txt, 100, MapActivity.class);
        idleUntil(() -> text(map, R.id.txt_address).startsWith("临沂市"));
        click(map.findViewById(R.id.add_ok));
        back(a, map);
        String place = text(map, R.id.txt_address);
        type(a, R.id.edit_title, "");
        // Clearing the title must block publishing with the check toast; putting it back moves the
        // failure on to the missing pictures.
        toastOn(ok, CHECK);
        type(a, R.id.edit_title, title);
        toastOn(ok, "请选择图片");

        AdapterView<?> grid = a.findViewById(R.id.gridView);
        List<Object> kept = new ArrayList<>();
        for (int i = 0; i < 8; i++) { // as many as may be chosen, uploaded at once
            // The last grid cell is always the add cell while fewer than eight pictures are held,
            // so tapping position count-1 opens the picker again.
            tap(grid, grid.getCount() - 1);
            Intent pick = started(a, 188);
            assertEquals(Intent.ACTION_GET_CONTENT + " image/*", pick.getAction() + " " + pick.getType());
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, pickedPicture("p" + i + ".jpg"));
            // The grid's items are file paths (the cast to String below relies on this), kept in
            // pick order to compare with what remains after one is deleted.
            kept.add(grid.getItemAtPosition(i));
            if (i == 0) { // its file is gone before it is sent: the user is told, nothing is published
                assertTrue(new File((String) kept.get(0)).delete());
                toastOn(ok, "图片上传失败");
                assertFalse(a.isFinishing());
            }
        }
        assertEquals(8, grid.getCount()); // no add cell past eight pictures
        // The first picture is the one whose file was deleted, so it is the one removed through
        // the viewer, leaving seven real files.
        kept.remove(0);
        tap(grid, 0);
        PlusImageActivity plus = openStarted(a, 10, PlusImageActivity.class);
        click(plus.findViewById(R.id.plus_delete));
        back(a, plus);
        // The seven remaining grid items must be exactly kept, in the same order, showing that the
        // viewer deleted position 0 and nothing else.
        assertEquals(kept, IntStream.range(0, 7).mapToObj(grid::getItemAtPosition).collect(Collectors.toList()));
        toastOn(ok, "发布成功");
        assertTrue(a.isFinishing());

        // The notice is found by its unique title; get() fails the test if publishing stored
        // nothing.
        Map<String, String> n = BACKEND.notices().stream().filter(x -> x.get("informName").equals(title)).findFirst().get();
        assertEquals(Arrays.asList("6", "0539", place, "35.1", "118.35"), Arrays.asList(n.get("categoryId"),
                n.get("cityId"), n.get("address"), n.get("latitude"), n.get("longitude")));
        List<String> pictures = Arrays.asList(n.get("picture").split(","));
        assertEquals(7, pictures.stream().distinct().count()); // every picture left, none lost
        // Each stored picture name must resolve to an uploaded object under the static/index/
        // prefix.
        pictures.forEach(p -> assertNotNull(p, BACKEND.object("static/index/" + p)));

        AdapterView<?> home = main.findViewById(R.id.home_gridview);
        idleUntil(() -> home.getCount() > 0);
        // The home grid is filled asynchronously, hence the wait before searching its cells for
        // the category just chosen.
        tap(home, rowWith(home, R.id.home_grid_txt, "教育"));
        MainItemActivity list = openStarted(main, -1, MainItemActivity.class);
        assertEquals("教育", text(list, R.id.title_middle_txt));
        ListView rows = list.findViewById(R.id.main_item_listview);
        // ListView children exist only after layout; populating them lets rowWith scan child views
        // for the new title.
        shadowOf(rows).populateItems();
        int row = rowWith(rows, R.id.main_item_title, title);
        assertEquals(place, ((TextView) rows.getChildAt(row).findViewById(R.id.main_item_address)).getText().toString());
        String shown = ((CityCategoryIntroModel.DataBean) rows.getItemAtPosition(row)).getPicture();
        // The list item's picture field must mention every uploaded name, so the list reads the
        // same pictures that publishing stored.
        pictures.forEach(p -> assertTrue(shown, shown.contains(p)));
    }

    @Test
    public void pickPlace() throws Exception {
        loggedIn();
        NewsReleaseActivity a = open(mainScreen(), R.id.main_tab_publish, -1, NewsReleaseActivity.class);
        MapActivity map = open(a, R.id.news_map_txt, 100, MapActivity.class);
        // Expected address text for the location set by standAt: the city name, then latitude and
        // longitude to five decimals.
        String here = "临沂市 35.10000,118.35000";
        idleUntil(() -> text(map, R.id.txt_address).equals(here));
        View view = map.findViewById(R.id.map);
        drag(view);
        // Dragging the map must move its centre and so change the shown address.
        idleUntil(() -> !text(map, R.id.txt_address).equals(here));
        String moved = text(map, R.id.txt_address);
        map.onRegeocodeSearched(null, 1804); // a lookup that failed, as with no network
        assertEquals(moved, text(map, R.id.txt_address));
        ImageView traffic = map.findViewById(R.id.address_img_lukuang);
        click(traffic);
        // The traffic button toggles its icon; the drawable's resource id shows which state it is
        // in.
        assertEquals(R.mipmap.map_lukuang_hui, shadowOf(traffic.getDrawable()).getCreatedFromResId());
        click(traffic);
        assertEquals(R.mipmap.map_lukuang, shadowOf(traffic.getDrawable()).getCreatedFromResId());
        // Clearing the last known GPS fix makes the locate button find nothing to move to.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        click(map.findViewById(R.id.address_img_mine)); // no fix yet: the map stays
        assertEquals(moved, text(map, R.id.txt_address));
        standAt(35.10, 118.35);
        click(map.findViewById(R.id.address_img_mine));
        idleUntil(() -> text(map, R.id.txt_address).equals(here));
        drag(view);
        idleUntil(() -> !text(map, R.id.txt_address).equals(here));
        click(map.findViewById(R.id.add_ok));
        // On confirm the map returns result code 101 with lat, lon, name and citycode extras.
        assertEquals(101, shadowOf(map).getResultCode());
        Intent result = shadowOf(map).getResultIntent();
        double lat = result.getDoubleExtra("lat", 0), lon = result.getDoubleExtra("lon", 0);
        // Locale.US forces a dot as decimal separator, so the expected string matches the
        // five-decimal format regardless of the device locale.
        assertEquals(String.format(Locale.US, "临沂市 %.5f,%.5f", lat, lon), result.getStringExtra("name"));
        assertEquals(text(map, R.id.txt_address), result.getStringExtra("name"));
        assertEquals("0539", result.getStringExtra("citycode"));
    }

    @Test
    public void editProfile() throws Exception {
        String[] me = loggedIn();
        MainActivity main = mainScreen();
        click(main.findViewById(R.id.main_tab_person));
        // me[0] is the logged-in user's display name; the person tab shows it once its profile
        // request answers.
        idleUntil(() -> text(main, R.id.person_name).equals(me[0]));
        FragmentManager tabs = main.getSupportFragmentManager();
        Fragment tab = tabs.getFragments().stream().filter(f -> f instanceof PersonFragment).findFirst().get();
        ShadowToast.reset();
        // Detach, attach, detach rebuilds the fragment's view, starting a new profile request,
        // then removes it before the answer; afterwards no toast may appear, so a late answer to a
        // detached tab must stay silent.
        for (boolean attach : new boolean[]{false, true, false}) { // its view made again, asking anew, and gone before the answer
            (attach ? tabs.beginTransaction().attach(tab) : tabs.beginTransaction().detach(tab)).commit();
            tabs.executePendingTransactions();
        }
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        tabs.beginTransaction().attach(tab).commit();
        tabs.executePendingTransactions();
        PersonActivity p = open(main, R.id.person_img, -1, PersonActivity.class);
        assertEquals(me[0] + " 男", text(p, R.id.person_nickname) + " " + text(p, R.id.person_sex));
        type(p, R.id.person_nickname, "小周");
        type(p, R.id.person_username, "zhou");
        type(p, R.id.person_location, "兰山区");
        type(p, R.id.person_home, "费县");
        choose(p, R.id.person_sex, "女");
        click(p.findViewById(R.id.person_birth));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based: month 4 is May, which the backend stores as 1990年5月6日.
        date.updateDate(1990, 4, 6);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        // Storage permission is granted before picking so the avatar can be read and uploaded
        // instead of the screen asking for it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pick(p, R.id.person_img, 0, "avatar.jpg");
        toastOn(p.findViewById(R.id.title_right_txt), "修改成功");
        Map<String, String> u = BACKEND.user(me[0]);
        assertEquals(Arrays.asList("小周", "zhou", "1", "1990年5月6日", "兰山区", "费县"), Arrays.asList(u.get("nickname"),
                u.get("username"), u.get("gender"), u.get("birthday"), u.get("home"), u.get("hometown")));
        assertNotNull(BACKEND.object("static/index/" + u.get("headImg")));
        idleUntil(() -> text(main, R.id.person_name).equals("小周"));
        ImageView avatar = main.findViewById(R.id.person_img);
        // The main screen must reload the new avatar; it waits for a decoded bitmap 40 pixels wide
        // rather than a placeholder drawable.
        idleUntil(() -> avatar.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 40);
    }

    @Test
    public void applyAsMerchant() throws Exception {
        String[] me = loggedIn();
        MainActivity main = mainScreen();
        click(main.findViewById(R.id.main_tab_person));
        MerchantSubmitActivity m = open(main, R.id.person_marchat_submit, -1, MerchantSubmitActivity.class);
        // A first application opens with an empty form; settle lets its initial load finish before
        // typing.
        assertEquals("", text(m, R.id.edit_name));
        settle();
        choose(m, R.id.txt_class, "房产");
        type(m, R.id.edit_address, "兰山区");
        type(m, R.id.edit_business, "二手房");
        type(m, R.id.edit_phone, "13900000005");
        toastOn(m.findViewById(R.id.customer_ok), CHECK); // no name
        type(m, R.id.edit_name, "安居房产");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent gone = pickedPicture("gone.jpg");
        // The picked picture's file is deleted before the result is delivered, so its upload must
        // fail with a toast and store nothing.
        assertTrue(new File(gone.getData().getLastPathSegment()).delete());
        click(m.findViewById(R.id.store_img));
        shadowOf(m).receiveResult(started(m, 0), Activity.RESULT_OK, gone);
        waitToast("图片上传失败");
        pick(m, R.id.store_img, 0, "store.jpg");
        pick(m, R.id.zizhi_yingyezhizhao, 1, "licence.jpg");
        pick(m, R.id.zizhi_shenfenzheng, 2, "idcard.jpg");
        toastOn(m.findViewById(R.id.customer_ok), "提交成功");
        assertTrue(m.isFinishing());
        // me[1] is the user id; application() also asserts there is exactly one application for
        // it.
        Map<String, String> held = application(me[1]);
        assertEquals(Arrays.asList("安居房产", "兰山区", "二手房", "5", "13900000005"), Arrays.asList(held.get("name"),
                held.get("address"), held.get("business"), held.get("categoryId"), held.get("tel")));
        for (String k : new String[]{"storePhotos", "businessLicense", "idcard"}) {
            assertNotNull(k, BACKEND.object("static/index/" + held.get(k)));
        }

        // Reopening the form must show the stored application, with the category text filled in
        // after its own load.
        MerchantSubmitActivity again = open(main, R.id.person_marchat_submit, -1, MerchantSubmitActivity.class);
        assertEquals(Arrays.asList("安居房产", "兰山区", "二手房", "13900000005"), Arrays.asList(text(again, R.id.edit_name),
                text(again, R.id.edit_address), text(again, R.id.edit_business), text(again, R.id.edit_phone)));
        idleUntil(() -> text(again, R.id.txt_class).equals("房产"));
        type(again, R.id.edit_name, "安居房产二店");
        toastOn(again.findViewById(R.id.customer_ok), "提交成功");
        Map<String, String> changed = application(me[1]);
        // Submitting again updates the same record: same id, new name, pictures unchanged, and
        // application() still finds only one.
        assertEquals(Arrays.asList(held.get("id"), "安居房产二店", held.get("storePhotos"), held.get("idcard")),
                Arrays.asList(changed.get("id"), changed.get("name"), changed.get("storePhotos"), changed.get("idcard")));
    }

    @Test
    public void sendFeedback() throws Exception {
        String[] me = loggedIn();
        MainActivity main = mainScreen();
        click(main.findViewById(R.id.main_tab_person));
        CustomerActivity c = open(main, R.id.person_feed, -1, CustomerActivity.class);
        // The nanoTime suffix tells this run's report apart from earlier feedback by the same
        // user.
        String words = "希望增加夜市分类" + System.nanoTime();
        type(c, R.id.customer_edit, words);
        toastOn(c.findViewById(R.id.customer_ok), "提交成功");
        assertTrue(c.isFinishing());
        assertTrue(BACKEND.reports().stream().anyMatch(r -> r.get("kind").equals("feedback")
                && r.get("uid").equals(me[1]) && r.get("content").equals(words)));
    }

    @Test
    public void settingsAndAboutOpenAndClose() throws Exception {
        loggedIn();
        MainActivity main = mainScreen();
        click(main.findViewById(R.id.main_tab_person));
        SetActivity set = openAndCheck(main, R.id.person_set, SetActivity.class, "设置");
        closes(openAndCheck(set, R.id.set_phone, UpdatePhoneActivity.class, "修改手机号"));
        closes(openAndCheck(set, R.id.set_pwd, UpdatePwdActivity.class, "修改手机密码"));
        closes(openAndCheck(set, R.id.set_regulations, ServiceRegulationsActivity.class, "服务条例"));
        closes(set);
        closes(openAndCheck(main, R.id.person_about, AboutActivity.class, "关于我们"));
    }

    /**
     * Opens a screen that is not started for a result and checks the title bar text, returning the
     * screen so it can be closed or used as the next starting point.
     */
    private static <T extends Activity> T openAndCheck(Activity from, int entry, Class<T> cls, String title) {
        T screen = open(from, entry, -1, cls);
        assertEquals(title, text(screen, R.id.title_middle_txt));
        return screen;
    }

    /**
     * Pressing the title bar's left button must finish the screen.
     */
    private static void closes(Activity screen) {
        click(screen.findViewById(R.id.title_left));
        assertTrue(screen.isFinishing());
    }

    /** MainActivity started logged in, standing in Linyi. */
    private MainActivity mainScreen() {
        // The location is set before the activity is built, so anything it reads on startup
        // already sees the fix.
        standAt(35.10, 118.35);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Collects every application for the uid and fails unless there is exactly one, which catches
     * a resubmission that adds a record instead of updating one.
     */
    private static Map<String, String> application(String uid) {
        List<Map<String, String>> mine = BACKEND.applications().stream().filter(x -> x.get("uid").equals(uid)).collect(Collectors.toList());
        assertEquals(1, mine.size());
        return mine.get(0);
    }

    /** Picks a picture for the entry through the system picker and waits for its upload to end. */
    private void pick(Activity a, int entry, int code, String name) throws Exception {
        // The click must start the picker for the given request code; started() checks that code
        // before the picture result is fed back.
        click(a.findViewById(entry));
        shadowOf(a).receiveResult(started(a, code), Activity.RESULT_OK, pickedPicture(name));
        settle();
    }

    private static void toastOn(View button, String text) {
        // Earlier toasts are cleared first, so the wait is satisfied only by a toast that follows
        // this click, even when the same text was shown before.
        ShadowToast.reset();
        click(button);
        waitToast(text);
    }

    private static void drag(View view) {
        // Each row is action, x, y: press at (100,100), move twice, release at (300,250), a drag
        // long enough to pan the map.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 100, 100}, {MotionEvent.ACTION_MOVE, 250, 250},
                {MotionEvent.ACTION_MOVE, 300, 250}, {MotionEvent.ACTION_UP, 300, 250}};
        for (int[] m : moves) {
            // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState; all events
            // share time 0.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, m[0], m[1], m[2], 0));
        }
    }

    private static void tap(AdapterView<?> grid, int position) {
        // Idling before the click lets the grid lay out its children so getChildAt returns a view;
        // idling after runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        // The position is also passed as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void choose(Activity a, int id, String option) {
        // Resetting first keeps a dialog from an earlier choose() from being taken as the one this
        // click opens.
        ShadowAlertDialog.reset();
        click(a.findViewById(id));
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The option is clicked by its index among the dialog's items; the assertion after it
        // checks that the field now shows it.
        shadowOf(dialog).clickOnItem(Arrays.asList(shadowOf(dialog).getItems()).indexOf(option));
        assertEquals(option, text(a, id));
    }

    private static int rowWith(AdapterView<?> list, int textId, String text) {
        // Only the child views currently laid out are searched, and the child index is returned; a
        // text no child shows fails the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(textId)).getText().toString().equals(text)) {
                return i;
            }
        }
        throw new AssertionError(text + " not shown");
    }

    private static void back(Activity to, Activity from) {
        // Hands from's result code and data to to's onActivityResult, naming the request by the
        // intent from was built with.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T open(Activity from, int entry, int code, Class<T> cls) {
        // The click must start cls; code is its request code, or -1 when it is not started for a
        // result.
        click(from.findViewById(entry));
        return openStarted(from, code, cls);
    }

    /** Waits for from to start a screen (for result code, or -1) and builds it. */
    private static <T extends Activity> T openStarted(Activity from, int code, Class<T> cls) {
        // peek waits without consuming, so started() can still take the intent off the queue.
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = started(from, code);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() runs the new screen through create, start and resume with the delivered copy of
        // the intent.
        return Robolectric.buildActivity(cls, delivered(intent)).setup().get();
    }

    /** What from started last, for result code (or -1: not for a result). */
    private static Intent started(Activity from, int code) {
        // For a request code both the for-result queue and the plain started queue are consumed,
        // so the next call sees the next launch and not this one again.
        IntentForResult forResult = code < 0 ? null : shadowOf(from).getNextStartedActivityForResult();
        assertEquals(code, forResult == null ? -1 : forResult.requestCode);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The intent as the system hands it to the started screen: through a parcel, read with the app's class loader. */
    private static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The read position must be rewound to the start after writing, or createFromParcel would
        // read past the written data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Extras are unmarshalled with the test's class loader so parcelable extras of app classes
        // can be read.
        copy.setExtrasClassLoader(ContributeTest.class.getClassLoader());
        return copy;
    }
}
