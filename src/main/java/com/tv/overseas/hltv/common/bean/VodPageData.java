package com.tv.overseas.hltv.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A VOD page: the banner row on top, then rows of cards. Each row's type picks its layout
 * (1 history, 3 hot top, 4 live, 5 guess, anything else a normal row).
 */
public class VodPageData implements Serializable {
    private List<Banners> banners;
    private List<Cards> cards;

    public List<Banners> getBanners() {
        return banners;
    }

    public List<Cards> getCards() {
        return cards;
    }

    public static class Banners implements Serializable {
        private String id;
        private String name;
        private String img;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }

    public static class Cards implements Serializable {
        private int type;
        private String name;
        private List<Card> card;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public List<Card> getCard() {
            return card;
        }
    }
}
