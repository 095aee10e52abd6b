/*
 * Wraps the audio package's player singleton: one shared instance, made when the class loads,
 * passes each play call's context, uri and callback straight through.
 */
package player

import android.content.Context
import android.net.Uri
import audio.AudioPlayerCallback

/**
 * audio.AudioPlayerManager under another name: play(..) is startPlay(..).
 */
class AudioPlayerManager private constructor() {
    fun play(context: Context, uri: Uri, callback: AudioPlayerCallback?) {
        audio.AudioPlayerManager.getInstance().startPlay(context, uri, callback)
    }

    companion object {
        private val shared = AudioPlayerManager()

        @JvmStatic
        fun getInstance(): AudioPlayerManager = shared
    }
}
