/*
 * Shows a paged, sortable product list for one of four sources picked by the "type_api" value in
 * the incoming bundle: a category, a brand, a search keyword, or a home-page category with a
 * header image. initContentView reads the bundle and creates the model for that source, and
 * initView builds the views and makes the first loadShops call. The model answers through
 * onSuccess and onFinish for shop pages, and through onSuccess(CategoryScreen) for filter options.
 * Sort tabs, the price tab, the filter drawer and pull-to-refresh all clear nextPage and call
 * loadShops again, while load-more keeps it. An empty nextPage marks a first page, so loadShops
 * drops the adapter and onSuccess builds a new one instead of appending.
 */
package com.cyratro.mall.activity;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.ListAdapter;
import com.cyratro.mall.bean.Brand;
import com.cyratro.mall.bean.CategoryScreen;
import com.cyratro.mall.bean.CategoryType;
import com.cyratro.mall.bean.ShopList;
import com.cyratro.mall.custom.HidingScrollListener;
import com.cyratro.mall.custom.TitleBuilder;
import com.cyratro.mall.model.BrandModel;
import com.cyratro.mall.model.CategoryModel;
import com.cyratro.mall.model.impl.BrandModelImpl;
import com.cyratro.mall.model.impl.CategoryModelImpl;
import com.cyratro.mall.model.listener.OnScreenListener;
import com.cyratro.mall.model.listener.OnShopListListener;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.custom.FlowLayout;
import io.zcg.lib.custom.recyclerview.XRecyclerView;
import io.zcg.lib.glide.ImageLoader;
import io.zcg.lib.glide.ImageLoaderUtil;
import io.zcg.lib.glide.transform.GlideRoundTransform;
import io.zcg.lib.swap.SwapHandle;
import io.zcg.lib.util.DensityUtil;
import io.zcg.lib.util.JsonUtil;
import io.zcg.lib.util.LogUtil;
import io.zcg.lib.util.ScreenUtil;
import io.zcg.lib.util.ToastUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ListActivity extends BaseActivity implements View.OnClickListener, OnScreenListener, OnShopListListener {

    //从上个页面读取的参数,最终提交到后台的参数
    private CategoryModel categoryModel;
    private BrandModel brandModel;
    private CategoryType.CategoryTypeDateChild categoryChild;   //上个页面传过来的对象
    private Brand.BrandDateChild brandChild;
    /**
     * The list the adapter shows. It is taken from the first page's reply, and each later page is
     * appended to it in onSuccess.
     */
    private List<ShopList.Shops> shops;
    /**
     * Filter groups from the server; null until the filter reply arrives. Tag views in the drawer
     * point into it by "group,item" indices, and the select flags stored here are what
     * buildScreenJson reads.
     */
    List<CategoryScreen.ScreenData> screenDatas;

    //标题栏定义
    private TitleBuilder titleBuilder;

    //RecyclearView及适配器
    private XRecyclerView contentView;
    private ListAdapter adapter;

    private LinearLayout animLayout;

    //定义侧滑
    private DrawerLayout drawerLayout;

    //选项卡布局
    private TextView chooseTab;
    private LinearLayout tabLayout;
    private TextView newTab;
    private TextView hotTab;
    private TextView saleTab;
    private LinearLayout priceTab;
    private ImageView priceIcon;

    //侧拉筛选布局
    private LinearLayout screenLayout;
    private TextView resetButton;
    private TextView okButton;

    //排序
    private final int TAG_NEW = 0x01;
    private final int TAG_HOT = 0x02;
    private final int TAG_SALE = 0x03;

    //价格排序
    private final int PRICE_NORMAL = 0x01;
    private final int PRICE_DOWN = 0x04;
    private final int PRICE_UP = 0x05;

    //传值
    int sortType = 1;                 //排序方式（1:默认,2:人气,3:销量,4,价格(从低到高),5,价格(从高到低)
    private int priceState = PRICE_NORMAL;     //价格状态
    /**
     * Page cursor from the last reply. When it is null or empty, the next loadShops starts over at
     * the first page.
     */
    String nextPage = null;

    /**
     * Stays 0 when the bundle has no "type_api" entry, because getInt returns 0 for a missing key.
     */
    private int type = 0;            //决定加载类型的int

    /**
     * Null until the drawer's OK button is pressed. After that, the same JSON goes with every
     * later load, including refresh and load-more.
     */
    String screenJson = null;          //最终提交上去的Json

    //初始化参数
    public static final int TYPE_CATEGORY = 0x64;   //从分类页面跳转过来
    public static final int TYPE_BRAND = 0x65;  //从品牌页面跳转过来
    public static final int TYPE_SEARCH = 0x66;         //从搜索页请求过来
    public static final int TYPE_INDEX = 0x67;              //从首页跳转过来

    private String searchKeywords = null;           //搜索关键字
    /**
     * The home-page source needs both indexCatId and indexImage to be non-null, or loadShops sends
     * no request for it.
     */
    private String indexCatId = null;
    private String indexImage = null;
    private String indexTitle = null;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_list);
        Bundle bundle = SwapHandle.getBundle(getActivity());
        type = bundle.getInt("type_api");
        // A missing source type closes the page. A non-zero value that matches none of the four
        // constants leaves every source field null, so loadShops then requests nothing.
        if(type == 0) {
            ToastUtil.getInstance().show("格式错误");
            closeActivity();
        } else if(type == TYPE_CATEGORY){
            categoryModel = new CategoryModelImpl();
            categoryChild = (CategoryType.CategoryTypeDateChild) bundle.getSerializable("category_type_child");
        } else if(type == TYPE_BRAND) {
            brandModel = new BrandModelImpl();
            // The brand object is read under the same key as the category object; only the cast
            // differs.
            brandChild = (Brand.BrandDateChild) bundle.getSerializable("category_type_child");
            LogUtil.debug("brand id",brandChild.getId());
        }else if(type == TYPE_SEARCH) {
            categoryModel = new CategoryModelImpl();
            searchKeywords = bundle.getString("search_keywords");
        }else if(type == TYPE_INDEX) {
            categoryModel = new CategoryModelImpl();
            indexCatId = bundle.getString("index_catid");
            indexImage = bundle.getString("index_image");
            indexTitle = bundle.getString("index_title");
        }
    }

    @Override
    public void initView() {
        titleBuilder = new TitleBuilder(this)
                .setTitleText("商品列表")
                .setBackClickListener(backListener);
        animLayout = (LinearLayout) this.findViewById(R.id.ll_list_anim_layout);
        priceTab = (LinearLayout) this.findViewById(R.id.ll_list_tab_price);
        newTab = (TextView) this.findViewById(R.id.tv_list_tab_new);
        hotTab = (TextView) this.findViewById(R.id.tv_list_tab_hot);
        saleTab = (TextView) this.findViewById(R.id.tv_list_tab_sale);
        tabLayout = (LinearLayout) this.findViewById(R.id.ll_list_tab);
        screenLayout = (LinearLayout) this.findViewById(R.id.ll_list_screen_layout);
        resetButton = (TextView) this.findViewById(R.id.tv_list_screen_reset);
        okButton = (TextView) this.findViewById(R.id.tv_list_screen_ok);
        priceIcon = (ImageView) this.findViewById(R.id.iv_list_price_sort);
        drawerLayout = (DrawerLayout) this.findViewById(R.id.dl_list_layout);
        chooseTab = (TextView) this.findViewById(R.id.tv_list_tab_choose);
        contentView = (XRecyclerView) findViewById(R.id.rv_list_content);

        // Locked closed, so the user cannot swipe the filter drawer open; it opens only through
        // openDrawer in onClick.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //加载更多的进度样式
        contentView.setLoadingMoreProgressStyle(5);

        //从首页跳转过来时添加头部图片
        if(indexImage != null) {
            // The header is half the screen width tall, e.g. 540 px on a 1080 px wide screen. The
            // negative 8dp side margins push it out over the 8dp side padding set on the list
            // below.
            ImageView headImage = new ImageView(getActivity());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout
                    .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenWidth(getActivity()) * 0.5));
            layoutParams.setMargins(-DensityUtil.dip2px(getActivity(), 8), 0, -DensityUtil.dip2px(getActivity(), 8), 0);
            headImage.setLayoutParams(layoutParams);
            headImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .setTransformation(new GlideRoundTransform(getActivity()))
                    .setUrl(indexImage)
                    .setImageView(headImage)
                    .build();
            ImageLoaderUtil.getInstance().load(getActivity(), imageLoader);
            contentView.addHeaderView(headImage);
            contentView.setPadding(DensityUtil.dip2px(getActivity(), 8), DensityUtil.dip2px(getActivity(), 48), DensityUtil.dip2px(getActivity(), 8), 0);
            if(!TextUtils.isEmpty(indexTitle)) titleBuilder.setTitleText(""+indexTitle);
        }
        // The first load happens here, after every view is found, because loadShops may hide
        // chooseTab or tabLayout.
        loadShops(sortType,screenJson);
    }

    @Override
    public void initListener() {
        newTab.setOnClickListener(this);
        newTab.setTag(TAG_NEW);
        hotTab.setOnClickListener(this);
        hotTab.setTag(TAG_HOT);
        saleTab.setOnClickListener(this);
        saleTab.setTag(TAG_SALE);
        priceTab.setOnClickListener(this);
        chooseTab.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // Refresh clears nextPage so loadShops restarts from page one. Load-more keeps the cursor
        // that the last onSuccess stored.
        contentView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                nextPage = null;
                loadShops(sortType,screenJson);
            }

            @Override
            public void onLoadMore() {
                loadShops(sortType,screenJson);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_list_tab_new:
            case R.id.tv_list_tab_hot:
            case R.id.tv_list_tab_sale:
                highlightTab((TextView) v);
                // Choosing a text tab leaves price sorting, so the price icon and its cycle go
                // back to the start.
                priceIcon.setImageResource(R.drawable.list_price_normal);
                priceState = PRICE_NORMAL;
                // The tag was set in initListener, so this gives 1, 2 or 3.
                sortType = (Integer) v.getTag();
                // Clearing the cursor makes loadShops discard the current list and adapter, so the
                // new sort starts at page one.
                nextPage = null;
                showLoading();
                loadShops(sortType,screenJson);
                break;
            case R.id.ll_list_tab_price:
                // Greys all three text tabs. The price tab is shown as active through its icon
                // only.
                highlightTab(null);
                // Each click advances the price cycle: normal to 4 (low to high), 4 to 5 (high to
                // low), then 5 back to 1. Code 1 is the same as the default sort.
                if(priceState == PRICE_NORMAL) {
                    priceIcon.setImageResource(R.drawable.list_pricedown_highligh);
                    priceState = PRICE_DOWN;
                    ToastUtil.getInstance().show("价格从低到高");
                } else if(priceState == PRICE_DOWN) {
                    priceIcon.setImageResource(R.drawable.list_priceup_highligh);
                    priceState = PRICE_UP;
                    ToastUtil.getInstance().show("价格从高到低");
                } else if(priceState == PRICE_UP) {
                    priceIcon.setImageResource(R.drawable.list_price_normal);
                    priceState = PRICE_NORMAL;
                    ToastUtil.getInstance().show("正常价格排序");
                }
                sortType = priceState;
                nextPage = null;
                showLoading();
                loadShops(sortType,screenJson);
                break;
            case R.id.tv_list_tab_choose:
                // The drawer opens only once filter options have arrived with at least one group.
                // Only the category source ever requests them.
                if(screenDatas != null && screenDatas.size() > 0) {
                    drawerLayout.openDrawer(Gravity.END);
                } else {
                    ToastUtil.getInstance().show("暂无筛选条件");
                }
                break;
            case R.id.tv_list_screen_reset:
                // Reset only clears the marks and redraws the drawer. The list keeps using
                // screenJson until OK is pressed.
                resetScreen();
                break;
            case R.id.tv_list_screen_ok:
                // Builds the JSON from the current selections and reloads from page one, keeping
                // the current sortType.
                screenJson = buildScreenJson();
                nextPage = null;
                showLoading();
                loadShops(sortType,screenJson);
                drawerLayout.closeDrawers();
                break;
        }
    }

    private void highlightTab(TextView v) {
        newTab.setTextColor(getResources().getColor(R.color.font_color_grey));
        hotTab.setTextColor(getResources().getColor(R.color.font_color_grey));
        saleTab.setTextColor(getResources().getColor(R.color.font_color_grey));
        // Passing null leaves all three tabs grey, which is how the price tab uses it.
        if(v != null)   v.setTextColor(getResources().getColor(R.color.colorAccent2));
    }

    /**
     * 渲染筛选数据
     */
    private void renderScreens(List<CategoryScreen.ScreenData> screenDatas) {
        // Each tag is a quarter of the screen width minus 8dp, e.g. 1080 / 4 - 24 = 246 px at
        // density 3. All tags share one LayoutParams instance.
        final int itemWidth = ScreenUtil.getScreenWidth(getActivity()) / 4 - DensityUtil.dip2px(getActivity(),8);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, DensityUtil.dip2px(getActivity(),8),DensityUtil.dip2px(getActivity(),8),0);
        for(int i=0; i < screenDatas.size(); i++) {
            // Each group inflates one title plus a FlowLayout that holds its tags.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_list_screen_view, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_item_list_screen_title);
            FlowLayout flowLayout = (FlowLayout) view.findViewById(R.id.fl_item_list_screen_content);
            textView.setText("" + screenDatas.get(i).getName());
            //开始渲染tag
            for(int ii = 0; ii < screenDatas.get(i).getScreenList().size(); ii++) {
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_screen_tag,null);
                TextView tag = (TextView) inflate.findViewById(R.id.tv_item_screen_tags);
                tag.setText(screenDatas.get(i).getScreenList().get(ii).getValue());
                // The tag stores "group,item", e.g. "1,3" for the fourth value of the second
                // group. screenTagListener splits it back into indices.
                tag.setTag(i+","+ii);
                tag.setLayoutParams(params);
                tag.setOnClickListener(screenTagListener);
                flowLayout.addView(inflate);
            }
            // Groups are appended to the drawer, so redrawing needs removeAllViews first, as
            // resetScreen does.
            screenLayout.addView(view);
        }
    }

    //标题栏返回
    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_topbar_back:
                    closeActivity();
                    break;
            }
        }
    };

    //处理筛选点击
    private View.OnClickListener screenTagListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Toggles the view's selected state and the model's select flag together so the two
            // stay in step. Only the model flag reaches the server JSON.
            String tag = (String) v.getTag();
            String[] split = tag.split(",");
            if(v.isSelected()) {
                v.setSelected(false);
                screenDatas.get(Integer.valueOf(split[0])).getScreenList().get(Integer.valueOf(split[1])).setSelect(false);
            } else {
                v.setSelected(true);
                screenDatas.get(Integer.valueOf(split[0])).getScreenList().get(Integer.valueOf(split[1])).setSelect(true);
            }
        }
    };

    /**
     * 向上移出标题栏的动画
     */
    public void hideTitleBar() {
        // Slides the layout up by the title bar height so the bar leaves the screen. No duration
        // is set here, unlike showTitleBar().
        animLayout.animate()
                .translationY(-titleBuilder.getRootView().getHeight())
                .setInterpolator(new AccelerateInterpolator(2));
    }

    /**
     * 恢复标题栏位置的动画
     */
    public void showTitleBar() {
        // Brings the layout back to 0 over 300 ms. onSuccess also calls it for every first page,
        // so a new list starts with the title bar visible.
        animLayout.animate()
                .translationY(0)
                .setInterpolator(new AccelerateInterpolator(2))
                .setDuration(300);
    }

    /**
     * 网络请求
     * @param type 排序方式
     * @param screen 筛选的Json
     */
    private void loadShops(int type, String screen) {
        //清空后台返回数据的List
        if(TextUtils.isEmpty(nextPage)) {
            if(shops != null) shops.clear();
            adapter = null;
        }
        // The source checks are separate ifs, but initContentView fills the fields of one source
        // only. The parameter "type" here is the sort code, sent as a string such as "4".
        if(categoryChild != null) {
            categoryModel.loadCategoryShops(categoryChild.getCatId(), "" + type, nextPage,screen, this);
            // Filter options are requested only while screenDatas is null. A reply without a list
            // leaves it null, so the next load asks again.
            if(screenDatas == null) categoryModel.loadScreenOptions(categoryChild.getCatId(), this);
        }
        //品牌跳转过来的
        if(brandChild != null) {
            // The brand and search sources get no filter drawer.
            chooseTab.setVisibility(View.GONE);
            brandModel.loadBrandShops(brandChild.getId(), "" + type, nextPage,screen, this);
        }
        //从搜索页面跳转
        if(searchKeywords != null) {
            chooseTab.setVisibility(View.GONE);
            categoryModel.searchShops(searchKeywords, "" + type, nextPage,screen, this);
        }
        //从首页跳转过来
        if(indexCatId != null && indexImage != null) {
            // The home-page source hides the whole tab bar, so its sort code stays at the default
            // of 1.
            tabLayout.setVisibility(View.GONE);
            categoryModel.loadCategoryShops(indexCatId, ""+type, nextPage,screen,this);
        }
    }

    /**
     * 创建筛选栏选中的字符串
     */
    private String buildScreenJson() {
        // Goes through every selected value and sorts it by its group's flag. Brand and area ids
        // are joined with "_". Attribute values are grouped by group id in insertion order.
        CategoryScreen.PostScreen postScreen = new CategoryScreen.PostScreen();
        //创建给map使用的StringBuilder
        StringBuilder brandStringBuilder = new StringBuilder();
        StringBuilder areaStringBuilder = new StringBuilder();
        StringBuilder attrStringBuilder = new StringBuilder();
        Map<String,String> attrMap = new LinkedHashMap<>();
        for(int i=0; i < screenDatas.size(); i++) {
            String flag = screenDatas.get(i).getFlag();
            String name = screenDatas.get(i).getId();
            for(int ii=0; ii < screenDatas.get(i).getScreenList().size(); ii++) {
                CategoryScreen.ScreenStringData data = screenDatas.get(i).getScreenList().get(ii);
                if(data.isSelect()) {
                    if(TextUtils.equals(flag,"brandList")) {
                        // Selected ids 12 and 15 build "12_15_", and the trailing "_" is trimmed
                        // below to give "12_15".
                        brandStringBuilder.append(data.getId()).append("_");
                    } else if(TextUtils.equals(flag,"areaList")) {
                        areaStringBuilder.append(data.getId()).append("_");
                    } else if(TextUtils.equals(flag,"attrList")) {
                        // The first selected value of a group starts a new builder. Further values
                        // of the same group are appended with "_", so "Red" then "Blue" store
                        // "Red_Blue" under that group id.
                        if(!attrMap.containsKey(name)){
                            attrStringBuilder = new StringBuilder();
                            attrMap.put(name, attrStringBuilder.append(data.getValue()).toString());
                        }else{
                            attrMap.put(name, attrStringBuilder.append("_").append(data.getValue()).toString());
                        }
                    }
                }
            }
        }
        // An empty bucket leaves its field on PostScreen unset instead of sending an empty string.
        if(!TextUtils.isEmpty(brandStringBuilder.toString())){
            postScreen.setBrandList(brandStringBuilder.toString().endsWith("_")?
                    brandStringBuilder.toString().substring(0,brandStringBuilder.toString().length()-1):"");
        }
        if(!TextUtils.isEmpty(areaStringBuilder.toString())){
            postScreen.setAreaList(areaStringBuilder.toString().endsWith("_")?
                    areaStringBuilder.toString().substring(0,areaStringBuilder.toString().length()-1):"");
        }
        if(attrMap.size()!=0) postScreen.setMap(attrMap);
        // The PostScreen is serialised with the shared Gson instance, and the result becomes
        // screenJson when OK is pressed.
        String json = JsonUtil.getGson().toJson(postScreen);
        LogUtil.debug("screenJsonResult",json);
        return json;
    }


    /**
     * 恢复原始状态
     */
    private void resetScreen() {
        // The old tag views hold their own selected state, so they are removed and redrawn from
        // the cleared model.
        screenLayout.removeAllViews();
        for(int i=0; i < screenDatas.size(); i++) {
            for(int ii=0; ii < screenDatas.get(i).getScreenList().size(); ii++) {
                screenDatas.get(i).getScreenList().get(ii).setSelect(false);
            }
        }
        renderScreens(screenDatas);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shows the loader only before the first page has arrived, since shops stays null until
        // then.
        if(shops == null) showLoading();      //没有加载出来商品的加入加载动画
    }

    /**
     * 分类传递过来的BaseData请求成功
     * @param baseData 服务器返回Bean
     */
    @Override
    public void onSuccess(ShopList baseData) {
        // A null adapter means a first page, either the very first load or one restarted by
        // loadShops.
        if(adapter == null) {
            showTitleBar();
            shops = baseData.getShopData();
            // If the reply has no shop list, the loader is hidden at once and the adapter gets
            // null.
            if(shops == null) hideLoading();
            adapter = new ListAdapter(this, shops);
            contentView.setAdapter(adapter);
            // The title bar hide-on-scroll is skipped for the home page source, which has its own
            // header image. The listener of an earlier first page goes first, so only one reacts.
            contentView.clearOnScrollListeners();
            if(indexCatId == null) contentView.addOnScrollListener(new HidingScrollListener() {
                @Override
                public void onHide() {
                    ListActivity.this.hideTitleBar();
                }

                @Override
                public void onShow() {
                    ListActivity.this.showTitleBar();
                }
            });
        } else {
            // Appends the next page at the end of the same list and hands it back to the adapter.
            shops.addAll(shops.size(), baseData.getShopData());
            adapter.setShops(shops);
        }
        // Only a reply that reports more pages stores a new cursor. Otherwise load-more is turned
        // off, and nextPage keeps its old value until a tab, refresh or OK clears it.
        if(baseData.getHasNext()) {
            nextPage = baseData.getNextPage();
            contentView.setLoadingMoreEnabled(true);
        } else {
            contentView.setLoadingMoreEnabled(false);
        }
    }

    @Override
    public void onFailure(Request request, Exception e) {
        hideLoading();
    }

    @Override
    public void onFinish() {
        // Ends both the refresh and the load-more indicators, whichever one started the request.
        hideLoading();
        contentView.refreshComplete();
        contentView.loadMoreComplete();
    }

    @Override
    public void onScreenStart() {

    }

    /**
     * 请求筛选的信息
     */
    @Override
    public void onSuccess(CategoryScreen responseData) {
        // Storing the list stops repeat filter requests and enables the filter drawer. A reply
        // without a list leaves both as they were.
        screenDatas = responseData.getScreenDatas();
        if(screenDatas != null) renderScreens(screenDatas);
    }

    /**
     * The filter request's start, failure and finish need no change to the screen. After a failure
     * screenDatas stays null, so the next loadShops asks again.
     */
    @Override
    public void onScreenFailure(Request request, Exception e) {

    }

    @Override
    public void onScreenFinish() {

    }
}
