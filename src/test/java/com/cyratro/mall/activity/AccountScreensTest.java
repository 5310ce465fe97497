/*
 * End-to-end Robolectric tests of the account screens: registration and login, nickname editing,
 * the address book, identity and feedback with photos, and the information pages. They use
 * ScreenTest's helpers and the server it holds, whose shop exposes the codes it sent and the
 * feedback it received. Wherever a result depends on the server, the test passes a condition to
 * until instead of checking at once. The private helpers send real touch events for swipes and
 * taps, answer the camera and crop requests by hand, and read the address list while it may still
 * be rebuilding.
 */
package com.cyratro.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyratro.mall.MallAppliaction;
import com.cyratro.mall.R;
import com.cyratro.mall.bean.Session;
import com.cyratro.mall.bean.UserInfo;
import com.cyratro.mall.model.impl.UserInfoModelImpl;
import com.cyratro.mall.model.listener.OnUserInfoListener;
import com.cyratro.mall.testing.Calls;
import com.cyratro.mall.testing.ScreenTest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AccountScreensTest extends ScreenTest {

    @Test
    public void registerWithTheServersCodeThenLogIn() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_login_register);
        // The steps pager must ignore swipes: it is still on step 0 afterwards, so the steps move
        // on only through their buttons.
        swipeLeft(login.findViewById(R.id.vp_login_steps));
        assertEquals(0, step(login));
        type(login, R.id.edt_register_phone, "13700000001");
        click(login, R.id.tv_register_send_code);
        // Step 1 appears only after the server has accepted the send-code request.
        until(() -> step(login) == 1);
        // The code is read from what the server recorded for this phone, so it is the one the
        // server will accept.
        type(login, R.id.edt_register_code, server.getShop().lastCode("13700000001"));
        click(login, R.id.tv_register_check_code);
        until(() -> step(login) == 2);
        type(login, R.id.edt_register_password, "pass1");
        click(login, R.id.tv_register_finish);
        until(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));

        // After registration the login form must already hold the new phone number.
        assertEquals("13700000001", ((TextView) login.findViewById(R.id.edt_login_phone)).getText().toString());
        type(login, R.id.edt_login_password, "pass1");
        click(login, R.id.tv_login_submit);
        // A successful login closes the screen; the session and the application's user are checked
        // after that.
        until(login::isFinishing);
        assertTrue(Session.isLoggedIn(login));
        assertEquals("13700000001", MallAppliaction.getInstance().getUser().getMobile());
    }

    @Test
    public void nicknameChangeIsSeenInTheNextMemberCenter() throws Exception {
        loginAs("13700000003");
        AccountInfoActivity account = start(AccountInfoActivity.class, null);
        click(account, R.id.rr_info_nickname);
        EditUserInfoActivity edit = next(account, EditUserInfoActivity.class);
        // An empty nickname must be refused with a toast, and the screen stays open.
        type(edit, R.id.edt_edit_nickname, "");
        click(edit, R.id.tv_topbar_right);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.edt_edit_nickname, "小明");
        click(edit, R.id.tv_topbar_right);
        until(edit::isFinishing);

        // The new nickname is checked by loading the user info again from the server through
        // UserInfoModelImpl, not by reading the screen's own fields.
        Calls<OnUserInfoListener> calls = Calls.of(OnUserInfoListener.class);
        new UserInfoModelImpl().loadUserInfo(calls.listener);
        // Waits for the listener to finish, then takes the first argument passed to onSuccess.
        UserInfo userInfo = calls.awaitFinish().arg("onSuccess", 0);
        assertEquals("小明", userInfo.getUser().getNickName());
    }

    @Test
    public void addressAddedEditedMadeDefaultAndDeleted() throws Exception {
        loginAs("13700000004");
        AddressListActivity list = start(AddressListActivity.class, null);
        addAddress(list, "张三", "人民路1号");
        until(() -> rows(list) == 1);
        addAddress(list, "李四", "中山路2号");
        until(() -> rows(list) == 2);

        // Clicking the first row opens it for editing; only the detail is changed.
        row(list, 0).findViewById(R.id.rl_item_address).performClick();
        EditAddressActivity edit = next(list, EditAddressActivity.class);
        type(edit, R.id.edt_address_detail, "解放路3号");
        click(edit, R.id.tv_topbar_right);
        // address returns an empty view when the row isn't laid out yet, so this test stays false
        // instead of throwing while the list reloads.
        until(() -> address(list, 0).getText().toString().endsWith("解放路3号"));

        row(list, 1).findViewById(R.id.tv_item_address_selected).performClick();
        // The default mark must move from row 0 to row 1, and the null test guards the moment the
        // list is being rebuilt.
        until(() -> row(list, 1) != null && row(list, 1).findViewById(R.id.tv_item_address_selected).isSelected()
                && !row(list, 0).findViewById(R.id.tv_item_address_selected).isSelected());

        // Deleting the first row must leave only the second address.
        row(list, 0).findViewById(R.id.iv_item_address_delete).performClick();
        until(() -> rows(list) == 1);
        assertTrue(address(list, 0).getText().toString().endsWith("中山路2号"));
    }

    private void addAddress(AddressListActivity list, String name, String detail) throws Exception {
        click(list, R.id.iv_topbar_right);
        EditAddressActivity edit = next(list, EditAddressActivity.class);
        type(edit, R.id.edt_address_name, name);
        type(edit, R.id.edt_address_phone, "13700000004");
        type(edit, R.id.edt_address_detail, detail);
        click(edit, R.id.tv_topbar_right);
        // Saving without an ID number must be refused with a toast.
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.edt_address_idnumber, "110101199001011234");
        click(edit, R.id.tv_address_areaselect);
        Dialog chooser = ShadowDialog.getLatestDialog();
        ViewPager pager = chooser.findViewById(R.id.vp_custom_address_content);
        TabLayout tabs = chooser.findViewById(R.id.tl_custom_address_tab);
        // The expected tab labels for each level, joined by spaces: every choice adds its name
        // before a new placeholder tab.
        String[] tabTexts = {"请选择", "北京市 请选择", "北京市 北京市 请选择"};
        List<View> tapped = new ArrayList<>();
        for (int level = 0; level < 3; level++) {
            // A choice adds a new page, so the test waits for a page it hasn't tapped yet, using
            // the tapped list to skip pages already used.
            until(() -> untapped(pager, tapped) != null);
            StringBuilder shown = new StringBuilder();
            for (int i = 0; i < tabs.getTabCount(); i++) {
                shown.append(i > 0 ? " " : "").append(tabs.getTabAt(i).getText());
            }
            assertEquals(tabTexts[level], shown.toString());
            View page = untapped(pager, tapped);
            tapped.add(page);
            // The first row of each level is tapped with touch events, so the list's own touch
            // handling picks it.
            tap((RecyclerView) page.findViewById(R.id.rv_address_list), 0);
        }
        // The area field must show the three chosen names joined together.
        assertEquals("北京市北京市东城区", ((TextView) edit.findViewById(R.id.tv_address_areaselect)).getText().toString());
        click(edit, R.id.tv_topbar_right);
        until(edit::isFinishing);
    }

    @Test
    public void identityAndFeedbackAreSentWithTheirPhotos() throws Exception {
        // Mounted external storage lets the screens write their temporary photo files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        loginAs("13700000005");
        ActivityController<IdentityActivity> screen = Robolectric.buildActivity(IdentityActivity.class).setup();
        IdentityActivity identity = screen.get();
        type(identity, R.id.edt_identity_name, "张三");
        type(identity, R.id.edt_identity_idnum, "11010119900101123X");
        click(identity, R.id.tv_topbar_right);
        // Submitting with no photos must be refused with a toast.
        assertEquals("请上传身份证正反面照片", ShadowToast.getTextOfLatestToast());
        // The back side taken first goes to the back slot.
        click(identity, R.id.rl_identity_upload_second);
        takePhoto(identity);
        // Only the back image view is filled; the front one is still empty.
        assertTrue(((ImageView) identity.findViewById(R.id.iv_identity_upload_photo_second)).getDrawable() != null);
        assertTrue(((ImageView) identity.findViewById(R.id.iv_identity_upload_photo_first)).getDrawable() == null);
        click(identity, R.id.rl_identity_upload_first);
        takePhoto(identity);
        click(identity, R.id.tv_topbar_right);
        until(() -> "实名认证已提交".equals(ShadowToast.getTextOfLatestToast()));
        // Leaving the screen takes the card photos out of shared storage.
        screen.pause().stop().destroy();
        assertFalse(new File(Environment.getExternalStorageDirectory(), "temp_identify_image1.jpeg").exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "temp_identify_image2.jpeg").exists());

        FeedBackActivity feedback = start(FeedBackActivity.class, null);
        click(feedback, R.id.btn_feedback_submit);
        // Submitting empty feedback must be refused with a toast.
        assertEquals("反馈意见不能为空", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.ed_feedback_suggestion, "希望增加更多品牌");
        RecyclerView photos = feedback.findViewById(R.id.rv_feedback_photo);
        // Waits until the first cell of the photo list is laid out, then clicks it to open the
        // photo sheet.
        until(() -> photos.findViewHolderForAdapterPosition(0) != null);
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        takePhoto(feedback);
        // One photo taken makes the photo adapter report two items.
        assertEquals(2, photos.getAdapter().getItemCount());
        click(feedback, R.id.btn_feedback_submit);
        until(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The server must record one photo with the first feedback it received.
        assertEquals(1, server.getShop().getFeedbacks().get(0).get("photos"));
    }

    /**
     * Picks 拍照 on the open sheet, then answers the camera and the crop as they would.
     */
    private static void takePhoto(Activity activity) {
        clickText(activity.getWindow().getDecorView(), "拍照");
        ShadowActivity shadow = shadowOf(activity);
        // The first request for a result must be the image-capture action; it is answered OK with
        // no data.
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Taking the picture must lead straight to a second request, the crop, which is answered
        // with a 40 by 40 bitmap in the data extra.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        Intent cropped = new Intent();
        cropped.putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, cropped);
        Calls.idle();
    }

    @Test
    public void infoPagesShow() throws Exception {
        loginAs("13700000006");
        ServiceCenterActivity service = start(ServiceCenterActivity.class, null);
        // The FAQ list must hold seven entries.
        assertEquals(7, ((ListView) service.findViewById(R.id.lv_service_center_faq)).getAdapter().getCount());
        // The call permission is asked for first, and the call placed once it is given.
        click(service, R.id.tv_service_center_phone);
        // Confirms the dialog that the phone text opens before anything is dialled.
        clickText(service.getWindow().getDecorView(), "继续");
        ShadowActivity.PermissionsRequest asked = shadowOf(service).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant result is passed to the screen by hand, and the call must start right after
        // it.
        service.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:4008000000", shadowOf(service).getNextStartedActivity().getDataString());
        // With the permission now granted, a second press must place the call without asking
        // again.
        click(service, R.id.tv_service_center_phone);
        clickText(service.getWindow().getDecorView(), "继续");
        Intent call = shadowOf(service).getNextStartedActivity();
        assertEquals("tel:4008000000", call.getDataString());

        CouponActivity coupons = start(CouponActivity.class, null);
        TabLayout tabs = coupons.findViewById(R.id.tabs_coupon);
        // Three coupon tabs; the second tab's label is checked.
        assertEquals(3, tabs.getTabCount());
        assertEquals("已过期", tabs.getTabAt(1).getText().toString());

        MessageHubActivity messages = start(MessageHubActivity.class, null);
        ListView list = messages.findViewById(R.id.lv_message_hub);
        // The message list fills in from the server, so the test waits for its three items.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        AboutActivity about = start(AboutActivity.class, null);
        click(about, R.id.tv_about_rule);
        RuleActivity rule = next(about, RuleActivity.class);
        // The rule screen's title is checked after it opens from the about screen.
        assertEquals("购物流程", ((TextView) rule.findViewById(R.id.tv_topbar_title)).getText().toString());

        Bundle page = new Bundle();
        page.putString("url", server.getUrl() + "/goods/1");
        WebViewActivity web = start(WebViewActivity.class, page);
        // The web screen must load exactly the url passed in its extras.
        assertEquals(server.getUrl() + "/goods/1", shadowOf((WebView) web.findViewById(R.id.wv_webaty_content)).getLastLoadedUrl());
    }

    /**
     * Gives the first pager child not yet in tapped, or null when all have been tapped, which
     * keeps until waiting.
     */
    private static View untapped(ViewGroup pager, List<View> tapped) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (!tapped.contains(pager.getChildAt(i))) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Presses and releases at the row's centre in the list's own coordinates, 20 ms apart, so the
     * list sees a tap and not a long press.
     */
    private static void tap(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        Calls.idle();
    }

    /**
     * Counts 0 while the list has no adapter yet.
     */
    private static int rows(AddressListActivity list) {
        RecyclerView.Adapter<?> adapter =
                ((RecyclerView) list.findViewById(R.id.rv_my_adrress)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Null when the position isn't laid out, for example while the list reloads.
     */
    private static View row(AddressListActivity list, int position) {
        RecyclerView.ViewHolder holder =
                ((RecyclerView) list.findViewById(R.id.rv_my_adrress)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * A missing row gives a new empty TextView, so callers read empty text instead of handling
     * null.
     */
    private static TextView address(AddressListActivity list, int position) {
        View row = row(list, position);
        return row == null ? new TextView(list) : (TextView) row.findViewById(R.id.tv_item_address_des);
    }

    /**
     * Drags right to left at mid-height in 20-pixel steps: on a 480-pixel-wide pager it goes down
     * at 470, moves from 450 to 30 and lifts at 10.
     */
    private static void swipeLeft(View pager) {
        long time = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, pager.getWidth() - 10, y, 0));
        for (int x = pager.getWidth() - 30; x > 10; x -= 20) {
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 5, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 10, y, 0));
        Calls.idle();
    }

    /**
     * The register step number is the steps pager's current page, starting at 0.
     */
    private static int step(LoginActivity login) {
        return ((ViewPager) login.findViewById(R.id.vp_login_steps)).getCurrentItem();
    }

    @Test
    public void loginRefusesAWrongPasswordAndAnEmptyField() {
        // The account exists first, so the later refusal must come from the wrong password and not
        // from an unknown phone.
        register("13700000002", "secret1");
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_login_submit);
        // Submitting with both fields empty must be refused with a toast before any request is
        // sent.
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.edt_login_phone, "13700000002");
        type(login, R.id.edt_login_password, "wrong1");
        click(login, R.id.tv_login_submit);
        until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the screen stays open and no session is stored.
        assertFalse(login.isFinishing());
        assertFalse(Session.isLoggedIn(login));
    }
}
