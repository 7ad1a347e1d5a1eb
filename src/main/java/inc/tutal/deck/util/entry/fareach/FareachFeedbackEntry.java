/*
 * A picker row whose title starts empty instead of null and whose check flag starts false until
 * the user picks the tag.
 */
package inc.tutal.deck.util.entry.fareach;

/** A feedback tag, checked once picked. */
public class FareachFeedbackEntry {
    private String title = "";
    private boolean check;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public boolean getCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
}
