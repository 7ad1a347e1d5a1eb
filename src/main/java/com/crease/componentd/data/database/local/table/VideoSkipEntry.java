/*
 * Bean that VideoSkipDao writes to its video_skip row and fills back from it. Each getter and
 * setter pair maps to the column of the same name.
 */
package com.crease.componentd.data.database.local.table;

/** The opening and the ending to skip in a video (id), in seconds. */
public class VideoSkipEntry {
    private int id;
    private int progress_head;
    private int progress_end;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getProgress_head() { return progress_head; }
    public void setProgress_head(int progressHead) { this.progress_head = progressHead; }
    public int getProgress_end() { return progress_end; }
    public void setProgress_end(int progressEnd) { this.progress_end = progressEnd; }
}
