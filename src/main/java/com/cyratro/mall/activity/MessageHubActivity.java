/*
 * Loads the message hub once while the view is built and shows each message as a row of title,
 * time and content. The model's messages are copied into maps, which a SimpleAdapter binds to the
 * row's text views. Until rows arrive, the list shows its empty view.
 */
package com.cyratro.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.cyratro.mall.R;
import com.cyratro.mall.bean.MessageHub;
import com.cyratro.mall.custom.TitleBuilder;
import com.cyratro.mall.model.MessageHubModel;
import com.cyratro.mall.model.impl.MessageHubModelImpl;
import com.cyratro.mall.model.listener.OnMessageHubListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.zcg.lib.base.BaseActivity;
import okhttp3.Request;

/**
 * 消息中心
 */
public class MessageHubActivity extends BaseActivity {

    private ListView messageList;
    private MessageHubModel model;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_hub);
        model = new MessageHubModelImpl();
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("消息中心").setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        messageList = (ListView) findViewById(R.id.lv_message_hub);
        // ListView shows this view while it has no adapter or the adapter is empty. It therefore
        // covers both the wait for the load and a hub with no messages.
        messageList.setEmptyView(findViewById(R.id.tv_message_hub_empty));
        model.loadMessageHub(new OnMessageHubListener() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(MessageHub messageHub) {
                // One map per message, keyed by the column names the adapter reads.
                List<Map<String, String>> rows = new ArrayList<>();
                for (MessageHub.MessageData message : messageHub.getMessages()) {
                    Map<String, String> row = new HashMap<>();
                    row.put("title", message.getTitle());
                    row.put("time", message.getTime());
                    row.put("content", message.getContent());
                    rows.add(row);
                }
                // The from keys and to ids pair up by position: title goes to
                // tv_item_message_title, time to the time view and content to the content view. A
                // new load replaces the adapter rather than updating it.
                messageList.setAdapter(new SimpleAdapter(getActivity(), rows, R.layout.item_message_hub,
                        new String[]{"title", "time", "content"},
                        new int[]{R.id.tv_item_message_title, R.id.tv_item_message_time, R.id.tv_item_message_content}));
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onFinish() {
                // Paired with the showLoading in onStart.
                hideLoading();
            }
        });
    }

    @Override
    public void initListener() {
    }
}
