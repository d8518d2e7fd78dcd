package download

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import imageloader.ImageApi
import imageloader.ImageListLoadTask
import imageloader.ImageLoadTask
import imageloader.ImageViewLoadTask
import java.util.concurrent.Executors
import result.ImageCallbackResult
import result.ImageListResult
import result.ImageTargetResult
import retrofit2.Retrofit

/**
 * Loads images by URL: runs the load tasks off the main thread and hands their results to the
 * callback or the ImageView on the main thread. A failed request gives its HTTP status code to
 * [onError], or -1 when no answer came.
 */
class ImageDownloader(
    private val onError: (Int) -> Unit = { code -> Log.w("ImageDownloader", "Image request failed: HTTP $code") }
) {
    // Every request names its whole URL (@Url); the base URL is never used.
    internal val api: ImageApi = Retrofit.Builder().baseUrl("http://localhost/").build().create(ImageApi::class.java)

    private val executor = Executors.newCachedThreadPool()

    internal val handler = Handler(Looper.getMainLooper()) { message ->
        when (val result = message.obj) {
            is ImageCallbackResult ->
                if (message.what == 1) result.callback(result.bitmap!!) else onError(result.error!!)
            is ImageTargetResult ->
                if (message.what == 1) result.target.setImageBitmap(result.bitmap) else onError(result.error!!)
            is ImageListResult -> result.callback(result.bitmaps)
        }
        true
    }

    fun load(imageUrl: String, callback: (Bitmap) -> Unit) {
        executor.execute(ImageLoadTask(imageUrl, this, callback))
    }

    fun load(imageUrl: String, target: ImageView) {
        executor.execute(ImageViewLoadTask(target, imageUrl, this))
    }

    fun load(imageUrls: List<String?>, callback: (List<Bitmap>) -> Unit) {
        executor.execute(ImageListLoadTask(imageUrls, this, callback))
    }

    internal fun deliverImages(images: List<Bitmap>, callback: (List<Bitmap>) -> Unit) {
        handler.obtainMessage(3, ImageListResult(images, callback)).sendToTarget()
    }
}
