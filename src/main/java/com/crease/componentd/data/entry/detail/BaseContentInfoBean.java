/*
 * Episode bean that gives callers getters only, apart from the three screen marks, which also have
 * setters. Every other field is therefore read-only outside the class.
 */
package com.crease.componentd.data.entry.detail;

import java.util.List;

/**
 * One episode of a video: its id, its number (collection), its title and description, its place in
 * the video's list (position), and, once asked for, the address it plays from (vod_url) and its
 * play sources (vod_play_list); the token and time its download is verified with; and the screen's
 * marks: picked (check), downloading (download) and downloaded whole (completeDownload).
 */
public class BaseContentInfoBean {
    private int id;
    private int collection;
    /**
     * title, title_desc, vod_token and cur_time start as empty strings, so they are null only if
     * the parsed answer sets null. vod_url and vod_play_list start as null.
     */
    private String title = "";
    private String title_desc = "";
    private int position;
    private String vod_url;
    private String vod_token = "";
    private String cur_time = "";
    private List<BaseM3U8JsonEntry> vod_play_list;
    /**
     * The three marks are screen state, not server data: they start false, and unlike the fields
     * above they have setters.
     */
    private boolean check;
    private boolean download;
    private boolean completeDownload;

    public int getId() { return id; }
    public int getCollection() { return collection; }
    public String getTitle() { return title; }
    public String getTitle_desc() { return title_desc; }
    public int getPosition() { return position; }
    public String getVod_url() { return vod_url; }
    public String getVod_token() { return vod_token; }
    public String getCur_time() { return cur_time; }
    /** The sources the episode plays from (the verify answer lists them). */
    public List<BaseM3U8JsonEntry> getVod_play_list() { return vod_play_list; }
    /** Checked: the episode picked in a popup's list. */
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
    public boolean isDownload() { return download; }
    public void setDownload(boolean download) { this.download = download; }
    public boolean isCompleteDownload() { return completeDownload; }
    public void setCompleteDownload(boolean completeDownload) { this.completeDownload = completeDownload; }
}
