/*
 * Holds one message: a title, content text, a picture reference and a link. All four are strings
 * that stay null until set, and the class holds no logic beyond its getters and setters.
 */
package com.teldevia.passenger.data.entity;

/**
 * 消息entity
 */
public class MessageEntity {

    private String title;
    private String content;
    private String pic;
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
