package result

import android.graphics.Bitmap
import android.widget.ImageView

/** One image for a callback: the bitmap, or the HTTP status code of a failed request. */
internal class ImageCallbackResult(
    val bitmap: Bitmap?,
    val error: Int?,
    val callback: (Bitmap) -> Unit
)

/** One image for an ImageView: the bitmap, or the HTTP status code of a failed request. */
internal class ImageTargetResult(
    val bitmap: Bitmap?,
    val error: Int?,
    val target: ImageView
)

/** The bitmaps of a list of images, for their callback. */
internal class ImageListResult(
    val bitmaps: List<Bitmap>,
    val callback: (List<Bitmap>) -> Unit
)
