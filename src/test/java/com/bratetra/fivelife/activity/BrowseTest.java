/*
 * Exercises browsing from the home tab: categories, stored location, a category's notice list with
 * distance, praise, dislike and collect marks, calling, reporting with a picture, the picture
 * popup, search, messages and the collection. Most tests first call publish, where one new user
 * posts a notice into category 2 at 35.11, 118.35 and a second new user then logs in. home()
 * places the phone at 35.10, 118.35, so every listed distance is "1.11km". Rows and grid cells are
 * found by their text after the list is made to create its child views.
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
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratetra.fivelife.AppTestCase;
import com.bratetra.fivelife.R;
import com.bratetra.fivelife.activity.main.MainActivity;
import com.bratetra.fivelife.activity.main.MainItemActivity;
import com.bratetra.fivelife.activity.main.MineCollectionActivity;
import com.bratetra.fivelife.activity.main.NewsActivity;
import com.bratetra.fivelife.activity.main.SearchActivity;
import com.bratetra.fivelife.util.ConstKey;
import com.bratetra.fivelife.util.UserManager;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Browsing jobs from MainActivity's home tab. Notices go to category 2 (购物); category 6 (教育) stays empty. */
public class BrowseTest extends AppTestCase {
    /**
     * Phone number of every published notice; the call dialog and the dial intent are checked
     * against it.
     */
    private static final String TEL = "13900000077";

