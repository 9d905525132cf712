/*
 * Carries the text for one share link (address, title, body text, image and a sidebar title)
 * through plain setters and getters, with no checks or defaults.
 */
package com.teldevia.passenger.data.entity;

public class ShareEntity {
  /**
   * The public no-argument constructor leaves every field null until its setter is called.
   */
  public ShareEntity() {}

  private String linkUrl;
  private String linkTitle;
  private String linkContent;
  private String linkImg;
  private String sidebarTitle;

  public void setLinkUrl(String linkUrl) {
    this.linkUrl = linkUrl;
  }

  public void setLinkTitle(String linkTitle) {
    this.linkTitle = linkTitle;
  }

  public void setLinkContent(String linkContent) {
    this.linkContent = linkContent;
  }

  public void setLinkImg(String linkImg) {
    this.linkImg = linkImg;
  }

  public void setSidebarTitle(String sidebarTitle) {
    this.sidebarTitle = sidebarTitle;
  }

  public String getLinkUrl() {
    return linkUrl;
  }

  public String getLinkTitle() {
    return linkTitle;
  }

  public String getLinkContent() {
    return linkContent;
  }

  public String getLinkImg() {
    return linkImg;
  }

  public String getSidebarTitle() {
    return sidebarTitle;
  }
}
