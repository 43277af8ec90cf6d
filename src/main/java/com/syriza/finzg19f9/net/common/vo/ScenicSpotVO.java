/*
 * Read-only spot filled by Gson from the JSON fields title, url and vip; vip is false when absent.
 */
package com.syriza.finzg19f9.net.common.vo;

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
