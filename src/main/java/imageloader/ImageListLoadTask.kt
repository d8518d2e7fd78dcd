package imageloader

import android.graphics.Bitmap
import download.ImageCache
import download.ImageDownloader
import download.ImageListCallback
import result.ImageListResult
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

internal class ImageListLoadTask(
    private val imageUrls: List<String?>,
    private val downloader: ImageDownloader,
    private val callback: (List<Bitmap>) -> Unit
) : Runnable {

    override fun run() {
        val result = Ref.ObjectRef<ImageListResult?>()

        val counter = AtomicInteger(0)
        // This list is synchronized because it is shared with every enqueued ImageListCallback.
        val apiResult = Collections.synchronizedList(ArrayList<Bitmap>())

        // If imageUrls is empty, nothing runs and deliverImages is never called.
        imageUrls.forEach { url ->
            if (url == null) {
                counter.incrementAndGet()
                if (counter.get() == imageUrls.size) {
                    downloader.deliverImages(apiResult, callback)
                }
                return@forEach
            }
            val cachedImage = ImageCache.get(url)
            if (cachedImage == null) {
                downloader.api.fetchImage(url)
                    .enqueue(
                        ImageListCallback(
                            results = counter,
                            sequenceMap = apiResult,
                            url = url,
                            imageUrls = imageUrls,
                            downloader = downloader,
                            callback = callback,
                            result = result
                        )
                    )
            } else {
                counter.incrementAndGet()
                // A cached bitmap is counted and appended at once, with no request made for it.
                apiResult.add(cachedImage)
                if (counter.get() == imageUrls.size) {
                    downloader.deliverImages(apiResult, callback)
                }
            }
        }
    }
}
