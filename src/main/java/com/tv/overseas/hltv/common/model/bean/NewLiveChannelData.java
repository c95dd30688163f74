/*
 * Holds the list of ChannelGroups in the field channelGroups. With no SerializedName, Gson's
 * default naming expects that same key.
 */
package com.tv.overseas.hltv.common.model.bean;

import java.io.Serializable;
import java.util.List;

/** Function ：直播频道 */

public class NewLiveChannelData implements Serializable {

  private List<ChannelGroups> channelGroups;

  public NewLiveChannelData() {}

  public List<ChannelGroups> getChannelGroups() {
    return channelGroups;
  }

  public void setChannelGroups(List<ChannelGroups> channelGroups) {
    this.channelGroups = channelGroups;
  }
}
