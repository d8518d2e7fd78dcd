package shape

import android.graphics.Matrix
import android.graphics.Path

/**
 * The avatar tile shapes, each drawn in a [SIZE] square: a circle, whole or with a bite where the
 * neighbouring tile lies, so that a gap stays between overlapping tiles.
 */
object PathShapes {
    private const val SIZE = 100f
    private const val BITE_RADIUS = 54f

    /** 0 a whole circle; 1 bitten at the bottom right, 2 at the right, 3 at the left. */
    fun pathFor(index: Int): Path {
        val circle = Path()
        circle.addCircle(SIZE / 2, SIZE / 2, SIZE / 2, Path.Direction.CW)
        val biteCentre = when (index) {
            1 -> floatArrayOf(114f, 114f)
            2 -> floatArrayOf(146f, SIZE / 2)
            3 -> floatArrayOf(-46f, SIZE / 2)
            else -> return circle
        }
        val bite = Path()
        bite.addCircle(biteCentre[0], biteCentre[1], BITE_RADIUS, Path.Direction.CW)
        circle.op(bite, Path.Op.DIFFERENCE)
        return circle
    }

    /** Scales a shape of [pathFor] to width x height and moves it in by half the pad on each axis. */
    fun scaleToFit(path: Path, width: Float, height: Float, pad: Float) {
        val matrix = Matrix()
        matrix.setScale(width / SIZE, height / SIZE)
        matrix.postTranslate(pad / 2, pad / 2)
        path.transform(matrix)
    }
}