    @Test
    public void homeShowsCategoriesKeepsLocationAndOpensScreens() throws Exception {
        loggedIn();
        // home() has already set the location and waited for the category grid.
        MainActivity main = home();
        assertNotNull(gridItem(main, "美食"));
        assertNotNull(gridItem(main, "教育"));
        // The fix reaches shared preferences through MainActivity's location listener
        // asynchronously, hence the wait.
        idleUntil(() -> "35.1".equals(ConstKey.GetSPKeyValue(main, ConstKey.LATITUDE)));
        assertEquals("118.35", ConstKey.GetSPKeyValue(main, ConstKey.LONGITUDE));
        View grid = main.findViewById(R.id.home_gridview);
        boolean[] moved = {false};
        // Before home_down is tapped, the same move event must not reach this listener; after the
        // tap hides home_down, it must.
        grid.setOnTouchListener((v, e) -> moved[0] = true);
        // A move at (1, 1) with down and event times of 0 and no meta state.
        MotionEvent move = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 1, 0);
        grid.dispatchTouchEvent(move);
        assertFalse(moved[0]);
        click(main.findViewById(R.id.home_down));
        assertEquals(View.GONE, main.findViewById(R.id.home_down).getVisibility());
        grid.dispatchTouchEvent(move);
        assertTrue(moved[0]);
        click(main.findViewById(R.id.main_city_layout));
        // Tapping the city area only shows this toast.
        waitToast("当前城市只有临沂");
        click(main.findViewById(R.id.main_news));
        assertEquals(NewsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.car_list_edit));
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryListsItsNoticesWithDistanceAndAnEmptyOneOpensNothing() throws Exception {
        String name = publish("a.jpg");
        MainActivity main = home();
        MainItemActivity list = category(main, "购物");
        // The list screen's title is the category name.
        assertEquals("购物", ((TextView) list.findViewById(R.id.title_middle_txt)).getText().toString());
        View row = row(list, name);
        assertEquals(name + "详情", text(row, R.id.main_item_intro));
        assertEquals("兰山区", text(row, R.id.main_item_address));
        // The notice is 0.01 degrees of latitude north at the same longitude, about 1.11 km.
        assertEquals("1.11km", text(row, R.id.main_item_distance));
        // A new notice starts with praise, dislike and collect counts all 0.
        assertEquals("0 0 0", text(row, R.id.txt_up) + " " + text(row, R.id.txt_down) + " " + text(row, R.id.txt_xin));
        // Category 6 has no notices, so the app shows the failure toast and opens no screen.
        tap(main, "教育");
        waitToast("数据获取失败，请检查网络");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void praiseDislikeAndCollectToggleAndExcludeEachOther() throws Exception {
        String name = publish("a.jpg");
        MainItemActivity list = category(home(), "购物");
        // Praise the notice: the count becomes 1 with the orange icon.
        mark(list, name, R.id.img_up, R.id.txt_up, "1", R.mipmap.main_item_up_orange);
        // Dislike while praised must show no new dialog; the latest one stays the praise request's
        // loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        click(row(list, name).findViewById(R.id.img_down));
        assertEquals(loading, ShadowDialog.getLatestDialog());
        // A second praise tap clears it, after which dislike is accepted.
        mark(list, name, R.id.img_up, R.id.txt_up, "0", R.mipmap.main_item_up);
        mark(list, name, R.id.img_down, R.id.txt_down, "1", R.mipmap.main_item_down_orange);
        loading = ShadowDialog.getLatestDialog();
        // Praise while disliked is refused the same way.
        click(row(list, name).findViewById(R.id.img_up));
        assertEquals(loading, ShadowDialog.getLatestDialog());
        // Collect toggles on and off without touching the dislike count, checked after.
        mark(list, name, R.id.img_xin, R.id.txt_xin, "1", R.mipmap.main_item_xin_orange);
        mark(list, name, R.id.img_xin, R.id.txt_xin, "0", R.mipmap.main_item_xin);
        assertEquals("1", text(row(list, name), R.id.txt_down));
    }

    @Test
    public void callAsksForThePermissionThenDials() throws Exception {
        String name = publish("a.jpg");
        MainItemActivity list = category(home(), "购物");
        click(row(list, name).findViewById(R.id.img_phone));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm dialog shows the notice's number.
        assertEquals(TEL, ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        click(dialog.findViewById(R.id.catch_ok));
        // Without CALL_PHONE, confirming asks for it with request code 100.
        assertEquals(100, shadowOf(list).getLastRequestedPermission().requestCode);
        // Delivers a denial directly, as the system would after the user refuses.
        list.onRequestPermissionsResult(100, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        waitToast("CALL_PHONE Denied");
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(row(list, name).findViewById(R.id.img_phone));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.catch_ok));
        // With the permission granted, confirming dials at once.
        assertCall(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void reportNeedsTextAndPictureThenReachesTheBackend() throws Exception {
        String name = publish("a.jpg");
        MainItemActivity list = category(home(), "购物");
        click(row(list, name).findViewById(R.id.txt_jubao));
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        // OK with no text and no picture gives the incomplete toast.
        click(pop.findViewById(R.id.jubao_ok));
        waitToast("请检查内容是否全部输入");
        click(pop.findViewById(R.id.jubao_img));
        // Without storage permission, the picture view only shows this toast.
        waitToast("请在设置中允许权限");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(pop.findViewById(R.id.jubao_img));
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers pickedPicture's intent as the picker's result; the popup then shows the
        // 40-pixel-wide bitmap.
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, pickedPicture("r.jpg"));
        assertEquals(40, ((BitmapDrawable) ((ImageView) pop.findViewById(R.id.jubao_img)).getDrawable()).getBitmap().getWidth());
        ((TextView) pop.findViewById(R.id.jubao_edit)).setText("虚假信息" + name);
        settle(); // the picture's upload ended
        click(pop.findViewById(R.id.jubao_ok));
        waitToast("投诉成功");
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
        // Finds the report by its content; the file name at the end of its pic URL must exist in
        // the backend's objects under static/index/.
        Map<String, String> report = BACKEND.reports().stream().filter(r -> ("虚假信息" + name).equals(r.get("content"))).findFirst().get();
        String pic = report.get("pic");
        assertNotNull(BACKEND.object("static/index/" + pic.substring(pic.lastIndexOf('/') + 1)));
        click(row(list, name).findViewById(R.id.txt_jubao)); // a new report starts without the last one's picture
        View next = shadowOf(app).getLatestPopupWindow().getContentView();
        ((TextView) next.findViewById(R.id.jubao_edit)).setText("又一条" + name);
        click(next.findViewById(R.id.jubao_ok));
        // The new report has text but no picture, so it is refused.
        waitToast("请检查内容是否全部输入");
    }

    @Test
    public void picturesPageWithDotsAndClose() throws Exception {
        // Three pictures for the first notice, two for the second.
        String name = publish("a.jpg,b.jpg,c.jpg");
        String two = publish("d.jpg,e.jpg");
        MainItemActivity list = category(home(), "购物");
        click(row(list, name).findViewById(R.id.img_img));
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        ViewPager pager = pop.getContentView().findViewById(R.id.wallet_viewpager);
        // Moves one page on; assertDots maps the pager position back to a picture.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        assertDots(pop, 3);
        // The close view dismisses the popup.
        click(pop.getContentView().findViewById(R.id.img_left_img));
        assertFalse(pop.isShowing());
        click(row(list, two).findViewById(R.id.img_img)); // a new popup starts on its first picture
        // The second popup has two dots, matching the second notice's two pictures.
        assertDots(shadowOf(app).getLatestPopupWindow(), 2);
    }

    /** The popup has count dots, and the one of the picture shown is the orange one. */
    private static void assertDots(PopupWindow pop, int count) {
        ViewGroup dots = pop.getContentView().findViewById(R.id.wallet_points);
        // Modulo lets the pager use positions beyond the picture count, e.g. item 4 with 3
        // pictures marks dot 1.
        int shown = ((ViewPager) pop.getContentView().findViewById(R.id.wallet_viewpager)).getCurrentItem() % count;
        assertEquals(count, dots.getChildCount());
        for (int i = 0; i < count; i++) {
            // getCreatedFromResId gives the drawable resource the dot's background was built from.
            int dot = shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId();
            assertEquals(i == shown ? R.mipmap.wallet_orange : R.mipmap.wallet_gray, dot);
        }
    }

    @Test
    public void searchListsMatchesWithDistanceAndRowActionsRefresh() throws Exception {
        String name = publish("a.jpg");
        MainActivity main = home();
        click(main.findViewById(R.id.car_list_edit));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Drops the leading 店, so only a partial match can find the row.
        type(search, R.id.car_list_edit, name.substring(1));
        idleUntil(() -> row(search, name) != null);
        // Search rows show the same distance as the category list.
        assertEquals("1.11km", text(row(search, name), R.id.main_item_distance));
        mark(search, name, R.id.img_xin, R.id.txt_xin, "1", R.mipmap.main_item_xin_orange);
        // A name plus a suffix matches nothing, and the list must empty.
        type(search, R.id.car_list_edit, name + "无此店");
        idleUntil(() -> ((AbsListView) search.findViewById(R.id.main_item_listview)).getAdapter().getCount() == 0);
    }

    @Test
    public void messagesListTheBackendsMessages() throws Exception {
        loggedIn();
        MainActivity main = home();
        click(main.findViewById(R.id.main_news));
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AbsListView list = news.findViewById(R.id.news_listview);
        // The backend's seeded messages number three; the first and third are checked.
        idleUntil(() -> list.getAdapter().getCount() == 3);
        // populateItems creates the row views so getChildAt returns them.
        shadowOf(list).populateItems();
        View first = list.getChildAt(0);
        assertEquals("平台上线通知", text(first, R.id.news_txt_title));
        assertEquals("2026-12-01 10:00", text(first, R.id.news_time));
        assertEquals("五福生活正式上线，欢迎发布本地信息。", text(first, R.id.news_content));
        assertEquals("信息发布规范", text(list.getChildAt(2), R.id.news_txt_title));
    }

    @Test
    public void collectionShowsCollectedNoticesAndCallsFromThePicture() throws Exception {
        String name = publish("a.jpg");
        MainActivity main = home();
        click(main.findViewById(R.id.main_tab_person));
        ActivityController<MineCollectionActivity> empty = collection(main);
        // Before anything is collected, the collection screen shows this toast; it is destroyed
        // before the second visit.
        waitToast("暂无数据");
        empty.destroy();
        String id = BACKEND.notices().stream().filter(n -> name.equals(n.get("informName"))).findFirst().get().get("id");
        // Collects the notice through a direct post with status 3 as the current user, so the
        // collection then holds one item.
        post("inform/action", "token", UserManager.getInstance().getToken(), "uid", UserManager.getInstance().getUserId(), "shopId", id, "status", "3");
        MineCollectionActivity mine = collection(main).get();
        AbsListView grid = mine.findViewById(R.id.collection_gridview);
        idleUntil(() -> grid.getAdapter().getCount() == 1);
        // Granted beforehand, so confirming the dialog dials directly.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        shadowOf(grid).populateItems();
        assertEquals(name, text(grid.getChildAt(0), R.id.collection_txt));
        click(grid.getChildAt(0).findViewById(R.id.collection_img));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.catch_ok));
        assertCall(shadowOf(mine).getNextStartedActivity());
    }

    /** Another user publishes a notice in category 2 one latitude-hundredth north of the phone; then this user logs in. */
    private static String publish(String pictures) throws Exception {
        // loggedIn switches UserManager to the publisher, whose token the post below uses. The
        // second loggedIn switches it to a new viewer, who does not own the notice.
        String[] other = loggedIn();
        String name = "店" + other[0];
        // The notice name includes the publisher's number, so names are distinct across tests.
        post("inform/publishInform", "token", UserManager.getInstance().getToken(), "uid", other[1], "inform_name", name,
                "detaile_info", name + "详情", "tel", TEL, "longitude", "118.35", "latitude", "35.11", "picture", pictures,
                "category_id", "2", "address", "兰山区", "cityId", "0539");
        loggedIn();
        return name;
    }

    private MainActivity home() {
        // The location comes before the activity is built, so MainActivity finds the permission
        // granted and starts the service at once.
        standAt(35.10, 118.35);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AbsListView grid = main.findViewById(R.id.home_gridview);
        idleUntil(() -> grid.getAdapter().getCount() > 0);
        return main;
    }

    private static View gridItem(MainActivity main, String name) {
        AbsListView grid = main.findViewById(R.id.home_gridview);
        // Measuring and laying out at 1000×5000 makes the grid create child views for its items;
        // only those children are searched.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 5000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (name.equals(text(grid.getChildAt(i), R.id.home_grid_txt))) return grid.getChildAt(i);
        }
        // Null when no laid-out cell shows that name.
        return null;
    }

    private static void tap(MainActivity main, String name) {
        AbsListView grid = main.findViewById(R.id.home_gridview);
        View item = gridItem(main, name);
        int at = grid.indexOfChild(item);
        // Uses the child index as both position and id.
        grid.performItemClick(item, at, at);
    }

    private static MainItemActivity category(MainActivity main, String name) {
        tap(main, name);
        // The category screen may start only after a request answers; peek waits without taking
        // the intent from the queue.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainItemActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static ActivityController<MineCollectionActivity> collection(MainActivity main) {
        click(main.findViewById(R.id.person_collection));
        // Opens the collection from the person tab; the controller is returned so a test can
        // destroy it.
        return Robolectric.buildActivity(MineCollectionActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private static View row(Activity activity, String name) {
        AbsListView list = activity.findViewById(R.id.main_item_listview);
        // Lays out the rows so getChildAt returns them; null means no row shows that title, which
        // the search test polls for.
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.main_item_title))) return list.getChildAt(i);
        }
        return null;
    }

    /** Taps a mark on the row; the reloaded list shows the count and the mark's image. */
    private static void mark(Activity activity, String name, int img, int txt, String count, int drawable) {
        // Looks the row up again after each reload, because the list rebuilds its views when
        // counts change.
        click(row(activity, name).findViewById(img));
        idleUntil(() -> count.equals(text(row(activity, name), txt)));
        assertEquals(drawable, shadowOf(((ImageView) row(activity, name).findViewById(img)).getDrawable()).getCreatedFromResId());
    }

    private static void assertCall(Intent call) {
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // A direct dial intent to the notice's number, not a dialer screen.
        assertEquals("tel:" + TEL, call.getDataString());
    }

    private static String text(View parent, int id) {
        // Throws if the view under parent with that id is missing or is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
