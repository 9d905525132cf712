/*
 * Pairs a question title with the link to its page; both strings stay null until set.
 */
package com.teldevia.passenger.data.entity;

/**
 * 常见问题entity：标题和 H5 链接。
 */
public class CustomEntity {

    private String title;
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
