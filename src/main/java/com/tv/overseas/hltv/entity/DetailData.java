/*
 * Mutable holder for three strings, pg, time and country, each read and written through a plain
 * getter and setter with no checks.
 */
package com.tv.overseas.hltv.entity;

public class DetailData {

    private String pg;
    private String time;
    private String country;

    public String getCountry() {
        return country;
    }

    public String getPg() {
        return pg;
    }

    public String getTime() {
        return time;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPg(String pg) {
        this.pg = pg;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
