package download

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The answer for one image of a list: counts it, adds its bitmap to the shared list and caches it,
 * and delivers the list when the last image of the list has arrived. A failed image is counted only.
 */
internal class ImageListCallback(
    private val counter: AtomicInteger,
    private val bitmaps: MutableList<Bitmap>,
    private val url: String,
    private val imageUrls: List<String?>,
    private val downloader: ImageDownloader,
    private val callback: (List<Bitmap>) -> Unit
) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        response.body()?.let { body ->
            val bitmap = BitmapFactory.decodeStream(body.byteStream())
            ImageCache.put(url, bitmap)
            bitmaps.add(bitmap)
        }
        arrived()
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        arrived()
    }

    private fun arrived() {
        if (counter.incrementAndGet() == imageUrls.size) {
            downloader.deliverImages(bitmaps, callback)
        }
    }
}
