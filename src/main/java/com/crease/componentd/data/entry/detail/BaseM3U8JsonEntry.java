/*
 * Item of an episode's vod_play_list. name and url are read-only, and check, false by default, is
 * the only field a caller can set.
 */
package com.crease.componentd.data.entry.detail;

/** One source an episode plays from: its name and address; checked when it is the source picked. */
public class BaseM3U8JsonEntry {
    private String name;
    private String url;
    private boolean check;

    public String getName() { return name; }
    public String getUrl() { return url; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
}
