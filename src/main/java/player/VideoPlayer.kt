/*
 * Wraps one MediaPlayer and a main-thread Handler. play resets the player and prepares a new
 * address asynchronously; the prepared listener seeks past the opening and calls start, which
 * applies speed and pitch and begins a once-a-second endCheck loop that jumps to the end once
 * inside the ending to skip. The listeners keep state as a text for getMessage and report the
 * video size and play or pause to the view.
 */
package player

import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import config.AppConfig

/**
 * The app's video player over Android's media player: plays one address at a time, at the speed
 * picked (the stored default speed to begin with), skipping the opening and the ending set for the
 * video. getMessage() tells its state, for the feedback form's diagnostics.
 */
class VideoPlayer {
    private val mediaPlayer = MediaPlayer()
    private val handler = Handler(Looper.getMainLooper())
    private var url = ""
    private var state = "idle"
    /**
     * Guards start, which must wait for the prepared listener because MediaPlayer cannot start
     * before preparation ends.
     */
    private var prepared = false
    private var pitch = 1f
    private var skipHead = 0
    private var skipEnd = 0
    /**
     * Read once when the player is made, so a later change of the stored default reaches only new
     * players.
     */
    var speed = AppConfig.getPlaySpeed()
        private set
    /** Called with the video's width and height once they are known. */
    var onVideoSize: ((Int, Int) -> Unit)? = null
    /** Called with true when playback starts and false when it pauses. */
    var onPlayingChanged: ((Boolean) -> Unit)? = null

    /** Skips the ending: at [skipEnd] seconds before the end, playback goes to the end. */
    private val endCheck = object : Runnable {
        override fun run() {
            val duration = mediaPlayer.duration
            // skipEnd is in seconds and positions in ms; with skipEnd 90 on a 2,700,000 ms video,
            // the jump happens once the position reaches 2,610,000.
            if (skipEnd > 0 && duration > 0 && mediaPlayer.currentPosition >= duration - skipEnd * 1000) {
                mediaPlayer.seekTo(duration)
            }
            // The loop reposts itself only while playing, so it stops on its own after a pause or
            // the end; start posts it again.
            if (mediaPlayer.isPlaying) handler.postDelayed(this, 1000)
        }
    }

    init {
        mediaPlayer.setOnPreparedListener {
            state = "prepared"
            prepared = true
            // skipHead is read when preparation ends, so setSkip must come before then for the
            // opening skip to apply.
            if (skipHead > 0) it.seekTo(skipHead * 1000)
            start()
        }
        mediaPlayer.setOnCompletionListener {
            state = "completed"
            onPlayingChanged?.invoke(false)
        }
        mediaPlayer.setOnErrorListener { _, what, extra ->
            state = "error $what/$extra"
            // Returning true marks the error handled, so the completion listener is not called for
            // it.
            true
        }
        mediaPlayer.setOnVideoSizeChangedListener { _, width, height -> onVideoSize?.invoke(width, height) }
    }

    /** Plays [url] from its start (past the opening to skip); the address playing already goes on. */
    fun play(url: String?) {
        // A null, empty or unchanged address returns at once, so calling play again with the
        // current address leaves playback where it is.
        if (url.isNullOrEmpty() || url == this.url) return
        this.url = url
        prepared = false
        // Stops the end check before reset, since the old video's duration and position no longer
        // hold.
        handler.removeCallbacks(endCheck)
        mediaPlayer.reset()
        try {
            mediaPlayer.setDataSource(url)
            mediaPlayer.prepareAsync()
            // state becomes "preparing" only when both calls succeed; after an exception prepared
            // stays false, so start does nothing until another play.
            state = "preparing"
        } catch (e: Exception) {
            state = "error $e"
        }
    }

    /** Plays on, once the address is ready. */
    fun start() {
        if (!prepared) return
        mediaPlayer.start()
        state = "playing"
        // Speed and pitch are applied on every start, so a speed chosen while paused takes effect
        // here.
        mediaPlayer.playbackParams = PlaybackParams().setSpeed(speed).setPitch(pitch)
        handler.post(endCheck)
        onPlayingChanged?.invoke(true)
    }

    fun pause() {
        if (!mediaPlayer.isPlaying) return
        mediaPlayer.pause()
        state = "paused"
        onPlayingChanged?.invoke(false)
    }

    fun isPlaying() = mediaPlayer.isPlaying

    /** Plays at [speed] with [pitch]: now when playing, else from the next start. */
    fun setSpeed(speed: Float, pitch: Float) {
        // Stored even when not playing, so the next start applies it.
        this.speed = speed
        this.pitch = pitch
        if (mediaPlayer.isPlaying) mediaPlayer.playbackParams = PlaybackParams().setSpeed(speed).setPitch(pitch)
    }

    /** The opening and the ending to skip, in seconds (0: none). */
    fun setSkip(head: Int, end: Int) {
        skipHead = head
        skipEnd = end
    }

    fun setDisplay(holder: SurfaceHolder?) = mediaPlayer.setDisplay(holder)

    fun getMessage(): String? =
        "$url\n$state ${speed}X ${mediaPlayer.currentPosition / 1000}s/${mediaPlayer.duration / 1000}s skip $skipHead/$skipEnd"

    fun release() {
        // Removing the loop first keeps endCheck from touching the released player.
        handler.removeCallbacks(endCheck)
        mediaPlayer.release()
    }
}
