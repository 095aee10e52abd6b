package audio

import android.net.Uri

/** Events of one playback started with AudioPlayerManager. */
interface AudioPlayerCallback {
    /** Playback has begun. */
    fun onStart(audioUri: Uri?)

    /** Playback was stopped before its end, or could not be played. */
    fun onStop(audioUri: Uri?)

    /** Playback reached the end. */
    fun onComplete(audioUri: Uri?)
}
