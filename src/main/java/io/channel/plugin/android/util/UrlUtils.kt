package io.channel.plugin.android.util

object UrlUtils {
    private val youTubeUrl =
        Regex("""^https?://(?:www\.|m\.)?(?:youtube\.com/(?:watch\?(?:.*&)?v=|embed/|shorts/)|youtu\.be/)([\w-]{11})""")

    /**
     * The video id of a YouTube watch, embed, shorts or youtu.be link; null for any other URL.
     */
    @JvmStatic
    fun getYouTubeVideoId(url: String?): String? =
        url?.let { youTubeUrl.find(it)?.groupValues?.get(1) }
}
