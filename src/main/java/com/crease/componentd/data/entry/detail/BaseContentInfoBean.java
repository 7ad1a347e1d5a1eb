package com.crease.componentd.data.entry.detail;

/**
 * One episode of a video: its id, its number (collection), its title and description, its place in
 * the video's list (position), and, once asked for, the address it plays from (vod_url); the
 * token and time its download is verified with; and the screen's marks: picked (check), downloading
 * (download) and downloaded whole (completeDownload).
 */
public class BaseContentInfoBean {
    private int id;
    private int collection;
    private String title = "";
    private String title_desc = "";
    private int position;
    private String vod_url;
    private String vod_token = "";
    private String cur_time = "";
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
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
    public boolean isDownload() { return download; }
    public void setDownload(boolean download) { this.download = download; }
    public boolean isCompleteDownload() { return completeDownload; }
    public void setCompleteDownload(boolean completeDownload) { this.completeDownload = completeDownload; }
}
