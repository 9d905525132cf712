/*
 * Mutable holder with a plain getter and setter for each field and no checks. AdFixedVO.createFrom
 * copies its four values into the object the views show.
 */
package com.teldevia.view.admanager;

/**
 * An ad or activity from marketing/activity/list: uuid, image url, H5 link and title.
 */
public class AdEntity {

    /**
     * Every field stays null until its setter is called.
     */
    private String uuid;
    private String img;
    private String link;
    private String title;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
