/*
 * Filled through setters and serialized by Gson as the JSON body. Boxed fields stay null until
 * set. pageIndex and pageSize are primitives, so they are always sent, as 0 by default.
 */
package com.syriza.finzg19f9.net.common.dto;

/**
 * Body of the street list request. A field left null is not sent, so the backend does not
 * filter by it.
 */
public class SearchScenicSpotDto {
    private Boolean userUpload;
    private String keyword;
    private String tag;
    private Boolean international;
    private Long countryId;
    private int pageIndex;
    private int pageSize;

    /**
     * Takes a primitive, so once called the field holds true or false and cannot be reset to null
     * here.
     */
    public void setUserUpload(boolean userUpload) {
        this.userUpload = userUpload;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
