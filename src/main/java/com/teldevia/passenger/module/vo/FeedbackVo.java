/*
 * A read-only copy of one feedback item's status, creation time, title, content and reply, filled
 * once by from from the entity's getters.
 */
package com.teldevia.passenger.module.vo;

import com.teldevia.passenger.data.entity.FeedbackEntity;

public class FeedbackVo {

    private int status;
    private long createTime;
    private String title;
    private String content;
    private String replyContent;

    /**
     * Needs a non-null entity. Each string is copied as is, null included, so getReplyContent
     * returns null when the entity has no reply text.
     */
    public static FeedbackVo from(FeedbackEntity feedbackEntity){
        FeedbackVo feedbackVo = new FeedbackVo();
        feedbackVo.status = feedbackEntity.getStatus();
        feedbackVo.createTime = feedbackEntity.getCreateTime();
        feedbackVo.title = feedbackEntity.getTitle();
        feedbackVo.content = feedbackEntity.getContent();
        feedbackVo.replyContent = feedbackEntity.getReplyContent();
        return feedbackVo;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
