/*
 * One page as a list plus the total over all pages; defaults are empty and 0.
 */
package inc.tutal.deck.util.entry.fareach

/** A page of a video's comments, newest first, and how many the video has. */
class FareachCommentEntry {
    var list: List<FareachCommentListEntry> = emptyList()
    var total = 0
}
