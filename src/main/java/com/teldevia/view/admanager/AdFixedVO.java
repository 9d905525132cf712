package com.teldevia.view.admanager;

/**
 * What a banner or notice bar shows for one ad: title and image, plus the link a click opens and
 * the uuid the click is counted under.
 */
public class AdFixedVO {

    private String uuid;
    private String title;
    private String img;
    private String link;

    public static AdFixedVO createFrom(AdEntity entity) {
        AdFixedVO vo = new AdFixedVO();
        vo.uuid = entity.getUuid();
        vo.title = entity.getTitle();
        vo.img = entity.getImg();
        vo.link = entity.getLink();
        return vo;
    }

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }
}
