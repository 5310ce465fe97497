/*
 * Robolectric tests that drive the mall app's main screens end to end: the first-launch intro and
 * later splash, the tabbed main screen, home-page taps, category, brand and filter lists, search,
 * the cart, cache clearing, and login and logout on the My tab. Each test opens an activity with
 * start, follows the activity it launches with next, and polls with until wherever the screen
 * waits on a server answer. Counts, titles and totals asserted here come from the test server's
 * fixed data, so changing that data changes these numbers. The private helpers shown, title and
 * add read fragment visibility and list rows, and seed cart lines through the model without any
 * UI.
 */
package com.cyratro.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.bean.CategoryType;
import com.cyratro.mall.bean.IndexData;
import com.cyratro.mall.fragment.CartFragment;
import com.cyratro.mall.fragment.CategoryFragment;
import com.cyratro.mall.fragment.IndexFragment;
import com.cyratro.mall.fragment.MyFragment;
import com.cyratro.mall.model.impl.CartModelImpl;
import com.cyratro.mall.model.listener.OnAddToCartListener;
import com.cyratro.mall.testing.Calls;
import com.cyratro.mall.testing.ScreenTest;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.zcg.lib.util.JsonUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MainScreensTest extends ScreenTest {

    @Test
    public void firstLaunchShowsTheIntroThenLaterLaunchesTheSplash() throws Exception {
        // On first launch the entry activity hands over to the intro pager and finishes itself,
        // which the isFinishing check confirms.
        FirstActivity first = start(FirstActivity.class, null);
        WelcomeActivity welcome = next(first, WelcomeActivity.class);
        assertTrue(first.isFinishing());
        ViewPager pages = welcome.findViewById(R.id.vp_welcome_content);
        // Jumps straight to page index 3 with no animation; Calls.idle then lets the pager lay out
        // its children before the taps.
        pages.setCurrentItem(3, false);
        Calls.idle();
        // Only the last page reacts to a tap.
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
        }
        // The tap on the last page must have started the main screen, which next reads from the
        // welcome activity.
        next(welcome, MainActivity.class);

        // A second launch in the same test relies on state kept from the first launch, so the
        // entry activity now goes to the splash screen instead of the intro.
        FirstActivity again = start(FirstActivity.class, null);
        SplashActivity splash = next(again, SplashActivity.class);
        // The splash starts the main screen after a delay, so peekNextStartedActivity is polled
        // without consuming the intent, and getNextStartedActivity reads it afterwards.
        until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsSwitchAndTheHomeTabFillsFromTheServer() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        TextView activityTitle = main.findViewById(R.id.tv_index_activity_show);
        // The title text and the first category label are both filled from the home answer, so the
        // test waits for one and then asserts the other.
        until(() -> "限时特惠".equals(activityTitle.getText().toString()));
        assertEquals("面霜", ((TextView) main.findViewById(R.id.tv_index_tab_no1)).getText().toString());
        // Blanking the title makes the next until pass only once the refresh has written it again,
        // not on the old text.
        activityTitle.setText("");
        PtrFrameLayout pull = main.findViewById(R.id.store_house_ptr_frame);
        // Reads the pull-to-refresh frame's private mPtrHandler by reflection and calls
        // onRefreshBegin, as a finished pull gesture would.
        ReflectionHelpers.<PtrHandler>getField(pull, "mPtrHandler").onRefreshBegin(pull);
        until(() -> "限时特惠".equals(activityTitle.getText().toString()));

        TabLayout tabs = main.findViewById(R.id.tl_main_tab);
        assertEquals("购物车", tabs.getTabAt(2).getText().toString());
        // Tab 2 is the cart; selecting it while logged out raises a toast and opens the login
        // screen instead of showing the cart.
        tabs.getTabAt(2).select();
        Calls.idle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        next(main, LoginActivity.class);
        assertFalse(shown(main, CartFragment.class));
        // After the refused cart tab the selection falls back to tab 0, and the cart fragment
        // never becomes visible.
        assertEquals(0, tabs.getSelectedTabPosition());
        tabs.getTabAt(1).select();
        Calls.idle();
        // shown needs the fragment both unhidden and inflated, so switching tabs is checked from
        // both sides: the new tab shown, the old one not.
        assertTrue(shown(main, CategoryFragment.class));
        assertFalse(shown(main, IndexFragment.class));
        tabs.getTabAt(3).select();
        Calls.idle();
        assertTrue(shown(main, MyFragment.class));
        assertFalse(shown(main, CategoryFragment.class));
    }

    @Test
    public void backAndTurningKeepTheMainScreenFilled() {
        // A controller is kept instead of calling start so the test can drive the lifecycle and
        // configuration itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TextView activityTitle = main.findViewById(R.id.tv_index_activity_show);
        until(() -> "限时特惠".equals(activityTitle.getText().toString()));
        main.onBackPressed();
        // Back on the main screen leaves the activity running rather than finishing it.
        assertFalse(main.isFinishing());
        // The launcher brings the kept screen back.
        controller.pause().stop().restart().start().resume();
        assertTrue(activityTitle.isShown());
        // After the restart cycle the title keeps the text it had, so coming back does not blank
        // the home page.
        assertEquals("限时特惠", activityTitle.getText().toString());

        // Copies the current configuration and swaps its width and height in dp to simulate
        // turning the device to landscape.
        Configuration turned = new Configuration(main.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        turned.screenWidthDp = main.getResources().getConfiguration().screenHeightDp;
        turned.screenHeightDp = main.getResources().getConfiguration().screenWidthDp;
        // The configuration change can recreate the activity, so everything after it reads through
        // controller.get() and not through main.
        controller.configurationChange(turned);
        Calls.idle();
        int homes = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            // Counts IndexFragment instances that are not hidden; exactly one means a restored
            // home fragment and a newly added one are never both visible.
            homes += f instanceof IndexFragment && !f.isHidden() ? 1 : 0;
        }
        assertEquals(1, homes);
        TextView turnedTitle = controller.get().findViewById(R.id.tv_index_activity_show);
        assertEquals("限时特惠", turnedTitle.getText().toString());
    }

    @Test
    public void homeTapsOpenTheirScreens() throws Exception {
        // Going offline before the start makes the first home load fail, so the page holds no
        // categories when the icon is tapped.
        offline();
        MainActivity main = start(MainActivity.class, null);
        // A tab tapped before the home page has loaded opens nothing.
        click(main, R.id.iv_index_tab_no1);
        assertTrue(shadowOf(main).peekNextStartedActivity() == null);
        online();
        PtrFrameLayout refresh = main.findViewById(R.id.store_house_ptr_frame);
        // Back online, the refresh is triggered through the reflected handler, since no real pull
        // gesture is made.
        ReflectionHelpers.<PtrHandler>getField(refresh, "mPtrHandler").onRefreshBegin(refresh);
        // A non-empty first label shows the home answer has arrived and the icons now carry
        // categories.
        until(() -> ((TextView) main.findViewById(R.id.tv_index_tab_no1)).length() > 0);
        click(main, R.id.iv_index_tab_no1);
        ListActivity list = next(main, ListActivity.class);
        RecyclerView products = list.findViewById(R.id.rv_list_content);
        until(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 1 + 3);

        // The seventh home icon opens the country pavilions, which list five countries.
        click(main, R.id.iv_index_tab_no7);
        CountryPavilionActivity pavilions = next(main, CountryPavilionActivity.class);
        RecyclerView countries = pavilions.findViewById(R.id.rv_country_pavilion_content);
        until(() -> countries.getAdapter() != null && countries.getAdapter().getItemCount() == 5);
        // Each pull to refresh ends, so the next one loads again.
        for (int i = 0; i < 2; i++) {
            RecyclerView.Adapter<?> before = countries.getAdapter();
            pull(countries);
            // Each refresh ends with a new adapter, so comparing it by identity with the one from
            // before the pull shows a load finished.
            until(() -> countries.getAdapter() != before);
        }
        // A recycled row takes the next country, 日本, whose first goods are its lipstick.
        RecyclerView.ViewHolder row = countries.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter) countries.getAdapter()).onBindViewHolder(row, 1);
        RecyclerView goods = row.itemView.findViewById(R.id.rv_item_country_show_list);
        // The nested goods list inside the row lays out later, so its first holder is polled for
        // before it is tapped.
        until(() -> goods.findViewHolderForAdapterPosition(0) != null);
        goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item_index_products_show_layout).performClick();
        ProductDetailsActivity product = next(pavilions, ProductDetailsActivity.class);
        until(() -> "Sakura 丝绒口红".equals(((TextView) product.findViewById(R.id.tv_productdetails_title)).getText().toString()));

        click(main, R.id.tv_index_search);
        next(main, SearchActivity.class);
        click(main, R.id.tv_index_msghub);
        // The search and message-hub entries are each checked only by which activity they start.
        next(main, MessageHubActivity.class);
        ViewGroup banner = main.findViewById(R.id.asvp_index_banner);
        // The first banner page opens product details, whose title fills once the product loads.
        banner.getChildAt(0).performClick();
        ProductDetailsActivity details = next(main, ProductDetailsActivity.class);
        until(() -> ((TextView) details.findViewById(R.id.tv_productdetails_title)).length() > 0);

        // A home answer with more categories than the seven icons fills them and leaves out the rest.
        IndexData eight = JsonUtil.getGson().fromJson("{\"goodsType\":[{\"cat_name\":\"一\"},{},{},{},{},{},{},{}]}", IndexData.class);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexFragment) {
                ((IndexFragment) f).onSuccess(eight);
            }
        }
        assertEquals("一", ((TextView) main.findViewById(R.id.tv_index_tab_no1)).getText().toString());
    }

    @Test
    public void brandsAndFiltersNarrowTheList() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.tl_main_tab)).getTabAt(1).select();
        Calls.idle();
        click(main, R.id.tv_category_tab_brand);
        // The brand list view does not exist until the category fragment inflates, so it is
        // null-checked before the cast.
        until(() -> main.findViewById(R.id.rv_category_brand_content) != null
                && ((RecyclerView) main.findViewById(R.id.rv_category_brand_content)).findViewHolderForAdapterPosition(1) != null);
        RecyclerView brands = main.findViewById(R.id.rv_category_brand_content);
        ArrayList<View> bloom = new ArrayList<>();
        // findViewsWithText collects views in row 1 whose text matches Bloom; the click then goes
        // to the parent of the first match.
        brands.findViewHolderForAdapterPosition(1).itemView.findViewsWithText(bloom, "Bloom", View.FIND_VIEWS_WITH_TEXT);
        ((View) bloom.get(0).getParent()).performClick();
        ListActivity byBrand = next(main, ListActivity.class);
        RecyclerView bloomProducts = byBrand.findViewById(R.id.rv_list_content);
        // The Bloom brand list holds three products.
        until(() -> bloomProducts.getAdapter() != null && bloomProducts.getAdapter().getItemCount() == 3);

        Bundle category = new Bundle();
        // Opens the list screen directly with the category API type and a child category parsed
        // from JSON, cat_id 111, as a category tap would pass them.
        category.putInt("type_api", ListActivity.TYPE_CATEGORY);
        CategoryType.CategoryTypeDateChild creams = JsonUtil.getGson()
                .fromJson("{\"cat_id\":\"111\",\"cat_name\":\"面霜\"}", CategoryType.CategoryTypeDateChild.class);
        category.putSerializable("category_type_child", creams);
        ListActivity list = start(ListActivity.class, category);
        RecyclerView products = list.findViewById(R.id.rv_list_content);
        until(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 3);
        // The filter panel fills asynchronously, so the filter tab is opened only once it has
        // children.
        until(() -> ((ViewGroup) list.findViewById(R.id.ll_list_screen_layout)).getChildCount() > 0);
        click(list, R.id.tv_list_tab_choose);
        // The toast for a missing filter condition must not appear, since the conditions have
        // loaded.
        assertFalse("暂无筛选条件".equals(ShadowToast.getTextOfLatestToast()));
        clickText(list.findViewById(R.id.ll_list_screen_layout), "Sakura");
        click(list, R.id.tv_list_screen_ok);
        // Choosing Sakura and confirming narrows the three creams to the single Sakura one.
        until(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 1
                && "Sakura 樱花面霜".equals(title(products, 0)));
    }

    /**
     * Looks only at the first fragment of the given type: true when it is not hidden and has a
     * view, and false when no such fragment exists.
     */
    private static boolean shown(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return !f.isHidden() && f.getView() != null;
            }
        }
        return false;
    }

    @Test
    public void categoryLeadsToItsListSortedBothWaysAndPaged() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.tl_main_tab)).getTabAt(1).select();
        // Waits until the category content list exists and has laid out its first row.
        until(() -> main.findViewById(R.id.rv_category_sort_content) != null
                && ((RecyclerView) main.findViewById(R.id.rv_category_sort_content)).findViewHolderForAdapterPosition(0) != null);
        RecyclerView content = main.findViewById(R.id.rv_category_sort_content);
        ArrayList<View> leaves = new ArrayList<>();
        // Collects views with the given text in the first row and clicks the parent of the first
        // match to open that leaf category.
        content.findViewHolderForAdapterPosition(0).itemView.findViewsWithText(leaves, "面霜", View.FIND_VIEWS_WITH_TEXT);
        ((View) leaves.get(0).getParent()).performClick();
        ListActivity list = next(main, ListActivity.class);
        RecyclerView products = list.findViewById(R.id.rv_list_content);
        until(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 3);

        click(list, R.id.ll_list_tab_price);
        // The price tab reorders the list on each tap: the first tap puts Bloom first and the
        // second tap puts Sakura first.
        until(() -> "Bloom 轻盈面霜".equals(title(products, 0)));
        click(list, R.id.ll_list_tab_price);
        until(() -> "Sakura 樱花面霜".equals(title(products, 0)));

        products.scrollToPosition(2);
        Calls.idle();
        // Row 2 is the last of the three loaded; reporting an idle scroll there makes the list
        // load its next page, taking the count from 3 to 4.
        products.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        until(() -> products.getAdapter().getItemCount() == 4);
        products.scrollToPosition(3);
        // The fourth row, from the second page, is Bloom again.
        until(() -> "Bloom 轻盈面霜".equals(title(products, 3)));
    }

    /**
     * Returns null while the row at that position has not been laid out, so until loops can poll
     * it.
     */
    private static String title(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.tv_item_list_title)).getText().toString();
    }

    @Test
    public void searchByARandomKeywordAndATypedOne() throws Exception {
        SearchActivity search = start(SearchActivity.class, null);
        // Submitting with an empty keyword field raises a toast and starts nothing.
        click(search, R.id.tv_search_submit);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(search).peekNextStartedActivity() == null);

        ViewGroup keywords = search.findViewById(R.id.fl_search_keywords);
        // The keyword tags fill asynchronously; the first tag's text view is tapped once one
        // exists.
        until(() -> keywords.getChildCount() > 0);
        TextView keyword = keywords.getChildAt(0).findViewById(R.id.tv_item_search_tags);
        keyword.performClick();
        ListActivity byKeyword = next(search, ListActivity.class);
        RecyclerView found = byKeyword.findViewById(R.id.rv_list_content);
        // A tag search is only checked for returning at least one row.
        until(() -> title(found, 0) != null);

        type(search, R.id.edt_search_keyword, "巧克力");
        click(search, R.id.tv_search_submit);
        ListActivity typed = next(search, ListActivity.class);
        RecyclerView chocolate = typed.findViewById(R.id.rv_list_content);
        until(() -> "Aurora 黑巧克力".equals(title(chocolate, 0)));
        // The typed keyword matches exactly one product.
        assertEquals(1, chocolate.getAdapter().getItemCount());
    }

    @Test
    public void cartChangesDeletesAndSettlesIntoAFilledOrder() throws Exception {
        ShoppingCartActivity loggedOut = start(ShoppingCartActivity.class, null);
        // A logged-out cart shows no loading layout.
        assertEquals(View.GONE, loggedOut.findViewById(R.id.rl_view_loading_dialog_layout).getVisibility());
        loginAs("13500000001");
        // Seeds two cart lines, goods 8 and 10, each with count 1 and one attribute.
        add("8", "[\"60片\"]");
        add("10", "[\"海盐\"]");
        ShoppingCartActivity cart = start(ShoppingCartActivity.class, null);
        RecyclerView lines = cart.findViewById(R.id.rv_cart_list);
        until(() -> lines.findViewHolderForAdapterPosition(1) != null);
        TextView total = cart.findViewById(R.id.tv_cart_totalprice);
        // The two seeded lines total 198.00.
        until(() -> total.getText().toString().contains("198.00"));

        // Edit mode shows each line's count field, add button and delete button.
        click(cart, R.id.tv_cart_edit);
        until(() -> lines.findViewHolderForAdapterPosition(0) != null);
        // A cleared count field goes on from the line's own count.
        ((TextView) lines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ed_item_cart_editnum)).setText("");
        lines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_cart_add).performClick();
        lines.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_item_cart_delete).performClick();
        until(() -> lines.getAdapter().getItemCount() == 1);
        click(cart, R.id.tv_cart_edit);
        // Leaving edit mode recomputes the total: 318.00 is the kept line at count 2, so 159.00
        // each, and the deleted line made up the other 39.00 of the earlier 198.00.
        until(() -> total.getText().toString().contains("318.00"));

        click(cart, R.id.tv_cart_topay);
        until(() -> shadowOf(cart).peekNextStartedActivity() != null);
        FillOrderActivity fill = next(cart, FillOrderActivity.class);
        // The fill-order screen shows a total ending in 355.84 for the one remaining line.
        assertTrue(((TextView) fill.findViewById(R.id.tv_fillorder_total)).getText().toString().endsWith("355.84"));

        // A refresh that fails leaves the cart as it was, and edit still answers.
        offline();
        // The pull runs while offline, so the cart load fails and shows the network-error toast.
        pull(lines);
        until(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // The edit button must still respond after the failed refresh.
        click(cart, R.id.tv_cart_edit);
    }

    /**
     * Adds one unit of a product through the cart model and blocks until onAddToCartFinish, so a
     * login must come first.
     */
    private static void add(String goodsId, String attr) {
        Calls<OnAddToCartListener> added = Calls.of(OnAddToCartListener.class);
        new CartModelImpl().addToCart(goodsId, "1", attr, added.listener);
        added.await("onAddToCartFinish");
    }

    /**
     * An order waiting for payment, bought at once at a new default address.
     */
    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        // Writes a small file into the cache directory so clearing has something to delete.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image.png");
        Files.write(cached.toPath(), new byte[]{1, 2, 3});
        MainActivity main = start(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.tl_main_tab)).getTabAt(3).select();
        Calls.idle();
        click(main, R.id.rl_my_cache);
        // Confirms the clear dialog by the text of its button.
        clickText(main.getWindow().getDecorView(), "确定");
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
    }

    @Test
    public void loginFillsTheMyTabAndLogoutEmptiesIt() throws Exception {
        // Registers the account first so the later login on the My tab succeeds.
        register("13500000002", "secret1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TabLayout tabs = main.findViewById(R.id.tl_main_tab);
        tabs.getTabAt(3).select();
        Calls.idle();
        TextView header = main.findViewById(R.id.tv_my_register);
        // While logged out, the My-tab header shows its login-or-register text.
        assertEquals("登录/注册", header.getText().toString());

        click(main, R.id.ll_my_login);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.edt_login_phone, "13500000002");
        type(login, R.id.edt_login_password, "secret1");
        click(login, R.id.tv_login_submit);
        // After login the header shows the phone number with its middle four digits masked:
        // 13500000002 becomes 135****0002.
        until(() -> "135****0002".equals(header.getText().toString()));

        addAddress("孙八", "南京路8号");
        // Creates one order for goods 12 at the new address, so one order is waiting for payment.
        order("[{\"cart_id\":\"0\",\"goods_id\":\"12\",\"goods_attr\":\"\"}]");
        tabs.getTabAt(0).select();
        // Switching away and back makes the My tab load its order counts again.
        tabs.getTabAt(3).select();
        TextView toPay = main.findViewById(R.id.tv_my_pay_num);
        until(() -> toPay.getVisibility() == View.VISIBLE);
        // The to-pay badge shows the single unpaid order.
        assertEquals("1", toPay.getText().toString());

        click(main, R.id.ll_my_login);
        AccountInfoActivity account = next(main, AccountInfoActivity.class);
        // Signing out from the account screen sets the header back to the logged-out text.
        click(account, R.id.tv_account_sign_out);
        until(() -> "登录/注册".equals(header.getText().toString()));
        // Pausing and resuming makes the My tab refresh, after which the to-pay badge is hidden.
        controller.pause().resume();
        assertEquals(View.GONE, toPay.getVisibility());
    }
}
