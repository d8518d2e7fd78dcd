/*
 * Checks AvatarRenderer's tiling and caching, and LocaleComparator's order under a Korean locale.
 * For the avatars, a Canvas shadow records the bounds of each path painted with a shader. The
 * shadow keeps its own translation offset, saved and restored in step with the canvas, so recorded
 * tiles are in bitmap coordinates.
 */
package utilities

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.LruCache
import app.avatar.AvatarRenderer
import app.avatar.LocaleComparator
import model.SortableItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLegacyCanvas
import kotlin.math.roundToInt

/** Avatar tiles, and names sorted by script for the system locale. */
@RunWith(RobolectricTestRunner::class)
class AvatarAndSortTest {

    /** Records where each image is drawn on the bitmap, as left, top, right, bottom. */
    @Implements(Canvas::class)
    class TileCanvas : ShadowLegacyCanvas() {
        /**
         * Offsets summed from translate calls; the stack pairs each save with the restore that
         * undoes it.
         */
        private var dx = 0f
        private var dy = 0f
        private val saved = ArrayDeque<Pair<Float, Float>>()

        @Implementation
        override fun save(): Int {
            saved.addLast(dx to dy)
            return super.save()
        }

        @Implementation
        override fun restore() {
            saved.removeLast().let { dx = it.first; dy = it.second }
            super.restore()
        }

        @Implementation
        override fun translate(x: Float, y: Float) {
            dx += x
            dy += y
        }

        @Implementation
        override fun drawPath(path: Path, paint: Paint) {
            // Only paths painted with a shader are recorded, so plain fills don't count as tiles.
            if (paint.shader == null) return
            val bounds = RectF()
            path.computeBounds(bounds, true)
            // Bounds are shifted by the current offset and rounded, so a tile reads as left, top,
            // right, bottom in whole pixels.
            tiles += listOf(bounds.left + dx, bounds.top + dy, bounds.right + dx, bounds.bottom + dy)
                .map { it.roundToInt() }
        }

        companion object {
            /**
             * Shared by all instances and never cleared by the shadow, so the test clears it
             * between avatars.
             */
            val tiles = mutableListOf<List<Int>>()
        }
    }

    @Test
    @Config(shadows = [TileCanvas::class])
    fun avatarDrawsTheImagesAsTilesAndCachesTheBitmap() {
        // A fresh cache, so the entries checked belong to this test.
        AvatarRenderer.memoryCache = LruCache(4)
        val image = Bitmap.createBitmap(110, 110, Bitmap.Config.ARGB_8888)
        val context = RuntimeEnvironment.getApplication()

        val avatar = AvatarRenderer.createAvatar(context, 7L, listOf(image, image))
        // Two images give two 66-pixel tiles, at 1,1 and at 43,43, overlapping on the diagonal of
        // the 110-pixel avatar.
        assertEquals(listOf(listOf(1, 1, 67, 67), listOf(43, 43, 109, 109)), TileCanvas.tiles)
        assertSame(avatar, AvatarRenderer.memoryCache.get(7L))

        TileCanvas.tiles.clear()
        AvatarRenderer.createAvatar(context, 8L, List(4) { image })
        // Four images give a 2 by 2 grid of 50-pixel tiles at 1 and 59 on each axis.
        val corners = listOf(listOf(1, 1), listOf(59, 1), listOf(1, 59), listOf(59, 59))
        assertEquals(corners.map { (x, y) -> listOf(x, y, x + 50, y + 50) }, TileCanvas.tiles)
        assertEquals(110, AvatarRenderer.memoryCache.get(8L).width)
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    fun koreanLocaleSortsHangulBeforeLatinAndEmptyNamesLast() {
        // Latin, Hangul, a blank name and null mixed together; the blank and the null must end up
        // last, in either order.
        val names = listOf("Zoe", " ", "민준", null, "Adam", "가람")
        val sorted = names.map { SortableItem.Item(it) }.sortedWith(LocaleComparator()).map { it.name }
        assertEquals(listOf("가람", "민준", "Adam", "Zoe"), sorted.take(4))
        assertEquals(setOf(" ", null), sorted.drop(4).toSet())
    }
}
