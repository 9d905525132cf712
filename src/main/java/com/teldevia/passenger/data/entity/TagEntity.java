/*
 * Holds one tag record: identifiers, a name, a numeric type, status, star and count values, and
 * who updated it and when. Each field has a plain getter and setter with no validation.
 */
package com.teldevia.passenger.data.entity;

public class TagEntity {
  private String uuid;
  private String appid;
  private String       tagName;
  /**
   * Numeric fields default to 0 and text fields to null, so an unset tagType, star, tagStatus or
   * tagCount cannot be told apart from an explicit 0.
   */
  private int    tagType;
  private String updater;
  /**
   * updateTime is text while createTime is a long, so the two times cannot be compared directly
   * without converting one of them.
   */
  private String updateTime;
  private long   createTime;
  private int    star;
  private int    tagStatus;
  private int    tagCount;

  public String getUuid() {
    return uuid;
  }

  public String getAppid() {
    return appid;
  }

  public String getTagName() {
    return tagName;
  }

  public int getTagType() {
    return tagType;
  }

  public String getUpdater() {
    return updater;
  }

  public String getUpdateTime() {
    return updateTime;
  }

  public long getCreateTime() {
    return createTime;
  }

  public int getStar() {
    return star;
  }

  public int getTagStatus() {
    return tagStatus;
  }

  public int getTagCount() {
    return tagCount;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public void setAppid(String appid) {
    this.appid = appid;
  }

  public void setTagName(String tagName) {
    this.tagName = tagName;
  }

  public void setTagType(int tagType) {
    this.tagType = tagType;
  }

  public void setUpdater(String updater) {
    this.updater = updater;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  public void setStar(int star) {
    this.star = star;
  }

  public void setTagStatus(int tagStatus) {
    this.tagStatus = tagStatus;
  }

  public void setTagCount(int tagCount) {
    this.tagCount = tagCount;
  }
}
