package com.cylerix.com.pojo;

/**
 * Answer to SEARCHRECORD. The vendor list only checks that the call succeeded.
 */
public class SearchResponse {

    private String status;
    private String message;

    public String getStatus() { return status; }

    public String getMessage() { return message; }
}
