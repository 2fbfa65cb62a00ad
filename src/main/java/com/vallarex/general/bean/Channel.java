/*
 * Plain data for one channel; Gson fills it in DaoTest, and ChannelDao stores and returns lists of
 * it per user flag.
 */
package com.vallarex.general.bean;

/**
 * 频道，字段名即接口 JSON 的键
 */
public class Channel {
    /**
     * id and sort only have setters; nothing in this class reads them back.
     */
    private int id;
    private String name;
    private String img;
    private int type;
    /**
     * DaoTest shows ChannelDao returns channels in the order they were saved, not by sort: the
     * channel with sort 9 comes before the one with sort 1.
     */
    private int sort;
    private int channelid;
    private String websiteUrl;
    /**
     * isuser and isdel stay 0 when the JSON lacks them, since Gson leaves absent fields at their
     * defaults.
     */
    private int isuser;
    private int isdel;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getChannelid() {
        return channelid;
    }

    public void setChannelid(int channelid) {
        this.channelid = channelid;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public int getIsuser() {
        return isuser;
    }

    public void setIsuser(int isuser) {
        this.isuser = isuser;
    }

    public int getIsdel() {
        return isdel;
    }

    public void setIsdel(int isdel) {
        this.isdel = isdel;
    }
}
