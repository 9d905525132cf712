/*
 * Holds the result of a version check: flags for whether an update exists, is forced, is used or
 * is under review, plus the version name, title, notes, file size and two download addresses, one
 * general and one marked for iOS. Each field is reached through a getter and a setter that contain
 * no logic.
 */
package com.teldevia.passenger.data.entity;

public class UpdateEntity {
  private boolean update;
  /**
   * The isUsed and isReview fields are read by isUsed() and isReview() but written by setUsed and
   * setReview, so the setter names drop the is prefix.
   */
  private boolean isUsed;
  private boolean isReview;
  private String  versionName;
  private String  updTitle;
  private String  updContent;
  private String  fileSize;
  private String  updUrl;
  private String  iosUpdUrl;
  /**
   * Every boolean flag here defaults to false, so an unset forceUpdate reads as false.
   */
  private boolean forceUpdate;

  public boolean isUpdate() {
    return update;
  }

  public void setUpdate(boolean update) {
    this.update = update;
  }

  public boolean isUsed() {
    return isUsed;
  }

  public void setUsed(boolean used) {
    isUsed = used;
  }

  public boolean isReview() {
    return isReview;
  }

  public void setReview(boolean review) {
    isReview = review;
  }

  public String getVersionName() {
    return versionName;
  }

  public void setVersionName(String verionName) {
    this.versionName = verionName;
  }

  public String getUpdTitle() {
    return updTitle;
  }

  public void setUpdTitle(String updTitle) {
    this.updTitle = updTitle;
  }

  public String getUpdContent() {
    return updContent;
  }

  public void setUpdContent(String updContent) {
    this.updContent = updContent;
  }

  public String getFileSize() {
    return fileSize;
  }

  public void setFileSize(String fileSize) {
    this.fileSize = fileSize;
  }

  public String getUpdUrl() {
    return updUrl;
  }

  public void setUpdUrl(String updUrl) {
    this.updUrl = updUrl;
  }

  public String getIosUpdUrl() {
    return iosUpdUrl;
  }

  public void setIosUpdUrl(String iosUpdUrl) {
    this.iosUpdUrl = iosUpdUrl;
  }

  public boolean isForceUpdate() {
    return forceUpdate;
  }

  public void setForceUpdate(boolean forceUpdate) {
    this.forceUpdate = forceUpdate;
  }
}
