package com.syriza.finzg19f9.net.common.vo;

/**
 * A scenic spot of the street lists, opened in WebActivity42 by its URL.
 */
public class ScenicSpotVO {
    private String title;
    private String url;
    private boolean vip;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVip() {
        return vip;
    }
}
