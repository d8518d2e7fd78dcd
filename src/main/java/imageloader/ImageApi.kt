/*
 * Retrofit GET against a caller-supplied full URL, yielding the raw response body.
 */
package imageloader

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

internal interface ImageApi {
    @GET
    fun fetchImage(@Url imageUrl: String): Call<ResponseBody>
}
