package com.cylerix.com.pojo;

/**
 * Answer to SEARCHRECORD. The vendor list only checks that the call succeeded.
 */
public class SearchResponse extends BaseResponse {

}
