package com.crease.componentd.data.entry.detail;

/**
 * One episode of a video: its id, its number (collection), its title and description, its place in
 * the video's list (position), and, once asked for, the address it plays from (vod_url).
 */
public class BaseContentInfoBean {
    private int id;
    private int collection;
    private String title = "";
    private String title_desc = "";
    private int position;
    private String vod_url;

    public int getId() { return id; }
    public int getCollection() { return collection; }
    public String getTitle() { return title; }
    public String getTitle_desc() { return title_desc; }
    public int getPosition() { return position; }
    public String getVod_url() { return vod_url; }
}
