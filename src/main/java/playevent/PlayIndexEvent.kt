package playevent

/** Bus event of the source popups: play from the source at [position] of the episode's sources. */
class PlayIndexEvent(val position: Int)
