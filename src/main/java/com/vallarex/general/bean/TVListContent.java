/*
 * One video, used both for API data and for rows of the OUTLINE table that OutlineDao reads and
 * writes. Boxed Long fields can be null, whereas the int fields default to 0.
 */
package com.vallarex.general.bean;

/**
 * 视频（离线缓存的一条记录）
 */
public class TVListContent {
    /**
     * Only a setter; OutlineDao keys rows by itemId rather than by this value.
     */
    private Long id;
    /**
     * The video code: in DaoTest, saving a second row with the same itemId is refused and
     * saveOutline returns 0. OutlineDao's updateSaved, updateUser and deleteOutline take it as a
     * string.
     */
    private Long itemId;
    private String html;
    private String swf;
    private String bpic;
    private String spic;
    private String plays;
    private String goodTimes;
    private String title;
    /**
     * DaoTest saves rows with this value, and rows saved with 2 show in the watched lists; a row
     * counts as complete once updateSaved gives it 2.
     */
    private int down;
    /**
     * Used by getVideosByUserState and the watched queries to select rows.
     */
    private int isuser;
    private String time;
    /**
     * Only a setter; nothing in this class reads it back.
     */
    private Long watchDate;
    private String seconds;
    private int channelId;
    private String shareUrl;

    public void setId(Long id) {
        this.id = id;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getSwf() {
        return swf;
    }

    public void setSwf(String swf) {
        this.swf = swf;
    }

    public String getBpic() {
        return bpic;
    }

    public void setBpic(String bpic) {
        this.bpic = bpic;
    }

    public String getSpic() {
        return spic;
    }

    public void setSpic(String spic) {
        this.spic = spic;
    }

    public String getPlays() {
        return plays;
    }

    public void setPlays(String plays) {
        this.plays = plays;
    }

    public String getGoodTimes() {
        return goodTimes;
    }

    public void setGoodTimes(String goodTimes) {
        this.goodTimes = goodTimes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDown() {
        return down;
    }

    public void setDown(int down) {
        this.down = down;
    }

    public int getIsuser() {
        return isuser;
    }

    public void setIsuser(int isuser) {
        this.isuser = isuser;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWatchDate(Long watchDate) {
        this.watchDate = watchDate;
    }

    public String getSeconds() {
        return seconds;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
