/*
 * Holds a bullet comment's id and text, defaulting to 0 and empty.
 */
package inc.tutal.deck.util.entry.fareach

/** One bullet comment of an episode. */
class FareachBarrageListEntry {
    var id = 0
    var content = ""
}
