/*
 * Gson model of the message list: the list key gives MessageData entries with a title, content and
 * an add_time kept as text.
 */
package com.cyratro.mall.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The member's messages, newest first.
 */
public class MessageHub extends BaseBean {
    /**
     * Null if the reply has no list key.
     */
    @SerializedName("list")
    private List<MessageData> messages;

    public List<MessageData> getMessages() {
        return messages;
    }

    public static class MessageData extends BaseBean {
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;
        /**
         * add_time is stored as time.
         */
        @SerializedName("add_time")
        private String time;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
