/*
 * Holds a flat set of text values, among them identifiers, an amount, a goods name, creation and
 * expiry times, notify and return addresses, and a sign with its sign type, each behind a plain
 * getter and setter. Every field is a String, so amounts and times get no type checks and are
 * returned exactly as they were set. No method validates, derives or combines values, and an unset
 * field reads back as null. A nested static class groups a second set of text values, but the
 * outer class stores pay_extra only as a String and has no field of that nested type.
 */
package com.teldevia.passenger.data.entity;

public class SandEntity {
  private String version;
  private String  product_code;
  /**
   * Held like any other field, with no masking or clearing; its getter returns whatever was set.
   */
  private String  mer_key;
  private String  notify_url;
  private String  mer_no;
  private String  mer_order_no;
  /**
   * The amount is kept as text, so nothing here parses or rounds it; a value such as "10.50" is
   * returned unchanged.
   */
  private String  order_amt;
  /**
   * Text slot only: no code here turns a PayExtra object into this string, so a caller must build
   * the string before setting it.
   */
  private String  pay_extra;
  private String  goods_name;
  /**
   * Creation and expiry times are plain strings; nothing here checks their format or that expiry
   * comes after creation.
   */
  private String  create_time;
  private String  expire_time;
  private String  clear_cycle;
  private String  extend;
  private String  return_url;
  private String  activity_no;
  private String  benefit_amount;
  private String  accsplit_flag;
  private String  jump_scheme;
  private String  store_id;
  private String  create_ip;
  /**
   * Both signature fields are stored as given; nothing here computes or checks the sign against
   * the other fields.
   */
  private String  sign_type;
  private String  sign;

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public String getProduct_code() {
    return product_code;
  }

  public void setProduct_code(String product_code) {
    this.product_code = product_code;
  }

  public String getMer_key() {
    return mer_key;
  }

  public void setMer_key(String mer_key) {
    this.mer_key = mer_key;
  }

  public String getNotify_url() {
    return notify_url;
  }

  public void setNotify_url(String notify_url) {
    this.notify_url = notify_url;
  }

  public String getMer_no() {
    return mer_no;
  }

  public void setMer_no(String mer_no) {
    this.mer_no = mer_no;
  }

  public String getMer_order_no() {
    return mer_order_no;
  }

  public void setMer_order_no(String mer_order_no) {
    this.mer_order_no = mer_order_no;
  }

  public String getOrder_amt() {
    return order_amt;
  }

  public void setOrder_amt(String order_amt) {
    this.order_amt = order_amt;
  }

  public String getPay_extra() {
    return pay_extra;
  }

  public void setPay_extra(String pay_extra) {
    this.pay_extra = pay_extra;
  }

  public String getGoods_name() {
    return goods_name;
  }

  public void setGoods_name(String goods_name) {
    this.goods_name = goods_name;
  }

  public String getCreate_time() {
    return create_time;
  }

  public void setCreate_time(String create_time) {
    this.create_time = create_time;
  }

  public String getExpire_time() {
    return expire_time;
  }

  public void setExpire_time(String expire_time) {
    this.expire_time = expire_time;
  }

  public String getClear_cycle() {
    return clear_cycle;
  }

  public void setClear_cycle(String clear_cycle) {
    this.clear_cycle = clear_cycle;
  }

  public String getExtend() {
    return extend;
  }

  public void setExtend(String extend) {
    this.extend = extend;
  }

  public String getReturn_url() {
    return return_url;
  }

  public void setReturn_url(String return_url) {
    this.return_url = return_url;
  }

  public String getActivity_no() {
    return activity_no;
  }

  public void setActivity_no(String activity_no) {
    this.activity_no = activity_no;
  }

  public String getBenefit_amount() {
    return benefit_amount;
  }

  public void setBenefit_amount(String benefit_amount) {
    this.benefit_amount = benefit_amount;
  }

  public String getAccsplit_flag() {
    return accsplit_flag;
  }

  public void setAccsplit_flag(String accsplit_flag) {
    this.accsplit_flag = accsplit_flag;
  }

  public String getJump_scheme() {
    return jump_scheme;
  }

  public void setJump_scheme(String jump_scheme) {
    this.jump_scheme = jump_scheme;
  }

  public String getStore_id() {
    return store_id;
  }

  public void setStore_id(String store_id) {
    this.store_id = store_id;
  }

  public String getCreate_ip() {
    return create_ip;
  }

  public void setCreate_ip(String create_ip) {
    this.create_ip = create_ip;
  }

  public String getSign_type() {
    return sign_type;
  }

  public void setSign_type(String sign_type) {
    this.sign_type = sign_type;
  }

  public String getSign() {
    return sign;
  }

  /**
   * Overwrites any earlier sign; changing another field afterwards does not touch this value.
   */
  public void setSign(String sign) {
    this.sign = sign;
  }

  /**
   * Static nested holder with no link to an outer instance, so it can be created and filled on its
   * own.
   */
  public static class PayExtra {

    /**
     * All ten fields are independent Strings that stay null until their setter is called.
     */
    private String nickName;
    private String  masterAccount;
    private String  wx_app_id;
    private String  buyer_id;
    private String  userId;
    private String  gh_ori_id;
    private String  mer_app_id;
    private String  path_url;
    private String  miniProgramType;
    private String  openid;

    public void setNickName(String nickName) {
      this.nickName = nickName;
    }

    public void setMasterAccount(String masterAccount) {
      this.masterAccount = masterAccount;
    }

    public void setWx_app_id(String wx_app_id) {
      this.wx_app_id = wx_app_id;
    }

    public void setBuyer_id(String buyer_id) {
      this.buyer_id = buyer_id;
    }

    public void setUserId(String userId) {
      this.userId = userId;
    }

    public void setGh_ori_id(String gh_ori_id) {
      this.gh_ori_id = gh_ori_id;
    }

    public void setMer_app_id(String mer_app_id) {
      this.mer_app_id = mer_app_id;
    }

    public void setPath_url(String path_url) {
      this.path_url = path_url;
    }

    public void setMiniProgramType(String miniProgramType) {
      this.miniProgramType = miniProgramType;
    }

    public void setOpenid(String openid) {
      this.openid = openid;
    }

    public String getNickName() {
      return nickName;
    }

    public String getMasterAccount() {
      return masterAccount;
    }

    public String getWx_app_id() {
      return wx_app_id;
    }

    public String getBuyer_id() {
      return buyer_id;
    }

    public String getUserId() {
      return userId;
    }

    public String getGh_ori_id() {
      return gh_ori_id;
    }

    public String getMer_app_id() {
      return mer_app_id;
    }

    public String getPath_url() {
      return path_url;
    }

    public String getMiniProgramType() {
      return miniProgramType;
    }

    public String getOpenid() {
      return openid;
    }
  }
}
