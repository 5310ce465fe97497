/*
 * Builds the home screen from one index response: an auto-scrolling banner with a page indicator,
 * a row of up to seven category tabs, one featured activity with a horizontal product list, and
 * one new-recommend product grid. onCreateView creates the model and binds the views and
 * listeners. onResume requests data while no banner adapter exists, and pulling down the refresh
 * layout requests it again. onSuccess fills each section whose list in the response is non-null,
 * and stores each tab's category object as its icon's tag, which onClick reads to open the list
 * screen. onFinish ends the pull-to-refresh state. The search, message and scan controls use the
 * clickListener field, while the tab icons use this fragment's own onClick.
 */
package com.cyratro.mall.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.activity.CountryPavilionActivity;
import com.cyratro.mall.activity.ListActivity;
import com.cyratro.mall.activity.MainActivity;
import com.cyratro.mall.activity.MessageHubActivity;
import com.cyratro.mall.activity.SearchActivity;
import com.cyratro.mall.adapter.IndexBannerAdapter;
import com.cyratro.mall.adapter.IndexContainerAdapter;
import com.cyratro.mall.adapter.IndexProductsShowAdapter;
import com.cyratro.mall.bean.IndexData;
import com.cyratro.mall.custom.IndexRequestDisallowTouchEventPtrFrameLayout;
import com.cyratro.mall.custom.NoScrollGridView;
import com.cyratro.mall.model.IndexModel;
import com.cyratro.mall.model.impl.IndexModelImpl;
import com.cyratro.mall.model.listener.OnIndexListener;

import io.zcg.autoscrollviewpager.AutoScrollViewPager;
import io.zcg.autoscrollviewpager.ImageMarkView;
import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.base.BaseFragment;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import io.zcg.lib.glide.ImageLoader;
import io.zcg.lib.glide.ImageLoaderUtil;
import io.zcg.lib.glide.transform.GlideRoundTransform;
import io.zcg.lib.swap.SwapHandle;
import io.zcg.lib.util.DensityUtil;
import io.zcg.lib.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 首页
 */
public class IndexFragment extends BaseFragment implements View.OnClickListener, OnIndexListener {
    /**
     * rootView
     */
    private View rootView;

    /**
     * 搜索
     */
    private TextView searchView;

    /**
     * 消息中心
     */
    private ImageView msgView;

    /**
     * 二维码扫描
     */
    private ImageButton scanButton;

    /**
     * banner pager
     */
    private AutoScrollViewPager bannerPager;

    /**
     * bannerAdapter
     */
    IndexBannerAdapter bannerAdapter;

    /**
     * banner navigation
     */
    ImageMarkView bannerIndicator;

    /**
     * ptr
     */
    private IndexRequestDisallowTouchEventPtrFrameLayout ptrLayout;

    /**
     * indexModel
     */
    private IndexModel indexModel;

    /**
     * tab icon
     */
    private List<ImageView> tabIcons;

    /**
     * tab text
     */
    private List<TextView> tabTexts;

    /**
     * 专题
     */
    private TextView activityTitle;

    /**
     * activity icon
     */
    private ImageView activityIcon;

    /**
     * activity list
     */
    private RecyclerView activityList;

    /**
     * new recommend
     */
    private TextView newRecommendTitle;

    /**
     * new recommend
     */
    private NoScrollGridView newRecommendGrid;

    /**
     * tab
     */
    private LinearLayout topTabLayout;

    /**
     * center tab
     */
    private LinearLayout centerTabLayout;

    /**
     * center 1
     */
    private LinearLayout centerLayout1;

    /**
     * center 2
     */
    private LinearLayout centerLayout2;

    private AnimationDrawable animationDrawable;

