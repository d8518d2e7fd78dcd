/*
 * Does the same job as the single-image callback task, but for an ImageView target. It fetches
 * synchronously and decodes the body. It caches the bitmap under its URL. It posts message 1 with
 * the bitmap, or message 2 with a status code, to the downloader's handler in an ImageTargetResult
 * that holds the target.
 */
package imageloader

import android.graphics.BitmapFactory
import android.widget.ImageView
import download.ImageCache
import download.ImageDownloader
import java.io.IOException
import result.ImageTargetResult

internal class ImageViewLoadTask(
    private val target: ImageView,
    private val imageUrl: String,
    private val downloader: ImageDownloader
) : Runnable {

    override fun run() {
        val response = try {
            downloader.api.fetchImage(imageUrl).execute()
        } catch (e: IOException) {
            // No answer at all: the error below carries -1 in place of an HTTP status code.
            null
        }
        if (response?.isSuccessful == true) {
            // A successful reply without a body ends the task here, with no message for the
            // target.
            val responseBody = response.body() ?: return
            val bitmap = BitmapFactory.decodeStream(responseBody.byteStream())
            val result = ImageTargetResult(bitmap, null, target)
            // The put is skipped when the cache already holds an equal bitmap for this URL.
            if (ImageCache.get(imageUrl) != bitmap) {
                ImageCache.put(imageUrl, bitmap)
            }
            // Message what 1 marks success. In the else branch, what 2 carries response.code().
            downloader.handler.obtainMessage(1, result)
                .apply {
                    downloader.handler.sendMessage(this)
                }
        } else {
            // Any non-2xx reply lands here with its real code, such as 500.
            val result = ImageTargetResult(null, response?.code() ?: -1, target)
            downloader.handler.obtainMessage(2, result)
                .apply {
                    downloader.handler.sendMessage(this)
                }
        }
    }

}
