/*
 * Holds the link and title copied from a custom entity. There are no setters, so both values stay
 * as from built them.
 */
package com.teldevia.passenger.module.vo;

import com.teldevia.passenger.data.entity.CustomEntity;

public class CustomVo {
    private String linkUrl;//链接
    private String title;//标题

    public static CustomVo from(CustomEntity customEntity){
        CustomVo customVo = new CustomVo();
        customVo.linkUrl = customEntity.getLinkUrl();
        customVo.title = customEntity.getTitle();

        return customVo;
    }


    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }
}
