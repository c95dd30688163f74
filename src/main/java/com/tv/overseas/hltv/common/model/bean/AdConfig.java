/*
 * Serializable holder for a list of Advertise entries, each with an image, a jump string, a name,
 * a position and an end time.
 */
package com.tv.overseas.hltv.common.model.bean;

import java.io.Serializable;
import java.util.List;

public class AdConfig implements Serializable {

    /**
     * Null until setAd is called.
     */
    private List<Advertise> ad;

    public List<Advertise> getAd() {
        return ad;
    }

    public void setAd(List<Advertise> ad) {
        this.ad = ad;
    }

    public static class Advertise implements Serializable {

        /**
         * endTime and position are boxed Integer, so they can be null, and unboxing a null one
         * into an int throws NullPointerException.
         */
        private Integer endTime;
        private String img;
        private String jump;
        private String name;
        private Integer position;

        public Integer getEndTime() {
            return endTime;
        }

        public String getImg() {
            return img;
        }

        public String getJump() {
            return jump;
        }

        public String getName() {
            return name;
        }

        public Integer getPosition() {
            return position;
        }

        public void setEndTime(Integer endTime) {
            this.endTime = endTime;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPosition(Integer position) {
            this.position = position;
        }
    }
}
