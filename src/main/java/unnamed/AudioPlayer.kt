/*
 * Keeps one shared MediaPlayer for a song at a URL: play builds a new player into the field, stop
 * halts it only while it is playing, and release frees it and clears the field.
 */
package unnamed

import android.media.MediaPlayer

object AudioPlayer {
    internal var player: MediaPlayer? = null

    fun play(url: String, onCompletion: (MediaPlayer) -> Unit, async: Boolean) {
        player = MediaPlayer().apply {
            setDataSource(url)
            setOnCompletionListener(onCompletion)
            // When async is true, playback starts from the prepared callback; when false, prepare
            // blocks the calling thread.
            if (async) {
                setOnPreparedListener { it.start() }
                prepareAsync()
            } else {
                prepare()
                start()
            }
        }
    }

    fun stop() {
        if (player?.isPlaying == true) player?.stop()
    }

    fun release() {
        player?.release()
        player = null
    }
}
