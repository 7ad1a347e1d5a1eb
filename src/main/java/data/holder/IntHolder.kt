package data.holder

/** Bus event of the episode popups: play the episode at [value] of the video's list. */
class IntHolder(val value: Int)
