/*
 * Gson target for one page of comments. Total is formatted as the comment count, while Comments
 * holds only this page's entries. Time is kept as the server's text.
 */
package com.ixririo.videoplay.dto;

import java.util.List;

/**
 * 视频评论（一页）
 */
public class MediaCommentsDTO {
    private int Total;
    private List<Comment> Comments;

    public int getTotal() {
        return Total;
    }

    public List<Comment> getComments() {
        return Comments;
    }

    public static class Comment {
        private String UserName;
        private String Content;
        private String Time;

        public String getUserName() {
            return UserName;
        }

        public String getContent() {
            return Content;
        }

        public String getTime() {
            return Time;
        }
    }
}
