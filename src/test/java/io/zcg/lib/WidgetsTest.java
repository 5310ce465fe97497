/*
 * Tests widgets the app builds on, each inside a bare HostActivity whose root FrameLayout the
 * tests add views to. The tests cover BaseActivity's hook order, XRecyclerView's refresh and
 * load-more gating, AlertView's reported positions, AutoScrollViewPager's timed turning,
 * GlideRoundTransform ids and MyDecoration offsets. Robolectric keeps the main looper paused, so
 * the tests drive time and input themselves. layout measures a view at its fixed size, idle
 * advances the looper clock, pull sends a vertical touch drag, and click presses the last view
 * that shows a text.
 */
package io.zcg.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyratro.mall.custom.MyDecoration;

import io.zcg.alertview.AlertView;
import io.zcg.alertview.OnItemClickListener;
import io.zcg.autoscrollviewpager.AutoScrollViewPager;
import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.custom.recyclerview.XRecyclerView;
import io.zcg.lib.glide.transform.GlideRoundTransform;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * Records which BaseActivity hook ran and in what order; initContentView also builds the root
     * that the widget tests add to.
     */
    public static class HostActivity extends BaseActivity {
        final List<String> hooks = new ArrayList<>();
        FrameLayout root;

        @Override
        public void initContentView(Bundle savedInstanceState) {
            hooks.add("content");
            root = new FrameLayout(this);
            setContentView(root);
        }

        @Override
        public void initView() {
            hooks.add("view");
        }

        @Override
        public void initListener() {
            hooks.add("listener");
        }
    }

    private HostActivity activity;

    @Before
    public void setUp() {
        // setup() runs create through resume, so all three hooks have run before any test starts.
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @Test
    public void hooksRunContentThenViewsThenListeners() {
        // Each hook runs once, content first, then views, then listeners.
        assertEquals("[content, view, listener]", activity.hooks.toString());
    }

    @Test
    public void recyclerViewRefreshesAndLoadsMoreUntilCompleted() {
        XRecyclerView list = new XRecyclerView(activity);
        // At 480 by 800 with 100 px rows the list shows eight of its thirty rows, so the last row
        // starts off screen.
        activity.root.addView(list, new FrameLayout.LayoutParams(480, 800));
        list.setAdapter(rows(30));
        final List<String> calls = new ArrayList<>();
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });
        // Without a measure and layout the list has no child views for the touch events to act on.
        layout(list);

        pull(list, 600);
        // The second pull comes while the first refresh is still open and must not call onRefresh
        // again.
        pull(list, 600);
        assertEquals("[refresh]", calls.toString());
        list.refreshComplete();
        // A 20 px pull is too short to refresh; the 600 px pull after it refreshes again.
        pull(list, 20);
        pull(list, 600);
        assertEquals("[refresh, refresh]", calls.toString());
        list.refreshComplete();

        // Scrolling to the last row and laying out again puts the list at its end, where going
        // idle asks for more.
        list.scrollToPosition(29);
        layout(list);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // A second idle while a load is still open adds nothing.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("[refresh, refresh, more]", calls.toString());
        list.loadMoreComplete();
        // loadMoreComplete reopens loading, so the next idle at the end asks again.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("[refresh, refresh, more, more]", calls.toString());
        list.loadMoreComplete();
        // With loading more turned off, reaching the end asks for nothing.
        list.setLoadingMoreEnabled(false);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(4, calls.size());
    }

    @Test
    public void alertViewReportsButtonPositions() {
        final List<Integer> positions = new ArrayList<>();
        OnItemClickListener listener = new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                positions.add(position);
            }
        };
        // An action sheet with a cancel button and two other buttons; the listener gets an index
        // among the others, or -1 for cancel.
        AlertView sheet = new AlertView(null, null, "取消", null, new String[]{"拍照", "从相册中选择"},
                activity, activity.getWindow(), AlertView.Style.ActionSheet, listener);
        sheet.show();
        assertTrue(sheet.isShowing());
        // Pressing the second of the other buttons reports 1 and dismisses the sheet.
        click(activity.getWindow().getDecorView(), "从相册中选择");
        assertFalse(sheet.isShowing());
        sheet.show();
        // Cancel reports -1.
        click(activity.getWindow().getDecorView(), "取消");
        // In Alert style both buttons are passed as others, so 确认, the second of them, reports 1.
        new AlertView("确认收货", null, null, null, new String[]{"取消", "确认"}, activity, activity.getWindow(),
                AlertView.Style.Alert, listener).setCancelable(true).show();
        click(activity.getWindow().getDecorView(), "确认");

        assertEquals("[1, -1, 1]", positions.toString());
    }

    @Test
    public void pagerTurnsByItselfWhileStarted() {
        AutoScrollViewPager pager = new AutoScrollViewPager(activity);
        activity.root.addView(pager, new FrameLayout.LayoutParams(480, 200));
        pager.setAdapter(pages(3));
        pager.startAutoScroll();
        // Advancing the looper clock by one interval runs the scheduled turn: from 0 to 1, then to
        // 2, then back to 0 after the third page.
        idle(AutoScrollViewPager.DEFAULT_INTERVAL);
        assertEquals(1, pager.getCurrentItem());
        idle(AutoScrollViewPager.DEFAULT_INTERVAL);
        assertEquals(2, pager.getCurrentItem());
        idle(AutoScrollViewPager.DEFAULT_INTERVAL);
        assertEquals(0, pager.getCurrentItem());
        pager.stopAutoScroll();
        // After stopAutoScroll a full interval passes without a turn.
        idle(AutoScrollViewPager.DEFAULT_INTERVAL);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void roundTransformsKeepTheirOwnRadius() {
        GlideRoundTransform small = new GlideRoundTransform(activity, 4);
        GlideRoundTransform large = new GlideRoundTransform(activity, 8);
        // Glide uses a transformation's id in its cache key, so two radii sharing an id would
        // share cached bitmaps.
        assertFalse(small.getId().equals(large.getId()));
    }

    @Test
    public void decorationMakesRoomWhereItDrawsItsDivider() {
        Rect room = new Rect();
        new MyDecoration(activity, MyDecoration.VERTICAL).getItemOffsets(room, new View(activity), null, null);
        // A vertical decoration adds space only below each item, none to its right.
        assertEquals(0, room.right);
        assertTrue(room.bottom > 0);
    }

    private static void layout(View view) {
        // The exact specs take the layout params' sizes as pixels, so this works only for fixed
        // sizes, not MATCH_PARENT or WRAP_CONTENT.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getLayoutParams().width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getLayoutParams().height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private static void idle(long millis) {
        // Runs every task that falls due within millis of looper time; this is how the pager's
        // delayed turns happen without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void pull(View view, float distance) {
        long t = SystemClock.uptimeMillis();
        // A vertical drag at x 100 from y 10: the move goes halfway and the up lands at 10 +
        // distance, for example 10, 310 and 610 for 600.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 10 + distance / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
    }

    private static void drag(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 50, 0));
    }

    private static void click(View root, String text) {
        List<View> found = new ArrayList<>();
        // The cast is there because findViewsWithText takes an ArrayList; when nothing matches,
        // get(-1) throws IndexOutOfBoundsException.
        root.findViewsWithText((ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
    }

    private static RecyclerView.Adapter<RecyclerView.ViewHolder> rows(final int count) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Each row is 100 px tall, which the visible-row count and the scroll to the end
                // rely on.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return count;
            }
        };
    }

    private static PagerAdapter pages(final int count) {
        return new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // A page's key object is the view itself, since instantiateItem returns the view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
    }
}
