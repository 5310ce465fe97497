/*
 * Shows the user's followed goods in a paged XRecyclerView, with an edit mode for deleting
 * selected entries. CollectionModelImpl reports each page to onSuccess(CollectionBean) and the end
 * of a load to onCollectionFinish. nextPage holds the cursor for the next request and is null for
 * the first page. Pull-to-refresh clears both nextPage and the adapter so the next result rebuilds
 * the list, while load-more reuses the cursor. Deleting sends the selected goods ids to
 * editCollection, and its onSuccess(BaseBean) reloads from the first page.
 */
package com.cyratro.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.CollectionAdapter;
import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.bean.CollectionBean;
import com.cyratro.mall.custom.TitleBuilder;
import com.cyratro.mall.model.impl.CollectionModelImpl;
import com.cyratro.mall.model.listener.OnCollectionListener;
import com.cyratro.mall.model.listener.OnEditCollectionListener;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.custom.recyclerview.XRecyclerView;
import io.zcg.lib.util.JsonUtil;
import io.zcg.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注Activity
 */
public class CollectionActivity extends BaseActivity implements View.OnClickListener,OnCollectionListener,OnEditCollectionListener {

    TitleBuilder titleBuilder;
    XRecyclerView recyclerView;
    TextView deleteButton;
    private ImageView emptyView;

    private CollectionModelImpl model;
    private List<CollectionBean.CollectGoodsListEntity> collections;

    CollectionAdapter adapter;
    /**
     * This is the cursor from the last page that reported more results; null asks for the first
     * page.
     */
    String nextPage = null;

    //是否是编辑状态
    boolean isEditMode = false;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_collection);

        model = new CollectionModelImpl();

        // The spinner shown here is hidden in onCollectionFinish when a load ends.
        showLoading();
    }

    @Override
    public void initView() {
        titleBuilder = new TitleBuilder(this)
                .setTitleText("我的关注")
                .setBackClickListener(titleClickListener)
                .setRightText("编辑")
                .setRightClickListener(titleClickListener);
        recyclerView = (XRecyclerView) findViewById(R.id.rv_collection);
        deleteButton = (TextView) findViewById(R.id.tv_collection_delete);
        emptyView = (ImageView) this.findViewById(R.id.iv_view_empty_src);
        emptyView.setImageResource(R.drawable.empty_collect_view);

        loadCollections();

    }

    @Override
    public void initListener() {
        deleteButton.setOnClickListener(this);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing the adapter makes the next onSuccess create a new adapter and replace
                // collections instead of adding to them.
                nextPage = null;
                adapter = null;
                loadCollections();
            }

            @Override
            public void onLoadMore() {
                // Uses the cursor stored by the previous onSuccess.
                loadCollections();
            }
        });


    }

    /**
     * 获取关注列表
     */
    final void loadCollections(){
        model.loadCollections(nextPage, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.tv_collection_delete:
                // Collects the goods ids of entries marked selected and sends them as a JSON array
                // string; for example, ids 12 and 15 become ["12","15"].
                final List<String> ids = new ArrayList<>();
                for (int index=0; index<collections.size();index++){
                    if(collections.get(index).isSelected()){

                        ids.add(collections.get(index).getGoodsId());
                    }
                }

                model.editCollection(JsonUtil.getGson().toJson(ids), this);
                LogUtil.error("@@@@@",JsonUtil.getGson().toJson(ids));

                //是否隐藏删除按钮
                if(collections.size() == 0){
                    // This checks the list as it was before the delete, because the server reply
                    // only arrives later through onSuccess(BaseBean).
                    deleteButton.setVisibility(View.GONE);
                }
                break;
        }
    }

    private View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.iv_topbar_back:

                    closeActivity();
                    break;
                case R.id.tv_topbar_right:
                    //点击编辑
                    if(recyclerView.getChildCount()==0){
                        // Returning when no rows are laid out keeps edit mode off for an empty
                        // list.
                        return ;
                    }
                    //判断现在是否是编辑模式，如果是编辑模式，就点击完成，退出编辑模式
                    if(!isEditMode){
                        deleteButton.setVisibility(View.VISIBLE);
                        // Refresh is switched off with this, so onRefresh cannot clear the adapter
                        // that edit mode works on.
                        adapter.setEditMode(true);

                        isEditMode = true;

                        //设置编辑模式下下拉刷新无效
                        recyclerView.setPullRefreshEnabled(false);

                        titleBuilder.setRightText("完成");
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    else{
                        //点击完成
                        deleteButton.setVisibility(View.GONE);
                        // Leaving edit mode restores normal rows, re-enables refresh and sets the
                        // label back to 编辑.
                        adapter.setEditMode(false);

                        isEditMode = false;

                        //退出编辑模式后恢复下拉刷新
                        recyclerView.setPullRefreshEnabled(true);

                        titleBuilder.setRightText("编辑");
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                    break;
            }
        }
    };

    @Override
    public void onCollectionStart() {

    }

    @Override
    public void onSuccess(CollectionBean collectionBean) {
        // A first page, or a reload in edit mode, replaces collections. A further page is appended
        // to the adapter's list, which collections already is, so the delete button sees every page.
        if(adapter == null || isEditMode){
            collections = collectionBean.getCollectGoodsList();
        }
        if(collections!=null && collections.size()>0){
            emptyView.setVisibility(View.GONE);
        }else {
            emptyView.setVisibility(View.VISIBLE);
        }

        //获取列表之后，设置适配器
        if(adapter == null){
            adapter = new CollectionAdapter(this, collectionBean.getCollectGoodsList());
            recyclerView.setAdapter(adapter);
        }else{
            // The reload after a delete also lands here, because a delete does not clear the
            // adapter.
            adapter.updateItems(collectionBean.getCollectGoodsList(),isEditMode);
        }


        // When there is no next page, the old nextPage is kept, but load-more is disabled so it is
        // not requested again.
        if(collectionBean.getHasNext()){
            nextPage = collectionBean.getNextPage();
            recyclerView.setLoadingMoreEnabled(true);
        }
        else{
            recyclerView.setLoadingMoreEnabled(false);
        }

    }

    @Override
    public void onCollectionFailure(Exception e) {

    }

    @Override
    public void onCollectionFinish() {
        // Both indicators are ended because the finished request may have been either a refresh or
        // a load-more.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

        hideLoading();
    }

    @Override
    public void onEditStart() {

    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        // The reload starts again from the first page.
        nextPage = null;
        loadCollections();
    }

    @Override
    public void onFailure(Exception e) {

    }

    @Override
    public void onEditFinish() {

    }
}
