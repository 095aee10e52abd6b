package audio

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

/**
 * Plays one audio clip at a time with android.media.MediaPlayer. Starting a clip stops the one
 * playing (its callback gets onStop). Use it from the main thread.
 */
class AudioPlayerManager private constructor() {
    private var player: MediaPlayer? = null
    private var playingUri: Uri? = null
    private var callback: AudioPlayerCallback? = null

    /**
     * Prepares uri and plays it once prepared: callback gets onStart then, and onComplete at the
     * end. A clip that cannot be opened or played is reported with onStop.
     */
    fun startPlay(context: Context, uri: Uri, callback: AudioPlayerCallback?) {
        stopPlay()
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        playingUri = uri
        this.callback = callback
        mediaPlayer.setOnPreparedListener { mp ->
            if (player === mp) {
                mp.start()
                callback?.onStart(uri)
            }
        }
        mediaPlayer.setOnCompletionListener { mp ->
            if (player === mp) {
                clear()
                mp.release()
                callback?.onComplete(uri)
            }
        }
        mediaPlayer.setOnErrorListener { mp, _, _ ->
            if (player === mp) {
                stopPlay()
            }
            true
        }
        try {
            mediaPlayer.setDataSource(context.applicationContext ?: context, uri)
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            stopPlay()
        }
    }

    /** Stops and releases the clip playing or being prepared, if any; its callback gets onStop. */
    fun stopPlay() {
        val mediaPlayer = player ?: return
        val stoppedCallback = callback
        val stoppedUri = playingUri
        clear()
        try {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.stop()
            }
        } catch (e: IllegalStateException) {
            // Not started yet: release below is enough.
        }
        mediaPlayer.release()
        stoppedCallback?.onStop(stoppedUri)
    }

    private fun clear() {
        player = null
        playingUri = null
        callback = null
    }

    companion object {
        private val shared by lazy { AudioPlayerManager() }

        @JvmStatic
        fun getInstance(): AudioPlayerManager = shared
    }
}
