/*
 * Holds one feedback entry: a reply status, a creation time, a title, the user's content and the
 * reply text. It is a mutable bean with getters and setters only.
 */
package com.teldevia.passenger.data.entity;

/**
 * 意见反馈entity
 */
public class FeedbackEntity {

    /**
     * An int, so an unset status reads 0, the same value as not replied.
     */
    private int status; // 0 未回复，1 已回复
    private long createTime;
    private String title;
    private String content;
    /**
     * Stays null until setReplyContent is called; nothing here ties it to status.
     */
    private String replyContent;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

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

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
