/*
 * A row of the speed picker: id and name are fixed at construction, and selector is the only
 * mutable field, flipped as the user's pick moves between rows.
 */
package inc.tutal.deck.util.entry;

/** A playback speed to pick: its id (1 to 6), its label and whether it is the one picked. */
public class FareachSetSpeedEntry {
    private final int id;
    private final String name;
    private boolean selector;

    public FareachSetSpeedEntry(int id, String name, boolean selector) {
        this.id = id;
        this.name = name;
        this.selector = selector;
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public boolean getSelector() { return selector; }
    public void setSelector(boolean selector) { this.selector = selector; }
}