    /**
     * fragment create
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_index, null);

        // loadData depends on this model, and both the refresh handler set up in initListeners and
        // onResume call loadData.
        indexModel = new IndexModelImpl();

        initViews();
        initListeners();

        return rootView;
    }

    /**
     * init view
     */
    private void initViews() {
        searchView = (TextView) rootView.findViewById(R.id.tv_index_search);
        msgView = (ImageView) rootView.findViewById(R.id.tv_index_msghub);
        scanButton = (ImageButton) rootView.findViewById(R.id.ibt_index_scan);

        // There are seven icons but only four text labels. onSuccess names only the first four
        // tabs, and onClick handles the seventh icon separately.
        tabIcons = new ArrayList<>();
        tabIcons.add((ImageView) rootView.findViewById(R.id.iv_index_tab_no1));
        tabIcons.add((ImageView) rootView.findViewById(R.id.iv_index_tab_no2));
        tabIcons.add((ImageView) rootView.findViewById(R.id.iv_index_tab_no3));
        tabIcons.add((ImageView) rootView.findViewById(R.id.iv_index_tab_no4));
        tabIcons.add((ImageView) rootView.findViewById(R.id.iv_index_tab_no5));
        tabIcons.add((ImageView) rootView.findViewById(R.id.iv_index_tab_no6));
        tabIcons.add((ImageView) rootView.findViewById(R.id.iv_index_tab_no7));

        tabTexts = new ArrayList<>();
        tabTexts.add((TextView) rootView.findViewById(R.id.tv_index_tab_no1));
        tabTexts.add((TextView) rootView.findViewById(R.id.tv_index_tab_no2));
        tabTexts.add((TextView) rootView.findViewById(R.id.tv_index_tab_no3));
        tabTexts.add((TextView) rootView.findViewById(R.id.tv_index_tab_no4));

        activityTitle = (TextView) rootView.findViewById(R.id.tv_index_activity_show);
        activityIcon = (ImageView) rootView.findViewById(R.id.iv_index_activity_show_icon);
        activityList = (RecyclerView) rootView.findViewById(R.id.rv_index_activity_show_list);

        newRecommendTitle = (TextView) rootView.findViewById(R.id.tv_index_new_recommend_show);
        newRecommendGrid = (NoScrollGridView) rootView.findViewById(R.id.gv_index_new_recommend);

        bannerIndicator = (ImageMarkView) rootView.findViewById(R.id.asvp_index_banner_navigation);

        bannerPager = (AutoScrollViewPager) rootView.findViewById(R.id.asvp_index_banner);
        // Auto-scroll starts before any adapter is set; the adapter is attached in onSuccess.
        bannerPager.startAutoScroll();

        ptrLayout = (IndexRequestDisallowTouchEventPtrFrameLayout) rootView.findViewById(R.id.store_house_ptr_frame);

        // A horizontal layout lets the activity's products scroll sideways in a single row.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        activityList.setLayoutManager(manager);

        topTabLayout = (LinearLayout) rootView.findViewById(R.id.ll_index_top_tab_layout);
        centerTabLayout = (LinearLayout) rootView.findViewById(R.id.ll_index_center_tab_layout);
        centerLayout1 = (LinearLayout) rootView.findViewById(R.id.ll_index_center_layout1);
        centerLayout2 = (LinearLayout) rootView.findViewById(R.id.ll_index_center_layout2);
    }

    /**
     * loadData
     */
    final void loadData() {
        // Called from onResume and from the pull-to-refresh handler. Results come back to this
        // fragment's onSuccess, onFailure and onFinish.
        indexModel.loadIndex(this);
    }

    /**
     * init listeners
     */
    private void initListeners() {
        scanButton.setOnClickListener(clickListener);
        searchView.setOnClickListener(clickListener);
        msgView.setOnClickListener(clickListener);

        ptrLayout.setLastUpdateTimeRelateObject(this);
        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when PtrDefaultHandler reports that the content can
                // be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });

        // Every tab icon, the seventh included, goes to this fragment's onClick rather than to
        // clickListener.
        for (int index = 0; index < tabIcons.size(); index++) {
            tabIcons.get(index).setOnClickListener(this);
        }
    }

