/*
 * A VIP product offer: two int prices, a count, a description, a code and three display marks,
 * each with a getter and setter.
 */
package com.tv.overseas.hltv.common.bean;

import java.io.Serializable;

public class VipGoodsData implements Serializable {
  /**
   * price and usdPrice are separate whole-number fields; neither is derived from the other here,
   * and both default to 0 when unset.
   */
  private int price;
  /**
   * The pCount, pDesc and pCode fields are reached through getPCount, getPDesc and getPCode.
   */
  private int pCount;
  private String pDesc;
  private String pCode;
  private String cornerMark;
  private String discountMark;
  private String tagMark;
  private int usdPrice;

  public String getCornerMark() {
    return cornerMark;
  }

  public String getDiscountMark() {
    return discountMark;
  }

  public String getPCode() {
    return pCode;
  }

  public int getPCount() {
    return pCount;
  }

  public String getPDesc() {
    return pDesc;
  }

  public int getPrice() {
    return price;
  }

  public String getTagMark() {
    return tagMark;
  }

  public int getUsdPrice() {
    return usdPrice;
  }

  public void setCornerMark(String cornerMark) {
    this.cornerMark = cornerMark;
  }

  public void setDiscountMark(String discountMark) {
    this.discountMark = discountMark;
  }

  public void setPCode(String PCode) {
    this.pCode = PCode;
  }

  public void setPCount(int PCount) {
    this.pCount = PCount;
  }

  public void setPDesc(String PDesc) {
    this.pDesc = PDesc;
  }

  public void setPrice(int price) {
    this.price = price;
  }

  public void setTagMark(String tagMark) {
    this.tagMark = tagMark;
  }

  public void setUsdPrice(int usdPrice) {
    this.usdPrice = usdPrice;
  }
}
