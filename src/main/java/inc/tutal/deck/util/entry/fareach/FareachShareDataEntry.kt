/*
 * wx_app_url stays null until set, so readers must handle its absence.
 */
package inc.tutal.deck.util.entry.fareach

/** What a video is shared with: the address the share's QR code opens. */
class FareachShareDataEntry {
    var wx_app_url: String? = null
}
