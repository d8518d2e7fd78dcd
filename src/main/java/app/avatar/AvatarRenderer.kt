/*
 * Composes up to four profile images into one 110 by 110 bitmap and stores it in memoryCache under
 * the item id. createAvatar uses the image count to choose each tile's side, position and
 * PathShapes shape index. For each tile it draws a shadow one pixel lower, then the image through
 * a scaled BitmapShader, then an outline. The three paints and the cache are shared by every call,
 * and memoryCache must be assigned before the first call.
 */
package app.avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import android.util.LruCache
import shape.PathShapes

object AvatarRenderer {

    /**
     * Keyed by itemId, so a later createAvatar for the same id replaces the stored bitmap.
     */
    lateinit var memoryCache: LruCache<Long, Bitmap>
    val shadowPaint = Paint()
    val outlinePaint = Paint()
    val imagePaint = Paint()

    init {
        shadowPaint.color = Color.parseColor("#4a000000")
        shadowPaint.isAntiAlias = true
        outlinePaint.color = Color.parseColor("#0c000000")
        outlinePaint.isAntiAlias = true
        outlinePaint.style = Paint.Style.STROKE
        imagePaint.isAntiAlias = true
        imagePaint.isFilterBitmap = true
    }

    fun createAvatar(
        context: Context,
        itemId: Long, profileImages: List<Bitmap?>
    ): Bitmap {
        val bitmap: Bitmap = Bitmap.createBitmap(110, 110, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Reused for every tile; each shape is copied into it before scaling
        val path = Path()
        // The width is truncated to whole pixels: density 3.0 gives 1.5 and then 1, while density
        // 1.0 gives 0. The value stays on the shared paint after the call.
        outlinePaint.strokeWidth = (context.resources.displayMetrics.density * 0.5f).toInt().toFloat()

        for (i in profileImages.indices) {
            canvas.save()
            val shapeSide: Int
            val shapeIndex: Int
            var avatarRect = Rect()

            // Tile sides are fractions of 110 truncated to int: two images give 68 (110*30/48 =
            // 68.75), three give 57 and four give 52. More than four images reach the else branch,
            // which gives side 0 and an empty rect.
            when (profileImages.size) {
                1 -> {
                    avatarRect = Rect(0, 0, 110, 110)
                    shapeSide = minOf(110, 110)
                    shapeIndex = 0
                }

                2 -> {
                    shapeSide = (minOf(110, 110) * 30 / 48.0f).toInt()
                    // The first of two tiles sits top-left with shape 1, and the second sits
                    // bottom-right with shape 0.
                    shapeIndex = if (i == 0) 1 else 0
                    avatarRect = if (i == 0) {
                        Rect(0, 0, shapeSide, shapeSide)
                    } else {
                        Rect(110 - shapeSide, 110 - shapeSide,
                            110, 110)
                    }
                }

                3 -> {
                    shapeSide = (minOf(110, 110) * 25 / 48.0f).toInt()
                    // With side 57, delta is 53, so the first tile spans x 26 to 83, centered
                    // above the two bottom corner tiles.
                    val delta = 110 - shapeSide
                    shapeIndex = when (i) {
                        0 -> 0
                        1 -> 2
                        else -> 3
                    }
                    avatarRect = if (i == 0) {
                        Rect(delta / 2, 0, delta / 2 + shapeSide, shapeSide)
                    } else if (i == 1) {
                        Rect(
                            0, 110 - shapeSide,
                            shapeSide, 110
                        )
                    } else {
                        Rect(
                            110 - shapeSide, 110 - shapeSide,
                            110, 110
                        )
                    }
                }

                4 -> {
                    shapeSide = (minOf(110, 110) * 23 / 48.0f).toInt()
                    shapeIndex = 0
                    // With side 52, delta is 58, so the four tiles fill the corners with a 6-pixel
                    // gap between them.
                    val delta = 110 - shapeSide
                    avatarRect = if (i == 0) {
                        Rect(0, 0, shapeSide, shapeSide)
                    } else if (i == 1) {
                        Rect(110 - shapeSide, 0,
                            110, shapeSide)
                    } else if (i == 2) {
                        Rect(0, delta, shapeSide, 110)
                    } else {
                        Rect(delta, delta,
                            110, 110)
                    }
                }
                else -> {
                    shapeIndex = 0
                    shapeSide = 0
                }
            }

            // This extra pixel and the 2 subtracted in the fit size leave a 1-pixel margin. For
            // one image, the path is fitted to 108 by 108 starting at 1,1.
            canvas.translate(
                (1 + avatarRect.left).toFloat(),
                (1 + avatarRect.top).toFloat()
            )

            var shapeWidth = shapeSide.toFloat()
            var shapeHeight = shapeSide.toFloat()

            path.set(PathShapes.pathFor(shapeIndex))

            // dpToPx of 0 is 0 at any density, so pad adds nothing to the fit size.
            val pad = dpToPx(context, 0f)
            PathShapes.scaleToFit(path, shapeWidth - pad - 2, shapeHeight - pad - 2, pad)

            // The shadow goes down first, shifted one pixel, so the image drawn over it is set off
            // below. The shadow is drawn even when the image is null, and that tile then gets no
            // image or outline.
            canvas.save()
            canvas.translate(0f, 1f)
            canvas.drawPath(path, shadowPaint)
            canvas.restore()

            val matrix = Matrix()
            // Both axes scale by tile width over 110, so a 110-pixel source fills the tile. For
            // two images the factor is 68/110, about 0.62.
            matrix.postScale(1.0f * avatarRect.width() / 110, 1.0f * avatarRect.width() / 110)

            val image = profileImages[i]
            if (image != null) {
                val imageShader: Shader = BitmapShader(
                    image,
                    Shader.TileMode.CLAMP, Shader.TileMode.CLAMP
                )
                imageShader.setLocalMatrix(matrix)
                // imagePaint is shared, so its shader is replaced for each tile and still holds
                // the last one after return.
                imagePaint.setShader(imageShader)
                canvas.drawPath(path, imagePaint)

                canvas.drawPath(path, outlinePaint)
            }

            canvas.restore()
        }

        memoryCache.put(itemId, bitmap)

        return bitmap
    }

    fun dpToPx(context: Context, dp: Float): Float {
        val density = context.resources.displayMetrics.density
        return dp * density
    }
}
