/*
 * Fetches one image synchronously with execute(), so it blocks and must run on a background
 * thread. On success it decodes the body, caches the bitmap under its URL and posts message 1. On
 * failure it posts message 2 with the status code. Either message goes to the downloader's
 * handler, wrapping the callback in an ImageCallbackResult.
 */
package imageloader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import download.ImageCache
import download.ImageDownloader
import java.io.IOException
import result.ImageCallbackResult

internal class ImageLoadTask(
    private val imageUrl: String,
    private val downloader: ImageDownloader,
    private val callback: (Bitmap) -> Unit
) : Runnable {

    override fun run() {
        val response = try {
            downloader.api.fetchImage(imageUrl).execute()
        } catch (e: IOException) {
            // No answer at all: the error below carries -1 in place of an HTTP status code.
            null
        }
        if (response?.isSuccessful == true) {
            // A successful reply without a body ends the task with no message posted.
            val responseBody = response.body() ?: return
            val bitmap = BitmapFactory.decodeStream(responseBody.byteStream())
            val result = ImageCallbackResult(bitmap, null, callback)
            // The put is skipped when the cache already holds an equal bitmap for this URL.
            if (ImageCache.get(imageUrl) != bitmap) {
                ImageCache.put(imageUrl, bitmap)
            }
            // Message what 1 carries the bitmap. In the else branch, what 2 carries response.code()
            // instead.
            downloader.handler.obtainMessage(1, result)
                .apply {
                    downloader.handler.sendMessage(this)
                }
        } else {
            // Any non-2xx reply takes this branch: a 404 reply yields 404 here.
            val result = ImageCallbackResult(null, response?.code() ?: -1, callback)
            downloader.handler.obtainMessage(2, result)
                .apply {
                    downloader.handler.sendMessage(this)
                }
        }
    }

}
