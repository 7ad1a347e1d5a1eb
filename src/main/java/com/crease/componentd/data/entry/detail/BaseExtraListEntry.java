/*
 * Item of BaseInfoEntity's extra_list. id, extra_name and position are read-only to callers, and
 * check, false by default, is the one field with a setter.
 */
package com.crease.componentd.data.entry.detail;

/** Another entry of the same series (a season, a film of the saga): its video id, name and place in the list. */
public class BaseExtraListEntry {
    private int id;
    private String extra_name;
    private int position;
    private boolean check;

    public int getId() { return id; }
    public String getExtra_name() { return extra_name; }
    public int getPosition() { return position; }
    /** Checked: the entry shown in the episode popup's strip. */
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
}
