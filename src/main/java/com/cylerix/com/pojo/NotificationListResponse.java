/*
 * Carries the notification list: data is a list of entries, each with title, message and added
 * date as text, read only through getters.
 */
package com.cylerix.com.pojo;

import java.util.List;

/**
 * Answer to GETNOTIFICATION. addedDate is "yyyy-MM-dd..." as FormatedDate reads it.
 */
public class NotificationListResponse extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String title;
        /**
         * This message belongs to the entry and is separate from the envelope's message in
         * BaseResponse.
         */
        private String message;
        private String addedDate;

        public String getTitle() { return title; }

        public String getMessage() { return message; }

        public String getAddedDate() { return addedDate; }
    }
}