    /**
     * A field initializer, so the listener exists as soon as the fragment is constructed, before
     * initListeners assigns it to the three controls.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The scan button needs the hosting activity to be a MainActivity, or the cast
                // throws ClassCastException.
                case R.id.ibt_index_scan:
                    ((MainActivity) getActivity()).openScanner();
                    break;
                case R.id.tv_index_search:
                    SwapHandle.startActivity(getActivity(), SearchActivity.class);
                    break;
                case R.id.tv_index_msghub:
                    SwapHandle.startActivity(getActivity(), MessageHubActivity.class);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_index_tab_no1:
            case R.id.iv_index_tab_no2:
            case R.id.iv_index_tab_no3:
            case R.id.iv_index_tab_no4:
            case R.id.iv_index_tab_no5:
            case R.id.iv_index_tab_no6:
                // The tag is the GoodsTypeEntity attached in onSuccess, so these six tabs do
                // nothing until index data has loaded, or while a tab has no category.
                IndexData.GoodsTypeEntity goodsType = (IndexData.GoodsTypeEntity) v.getTag();
                if (goodsType == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                // Tabs one to six open the list screen with TYPE_INDEX and the tapped category's
                // id, image and name.
                bundle.putInt("type_api", ListActivity.TYPE_INDEX);
                bundle.putString("index_catid", goodsType.getCatId());
                bundle.putString("index_image", goodsType.getTopPic());
                bundle.putString("index_title", goodsType.getCatName());
                SwapHandle.startActivity(getActivity(), ListActivity.class, bundle);
                break;
            // The seventh icon always opens the country pavilion screen and ignores any tag
            // onSuccess stored on it.
            case R.id.iv_index_tab_no7:
                SwapHandle.startActivity(getActivity(), CountryPavilionActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // bannerAdapter is set only when a response carries banner entities. Until such a response
        // arrives, every resume asks for the index again; after that, new data comes only from
        // pull-to-refresh.
        if (bannerAdapter == null) {
            loadData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onSuccess(IndexData response) {
        // The section heights are fractions of this screen width. On a 1080 px screen: banner 540,
        // tab area 453 (0.42 × 1080 = 453.6, truncated by the int cast), activity image 486.
        int width = ScreenUtil.getScreenWidth(getActivity());

        /**
         * banner
         */
        if (response.getBannerEntities() != null) {
            // Resets the indicator to one mark per banner, with the first mark selected, before
            // the new adapter is attached.
            bannerIndicator.clearMarks();
            bannerIndicator.setMarkCount(response.getBannerEntities().size());
            bannerIndicator.setMark(0);
            bannerAdapter = new IndexBannerAdapter(getActivity(), response.getBannerEntities()).setInfinite(true);
            // Banner height is half the screen width, for example 540 px on a 1080 px screen.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (width * 0.5));
            bannerPager.setLayoutParams(params);
            bannerPager.setAdapter(bannerAdapter);
            bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The adapter is infinite, so pager positions run past the banner count.
                    // realPosition maps each selected position back to a banner index for the
                    // indicator.
                    bannerIndicator.setMark(bannerAdapter.realPosition(position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        /**
         * top tabs
         */
        List<IndexData.GoodsTypeEntity> tabs = response.getGoodsTypeEntities();
        if (tabs != null) {
            // Both tab rows become visible whenever the response has a tab list, even an empty
            // one.
            topTabLayout.setVisibility(View.VISIBLE);
            centerTabLayout.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (width * 0.42));
            // The center tab area is 0.42 of the screen width high, with a top margin of whatever
            // dip2px gives for 12.
            params.setMargins(0, DensityUtil.dip2px(getActivity(), 12), 0, 0);
            centerTabLayout.setLayoutParams(params);

            // Each tab is paired with the icon at the same index, so at most seven tab entries are
            // shown; further entries are left out.
            for (int index = 0; index < tabs.size() && index < tabIcons.size(); index++) {
                // Each tab icon loads its category picture with a rounded-corner transform,
                // showing a checkmark placeholder until the picture arrives.
                ImageLoader topTabLoader = new ImageLoader.Builder()
                        .setPlaceholderRes(R.drawable.checkmark_normal)
                        .setTransformation(new GlideRoundTransform(getActivity()))
                        .setUrl(tabs.get(index).getCatPic())
                        .setImageView(tabIcons.get(index))
                        .build();
                ImageLoaderUtil.getInstance().load(getActivity(), topTabLoader);
                // onClick reads this tag to fill the list screen's category id, image and title.
                tabIcons.get(index).setTag(tabs.get(index));

                // Only four text views exist, so tabs five to seven get an icon but no name.
                if (index < tabTexts.size()) {
                    tabTexts.get(index).setText(tabs.get(index).getCatName());
                }
            }
        }

        /**
         * activity show
         */
        List<IndexData.TotalShowEntity> activitys = response.getTotalShowEntities();
        if (activitys != null) {
            // The activity image is 0.45 of the screen width high. centerLayout1 is shown even for
            // an empty list, but only a first entry sets the title, image and products.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (width * 0.45));
            activityIcon.setLayoutParams(params);
            centerLayout1.setVisibility(View.VISIBLE);

            if (activitys.size() > 0) {
                // Joining with "" turns a null name into the text "null" instead of throwing.
                activityTitle.setText("" + activitys.get(0).getName());

                ImageLoader activityLoader = new ImageLoader.Builder()
                        .setPlaceholderRes(R.drawable.icon_default_loading_banner)
                        .setTransformation(new GlideRoundTransform(getActivity()))
                        .setUrl(activitys.get(0).getImage())
                        .setImageView(activityIcon)
                        .build();
                ImageLoaderUtil.getInstance().load(getActivity(), activityLoader);

                // Only the first activity entry's products are shown; any later entries are not
                // used.
                activityList.setAdapter(new IndexProductsShowAdapter((BaseActivity) getActivity(), activitys.get(0).getProductsShows()));
            }
        }

        /**
         * home new recommend
         */
        List<IndexData.TotalShowEntity> news = response.getNewRecommend();
        if (news != null) {
            // As in the activity section, the layout is shown for an empty list, but only the
            // first entry fills the title and the grid.
            centerLayout2.setVisibility(View.VISIBLE);
            if (news.size() > 0) {
                newRecommendTitle.setText("" + news.get(0).getName());
                newRecommendGrid.setAdapter(new IndexContainerAdapter((BaseActivity) getActivity(), news.get(0).getProductsShows()));
            }
        }
    }

    @Override
    public void onFailure(Request request, Exception e) {

    }

    @Override
    public void onFinish() {
        // Ends the pull-to-refresh state when a request finishes, including a request started from
        // onResume.
        ptrLayout.refreshComplete();
    }
}
