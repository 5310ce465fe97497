/*
 * Gson model of one page of comments: each CommentData maps user_name, content, comment_rank and
 * add_time onto name, content, commentRank and time, all kept as text.
 */
package com.cyratro.mall.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of a product's comments.
 */
public class Comment extends BaseBean {
    @SerializedName("list")
    private List<CommentData> list;

    public List<CommentData> getList() {
        return list;
    }

    /**
     * commentRank is the rating from 1 to 5 as text.
     */
    public static class CommentData extends BaseBean {
        @SerializedName("user_name")
        private String name;
        @SerializedName("content")
        private String content;
        /**
         * Kept as text; a caller that needs a number must parse it.
         */
        @SerializedName("comment_rank")
        private String commentRank;
        /**
         * Kept exactly as sent; nothing here formats it.
         */
        @SerializedName("add_time")
        private String time;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getCommentRank() {
            return commentRank;
        }

        public String getTime() {
            return time;
        }
    }
}
