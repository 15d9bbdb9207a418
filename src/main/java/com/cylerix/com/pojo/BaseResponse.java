package com.cylerix.com.pojo;

/**
 * The envelope every answer shares: status is "Success" when the request was served, else message
 * says why.
 */
public class BaseResponse {

    private String status;
    private String message;

    public String getStatus() { return status; }

    public String getMessage() { return message; }
}
