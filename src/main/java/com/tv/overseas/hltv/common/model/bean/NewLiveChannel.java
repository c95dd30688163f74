/*
 * Models one channel group, made of its id, its name and the ChannelInfo entries inside it. Each
 * entry repeats a groupId of its own, keeps its channel number as a string, and has two int
 * fields, isTimeShift and vipInfo.
 */
package com.tv.overseas.hltv.common.model.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Function ：直播频道
 */

@Keep
public class NewLiveChannel implements Serializable {
  /**
   * Keep prevents the shrinker from removing this class. None of these fields has a SerializedName, so
   * any mapping relies on the field names as written.
   */
  private List<ChannelInfo> channels;
  private String groupId;
  private String name;

  public NewLiveChannel() {}

  public List<ChannelInfo> getChannels() {
    return channels;
  }

  public String getGroupId() {
    return groupId;
  }

  public String getName() {
    return name;
  }

  /**
   * Keeps a reference to the caller's list, so later changes to that list show up here. The
   * parameter name channel still writes the field channels.
   */
  public void setChannels(List<ChannelInfo> channel) {
    this.channels = channel;
  }

  public void setGroupId(String groupId) {
    this.groupId = groupId;
  }

  public void setName(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    // Leaves out the channels list, and prints name without quotes, unlike groupId.
    return "NewLiveChannel{"
        + "groupId='"
        + groupId
        + '\''
        + ", name="
        + name
        + '}';
  }

  public static class ChannelInfo {

    private String channelId;
    private String groupId;
    /**
     * isTimeShift and vipInfo are ints, so both read 0 when the payload leaves them out, the same
     * as an explicit 0.
     */
    private int isTimeShift;
    private String name;
    /**
     * The channel number is a string, so it compares as text: "10" sorts before "9".
     */
    private String number;
    private String pic;
    private int vipInfo;

    public ChannelInfo() {}

    public String getChannelId() {
      return channelId;
    }

    public String getGroupId() {
      return groupId;
    }

    public int getIsTimeShift() {
      return isTimeShift;
    }

    public String getName() {
      return name;
    }

    public String getNumber() {
      return number;
    }

    public String getPic() {
      return pic;
    }

    public int getVipInfo() {
      return vipInfo;
    }

    public void setChannelId(String channelId) {
      this.channelId = channelId;
    }

    public void setGroupId(String groupId) {
      this.groupId = groupId;
    }

    public void setIsTimeShift(int isTimeShift) {
      this.isTimeShift = isTimeShift;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setNumber(String number) {
      this.number = number;
    }

    public void setPic(String pic) {
      this.pic = pic;
    }

    public void setVipInfo(int vipInfo) {
      this.vipInfo = vipInfo;
    }

    @Override
    public String toString() {
      // Shows only channelId, name and isTimeShift.
      return "ChannelInfo{"
          + "channelId='"
          + channelId
          + '\''
          + ", name='"
          + name
          + '\''
          + ", isTimeShift="
          + isTimeShift
          + '}';
    }
  }
}
