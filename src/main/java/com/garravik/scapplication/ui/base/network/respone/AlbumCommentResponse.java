/*
 * Holds a list of comments, each a CommentDetail with an id, a uid, two long timestamps, the
 * commenting user and an op_data payload. The user is a UserBean that wraps an id and the shared
 * UserDataBean profile. op_data holds the message text, a like count and the zan flag. To reach
 * the text or the profile, code goes from result to a CommentDetail, then to op_data or user, then
 * to user_data. Any link in that chain is null until set.
 */
package com.garravik.scapplication.ui.base.network.respone;

import com.garravik.scapplication.ui.base.network.model.UserDataBean;

import java.util.List;

public class AlbumCommentResponse extends BaseResponse {

    /**
     * getResult returns this stored list itself, not a copy.
     */
    private List<CommentDetail> result;

    public List<CommentDetail> getResult() {
        return result;
    }

    public void setResult(List<CommentDetail> result) {
        this.result = result;
    }

    public static class CommentDetail {

        private long id;
        private long uid;
        private long created_at;
        private long updated_at;
        /**
         * user and op_data both start null. For a comment built without them,
         * getUser().getUser_data() or getOp_data().getMessage() throws NullPointerException.
         */
        private UserBean user;
        private OpDataBean op_data;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public long getCreated_at() {
            return created_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public long getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(long updated_at) {
            this.updated_at = updated_at;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public OpDataBean getOp_data() {
            return op_data;
        }

        public void setOp_data(OpDataBean op_data) {
            this.op_data = op_data;
        }

        public static class UserBean {

            private long id;
            private UserDataBean user_data;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public UserDataBean getUser_data() {
                return user_data;
            }

            public void setUser_data(UserDataBean user_data) {
                this.user_data = user_data;
            }
        }

        public static class OpDataBean {

            private String message;
            /**
             * like_count and zan are separate fields, and setting zan leaves like_count unchanged.
             * Code that toggles zan must adjust the count itself to keep the two consistent.
             */
            private int like_count;
            private boolean zan;

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public int getLike_count() {
                return like_count;
            }

            public void setLike_count(int like_count) {
                this.like_count = like_count;
            }

            public boolean isZan() {
                return zan;
            }

            public void setZan(boolean zan) {
                this.zan = zan;
            }
        }
    }
}
