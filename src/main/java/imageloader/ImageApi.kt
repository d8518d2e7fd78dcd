package imageloader

import bs.f0_2
import iv.f_2
import iv.y_2
import retrofit2.Call

/**
 * Callers either execute() the Call synchronously or enqueue() it.
 */
internal interface ImageApi {
    @f_2
    fun fetchImage(@y_2 imageUrl: String): Call<f0_2>
}
