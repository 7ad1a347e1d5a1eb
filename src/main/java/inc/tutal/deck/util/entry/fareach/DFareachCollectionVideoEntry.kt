/*
 * Holds the collected video's vod_id and type_pid, both 0 until set.
 */
package inc.tutal.deck.util.entry.fareach

/** The video the server put in the user's collection. */
class DFareachCollectionVideoEntry {
    var vod_id = 0
    var type_pid = 0
}
