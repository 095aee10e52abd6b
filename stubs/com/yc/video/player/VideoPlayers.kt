// Stand-in for YCVideoPlayer's VideoPlayer(Context) constructor. Kotlin cannot infer the class's type
// parameter for `val v: VideoPlayer<*> = VideoPlayer(context)`, so this function is what that call finds.
package com.yc.video.player

import android.content.Context
import android.media.MediaPlayer

fun VideoPlayer(context: Context): VideoPlayer<MediaPlayer> = VideoPlayer<MediaPlayer>(context, null)
