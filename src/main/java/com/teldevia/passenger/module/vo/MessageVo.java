/*
 * A read-only copy of a message's title, content, link and picture. The static from method fills
 * it and each getter returns its field unchanged.
 */
package com.teldevia.passenger.module.vo;

import com.teldevia.passenger.data.entity.MessageEntity;

public class MessageVo {
    private String content;//内容
    private String linkUrl;//跳转链接

    public String getLinkUrl() {
        return linkUrl;
    }

    private String pic;//图片

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    private String title;//标题

    public String getContent() {
        return content;
    }

    /**
     * Needs a non-null entity. Each string, null included, is copied without change.
     */
    public static MessageVo from(MessageEntity messageEntity){
        MessageVo messageVo = new MessageVo();
        messageVo.title = messageEntity.getTitle();
        messageVo.content = messageEntity.getContent();
        messageVo.linkUrl = messageEntity.getLinkUrl();
        messageVo.pic = messageEntity.getPic();
        return messageVo;
    }
}
