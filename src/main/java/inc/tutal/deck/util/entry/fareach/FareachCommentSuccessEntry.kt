/*
 * Keeps only the new comment's id, 0 until set.
 */
package inc.tutal.deck.util.entry.fareach

/** The comment the server added. */
class FareachCommentSuccessEntry {
    var id = 0
}
