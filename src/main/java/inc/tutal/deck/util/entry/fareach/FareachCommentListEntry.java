/*
 * Holds one comment behind getters only; nothing in the class sets the fields, so they stay 0 or
 * null unless filled from outside. create_at is in seconds, so it needs multiplying by 1000 for
 * Java millisecond times.
 */
package inc.tutal.deck.util.entry.fareach;

import com.crease.componentd.data.entry.user.UserInfoEntry;

/** One comment: its id, its writer (user_id, user_info), its text and when it was written (create_at, in seconds). */
public class FareachCommentListEntry {
    private int id;
    private int user_id;
    private String content;
    private long create_at;
    private UserInfoEntry user_info;

    public int getId() { return id; }
    public int getUser_id() { return user_id; }
    public String getContent() { return content; }
    public long getCreate_at() { return create_at; }
    public UserInfoEntry getUser_info() { return user_info; }
}
