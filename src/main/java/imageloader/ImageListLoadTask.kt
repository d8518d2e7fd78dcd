/*
 * Loads a list of image URLs and hands every resulting bitmap to one callback, through a single
 * downloader.deliverImages call. Cache hits are appended and counted inside the loop. Misses are
 * enqueued as asynchronous requests, each carrying the shared counter, the synchronized list and
 * the full URL list. Null URLs add no bitmap but still count. Delivery is tied to the counter
 * reaching imageUrls.size.
 */
package imageloader

import android.graphics.Bitmap
import download.ImageCache
import download.ImageDownloader
import download.ImageListCallback
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

internal class ImageListLoadTask(
    private val imageUrls: List<String?>,
    private val downloader: ImageDownloader,
    private val callback: (List<Bitmap>) -> Unit
) : Runnable {

    override fun run() {
        // The counter and list are shared with every enqueued ImageListCallback, so both must
        // tolerate updates from other threads.
        val counter = AtomicInteger(0)
        val bitmaps = Collections.synchronizedList(ArrayList<Bitmap>())

        // An empty list is delivered at once, as no image will arrive to deliver it.
        if (imageUrls.isEmpty()) {
            downloader.deliverImages(bitmaps, callback)
        }
        imageUrls.forEach { url ->
            if (url == null) {
                // A null URL still counts toward the total. If it is the last one counted, it
                // triggers delivery, for example as the third of three URLs.
                if (counter.incrementAndGet() == imageUrls.size) {
                    downloader.deliverImages(bitmaps, callback)
                }
                return@forEach
            }
            val cachedImage = ImageCache.get(url)
            if (cachedImage == null) {
                // Cache miss: enqueue returns at once, so the loop moves on while this request is
                // still in flight.
                downloader.api.fetchImage(url)
                    .enqueue(
                        ImageListCallback(
                            counter = counter,
                            bitmaps = bitmaps,
                            url = url,
                            imageUrls = imageUrls,
                            downloader = downloader,
                            callback = callback,
                        )
                    )
            } else {
                // A cached bitmap is appended and counted at once, with no request made for it.
                bitmaps.add(cachedImage)
                if (counter.incrementAndGet() == imageUrls.size) {
                    downloader.deliverImages(bitmaps, callback)
                }
            }
        }
    }
}
