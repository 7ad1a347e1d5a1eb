/*
 * Read-only bean for a video's detail: every field has only a getter, so callers cannot change the
 * values parsed into it. Its lists nest the episode beans (BaseContentInfoBean) and the series
 * entries (BaseExtraListEntry), whose own flags can still be changed. Integer fields missing from
 * the answer read as 0, and strings and lists as null.
 */
package com.crease.componentd.data.entry.detail;

import java.util.List;

/**
 * A video as the server describes it: its names and people, its type (type_pid 1 film, 2 series,
 * 3 variety, 4 anime, 31 short drama), its episodes (vod_collection), the other entries of its
 * series (extra_list) and its uploader. is_selected marks, in an uploader's list, the video the
 * list was opened from.
 */
public class BaseInfoEntity {
    private int id;
    private int is_selected;
    private int icon_type;
    private int type_pid;
    private int type_id;
    private String vod_name;
    private String vod_director;
    private String vod_actor;
    private String vod_area;
    private String vod_year;
    private String vod_blurb;
    /**
     * The score is kept as text, exactly as the server sends it, and is null when absent.
     */
    private String vod_douban_score;
    private int vod_isend;
    /**
     * vod_isend, vod_total and vod_serial read 0 when absent, which callers cannot tell apart from
     * a real 0.
     */
    private int vod_total;
    private int vod_serial;
    private String collection_new_title;
    /**
     * vod_collection and extra_list are null, not empty, when the answer leaves them out.
     */
    private List<BaseContentInfoBean> vod_collection;
    private List<BaseExtraListEntry> extra_list;
    private String upload_nick_name;
    private String upload_head_url;

    public int getId() { return id; }
    public int getIs_selected() { return is_selected; }
    public int getIcon_type() { return icon_type; }
    public int getType_pid() { return type_pid; }
    public int getType_id() { return type_id; }
    public String getVod_name() { return vod_name; }
    public String getVod_director() { return vod_director; }
    public String getVod_actor() { return vod_actor; }
    public String getVod_area() { return vod_area; }
    public String getVod_year() { return vod_year; }
    public String getVod_blurb() { return vod_blurb; }
    public String getVod_douban_score() { return vod_douban_score; }
    public int getVod_isend() { return vod_isend; }
    public int getVod_total() { return vod_total; }
    public int getVod_serial() { return vod_serial; }
    public String getCollection_new_title() { return collection_new_title; }
    public List<BaseContentInfoBean> getVod_collection() { return vod_collection; }
    public List<BaseExtraListEntry> getExtra_list() { return extra_list; }
    public String getUpload_nick_name() { return upload_nick_name; }
    public String getUpload_head_url() { return upload_head_url; }

    // What the share image shows besides: the cover, the remarks and the tags.
    private String vod_pic;
    private String remarks;
    private String vod_tag;

    /**
     * These three also have getters only and stay null when not sent.
     */
    public String getVod_pic() { return vod_pic; }
    public String getRemarks() { return remarks; }
    public String getVod_tag() { return vod_tag; }
}
