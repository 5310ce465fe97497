/*
 * Shows a bottom dialog for picking a province, then a city, then a district, with one pager page
 * and one tab per level. Each level's list click reads CityModel through the indexes stored as
 * tags on the province and city lists, trims any deeper pages and tabs, fills the next list and
 * moves the pager to it. When a city has no districts, or a district is picked, the codes and
 * joined names go to the OnCompletedListener and the panel slides down before the dialog
 * dismisses. The background, the close icon and the back key all close through animateOut.
 */
package com.cyratro.mall.custom.chooseview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyratro.mall.R;
import com.cyratro.mall.bean.CityModel;
import com.cyratro.mall.custom.CustomRelativeLayout;

import io.zcg.lib.custom.recyclerview.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class AddressChooseView extends Dialog {

    /**
     * Used as the off-screen y for both slide animations.
     */
    private int screenHeight;

    private RelativeLayout background;
    private CustomRelativeLayout contentLayout;
    TabLayout tabLayout;
    private ImageView closeButton;
    ViewPager viewPager;

    private LayoutInflater inflater;

    AddressChoosePagerAdapter pagerAdapter;
    /**
     * Pages currently in the pager, from one up to three; the click handlers keep it in step with
     * the tabs by removing and adding both together.
     */
    List<View> pages;
    AddressChooseAdapter provinceAdapter, cityAdapter, districtAdapter;

    View firstPage, secondPage, thirdPage;
    Context context;

    public AddressChooseView(Context context) {
        super(context, R.style.DrawerDialog);
        setCanceledOnTouchOutside(true);
        this.context = context;
        setContentView(R.layout.custom_address_choose_view);

        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;

        // Must run before the pager adapter is built, since it creates the pages list that adapter
        // is given.
        initPages();

        background = (RelativeLayout) findViewById(R.id.rl_custom_dialog_choose_bg);
        contentLayout = (CustomRelativeLayout) findViewById(R.id.crl_custom_dialog_choose_layout);
        tabLayout = (TabLayout) findViewById(R.id.tl_custom_address_tab);
        closeButton = findViewById(R.id.iv_custom_address_close);
        viewPager = findViewById(R.id.vp_custom_address_content);

        // The panel's entrance animation waits for its first draw, when its laid-out position is
        // known.
        contentLayout.setOnFirstDrawListener(new FirstDrawListener());
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        pagerAdapter = new AddressChoosePagerAdapter(pages);

        viewPager.setAdapter(pagerAdapter);
        tabLayout.addTab(tabLayout.newTab()
                .setText("请选择"));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);

        bindListeners();
    }

    private void initPages() {
        inflater = LayoutInflater.from(context);
        firstPage = inflater.inflate(
                R.layout.view_address_choose,
                null
        );
        secondPage = inflater.inflate(
                R.layout.view_address_choose,
                null
        );
        thirdPage = inflater.inflate(
                R.layout.view_address_choose,
                null
        );

        final RecyclerView provinceList = firstPage.findViewById(R.id.rv_address_list);
        final RecyclerView cityList = secondPage.findViewById(R.id.rv_address_list);
        final RecyclerView districtList = thirdPage.findViewById(R.id.rv_address_list);

        provinceAdapter = new AddressChooseAdapter(context, CityModel.getInstance().getProvinceNames());
        provinceList.setAdapter(provinceAdapter);
        provinceList.addOnItemTouchListener(new OnRecyclerItemClickListener(provinceList) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int index = vh.getAdapterPosition();
                // A non-null city adapter means a province was already chosen, so the city page
                // and any district page are removed before rebuilding. For example, with three
                // pages, index 2 is dropped first and then index 1, leaving only the province
                // page.
                if (cityAdapter != null) {
                    if (pages.size() == 3) {
                        pages.remove(2);
                        tabLayout.removeTabAt(2);
                    }
                    pages.remove(1);
                    tabLayout.removeTabAt(1);
                }

                String name = CityModel.getInstance().getProvinceNames().get(index);
                cityAdapter = new AddressChooseAdapter(context, CityModel.getInstance().getCityNames(index));

                cityList.setAdapter(cityAdapter);
                // The province index is kept as this list's tag; the city and district handlers
                // read it back as an Integer.
                provinceList.setTag(index);

                provinceAdapter.setSelectedName(name);

                pages.add(secondPage);

                tabLayout.getTabAt(0).setText(name);
                tabLayout.addTab(tabLayout.newTab().setText("请选择"));

                // Both refreshes are needed: the pager picks up the added page, and the province
                // rows redraw their check mark against the new selected name.
                pagerAdapter.notifyDataSetChanged();
                provinceAdapter.notifyDataSetChanged();

                viewPager.setCurrentItem(1);
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
            }
        });

        cityList.addOnItemTouchListener(new OnRecyclerItemClickListener(cityList) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int index = vh.getAdapterPosition();
                // Only a district page, if present, is dropped here; the province and city pages
                // stay.
                if (districtAdapter != null) {
                    if (pages.size() == 3) {
                        pages.remove(2);
                        tabLayout.removeTabAt(2);
                    }
                }

                // Both lookups use the province index stored on the province list and this city's
                // row index.
                List<String> districts = CityModel.getInstance().getDistrictNames((Integer) provinceList.getTag(), index);
                String name = CityModel.getInstance().getCityNames((Integer) provinceList.getTag()).get(index);

                // No districts below this city: the choice is complete
                if (districts == null || districts.size() == 0) {

                    // The result name joins the province and city names with no separator, and the
                    // codes come from the same two indexes.
                    name = CityModel.getInstance().getProvinceNames().get((Integer) provinceList.getTag()) + name;
                    String provinceCode = CityModel.getInstance().getProvinces().get((Integer) provinceList.getTag()).getId();
                    String cityCode = CityModel.getInstance().getProvinces().get((Integer) provinceList.getTag()).getCities().get(index).getId();

                    if (completedListener != null) {
                        // Concatenating with an empty string turns each code into text, so a null
                        // id would arrive as the string "null"; the district code is passed as
                        // null here.
                        completedListener.onCompleted("" + provinceCode, "" + cityCode, null, name);
                    }

                    animateOut();
                    return;
                }

                districtAdapter = new AddressChooseAdapter(context, districts);

                districtList.setAdapter(districtAdapter);
                cityList.setTag(index);

                cityAdapter.setSelectedName(name);

                pages.add(thirdPage);

                tabLayout.getTabAt(1).setText(name);
                tabLayout.addTab(tabLayout.newTab().setText("请选择"));

                pagerAdapter.notifyDataSetChanged();
                cityAdapter.notifyDataSetChanged();

                // The pager moves to the district page just added, which is index 2 because pages
                // now holds three entries.
                viewPager.setCurrentItem(2);
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
            }
        });

        districtList.addOnItemTouchListener(new OnRecyclerItemClickListener(districtList) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int index = vh.getAdapterPosition();

                // The indexes from both tags plus this row locate the district. The full name
                // joins the province, city and district names; for example, province P, city C and
                // district D give "PCD".
                String name = CityModel.getInstance().getDistrictNames((Integer) provinceList.getTag(), (Integer) cityList.getTag()).get(index);
                name = CityModel.getInstance().getProvinceNames().get((Integer) provinceList.getTag()) + CityModel.getInstance().getCityNames((Integer) provinceList.getTag()).get((Integer) cityList.getTag()) + name;

                String provinceCode = CityModel.getInstance().getProvinces().get((Integer) provinceList.getTag()).getId();
                String cityCode = CityModel.getInstance().getProvinces().get((Integer) provinceList.getTag()).getCities().get((Integer) cityList.getTag()).getId();
                String districtCode = CityModel.getInstance().getProvinces().get((Integer) provinceList.getTag()).getCities().get((Integer) cityList.getTag()).getDistricts().get((int) index).getId();

                if (completedListener != null) {
                    completedListener.onCompleted("" + provinceCode, "" + cityCode, "" + districtCode, name);
                }

                // The district's own name, not the joined name, is stored so that it matches the
                // row text.
                districtAdapter.setSelectedName(CityModel.getInstance().getDistrictNames((Integer) provinceList.getTag(), (Integer) cityList.getTag()).get(index));
                districtAdapter.notifyDataSetChanged();

                animateOut();
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
            }
        });

        // The list starts with only the province page; the click handlers above run later, after
        // this list exists.
        pages = new ArrayList<>();
        pages.add(firstPage);
    }

    private void bindListeners() {
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateOut();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateOut();
            }
        });
    }

    /**
     * Slides the panel from its current y to below the screen over 300 ms and dismisses the dialog
     * only when the animation ends, so the slide stays visible.
     */
    public void animateOut() {
        AnimatorSet animatorSet = new AnimatorSet();

        float startX = contentLayout.getY();
        // Adding the panel's height to the screen height puts its top edge past the bottom; with a
        // 1920 px screen and an 800 px panel, the target y is 2720.
        float targetX = screenHeight + contentLayout.getHeight();

        animatorSet.play(
                ObjectAnimator.ofFloat(contentLayout, "y", startX, targetX)
                        .setDuration(300)
        );
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AddressChooseView.this.dismiss();
            }
        });
        animatorSet.start();

        new AddressChooseView(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back-press event starts the close and is consumed; repeated events from a
        // held key, and other keys, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            animateOut();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 首次显示处理
     */
    class FirstDrawListener implements CustomRelativeLayout.OnFirstDrawListener {

        @Override
        public void onFirstDraw(CustomRelativeLayout crl, Canvas canvas) {
            AnimatorSet animatorSet = new AnimatorSet();

            // The panel starts below the screen and rises to the y it was laid out at, read from
            // crl before the animation moves it.
            float startX = screenHeight + contentLayout.getHeight();
            float targetX = crl.getY();

            animatorSet.play(
                    ObjectAnimator.ofFloat(crl, "y", startX, targetX)
                            .setDuration(300)
            );
            animatorSet.start();
        }
    }

    /**
     * 弹窗关闭接口
     */
    public interface OnCompletedListener {
        /**
         * Receives the province and city codes as text, the district code or null when the city
         * had no districts, and the joined place name.
         */
        void onCompleted(String provinceCode, String cityCode, String districtCode, String name);
    }

    private OnCompletedListener completedListener;

    public AddressChooseView setOnCompletedListener(OnCompletedListener listener) {
        this.completedListener = listener;
        return this;
    }
}
