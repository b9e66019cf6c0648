/*
 * A one-shot image loader: with creates it, load stores the URL, and into downloads and decodes
 * the bitmap on a new thread, then posts it to the view through the main looper.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.widget.ImageView
import java.net.URL

class ImageLoader private constructor(private val context: Context) {
    private var url = ""

    fun load(url: String) = apply { this.url = url }

    fun into(view: ImageView) {
        Thread {
            // Any failure to open or decode becomes null, and the view is then left unchanged.
            val bitmap = runCatching { URL(url).openStream().use(BitmapFactory::decodeStream) }.getOrNull()
            if (bitmap != null) Handler(context.mainLooper).post { view.setImageBitmap(bitmap) }
        }.start()
    }

    companion object {
        fun with(context: Context) = ImageLoader(context)
    }
}
