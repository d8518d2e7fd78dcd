/*
 * Shows one popup media item: each bind starts a Glide load of an image into the view that fills
 * the frame. For an activated video file, a VideoView is added on top of the image. The video's
 * URL is kept as its tag, so binding the same video again only updates the volume and does not
 * restart it. The MediaPlayer is known only once the video is prepared, and until then the volume
 * field carries the wanted level. reset clears everything a bind set up, ready for reuse.
 */
package io.channel.plugin.android.view.popup

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import com.dordavel.channel.plugin.android.manager.GlideManager
import com.dordavel.channel.plugin.android.model.entity.Previewable
import com.dordavel.channel.plugin.android.model.rest.File
import com.dordavel.channel.plugin.android.model.rest.WebPage

/**
 * One media of a popup: the image of a file or web page; a video file plays over it, looping and
 * muted unless the volume is on, while it is the activated one. A thumbnail fills its frame.
 */
class PopupMediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Added first, so a video view added later is drawn above it.
     */
    private val imageView = ImageView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private var videoView: VideoView? = null
    /**
     * Set only in the prepared listener; before that, a volume change is stored in volume alone.
     */
    private var player: MediaPlayer? = null
    private var volume = 0f

    fun bind(
        messageId: String?,
        previewable: Previewable,
        isActivated: Boolean,
        isVolumeOn: Boolean,
        isThumbnail: Boolean,
        onClick: () -> Unit
    ) {
        setOnClickListener { onClick() }
        imageView.scaleType = if (isThumbnail) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
        // A web page shows its imageUrl; any other previewable loads its own url.
        GlideManager.with(context).load(if (previewable is WebPage) previewable.imageUrl else previewable.url).into(imageView)

        if (previewable is File && previewable.isVideo && isActivated) {
            // Stored first, because the prepared listener of a new video reads it.
            volume = if (isVolumeOn) 1f else 0f
            // The tag is the URL of the playing video: the same URL only changes the volume, and a
            // different one restarts playback.
            if (videoView?.tag != previewable.url) playVideo(previewable.url) else player?.setVolume(volume, volume)
        } else {
            stopVideo()
        }
    }

    /**
     * Drops the click listener, any video and the pending image load.
     */
    fun reset() {
        setOnClickListener(null)
        stopVideo()
        GlideManager.with(context).clear(imageView)
    }

    private fun playVideo(url: String) {
        // Only one video view at a time: the old one is stopped and removed first.
        stopVideo()
        videoView = VideoView(context).apply {
            tag = url
            // Looping and volume need the MediaPlayer, which exists only after preparation.
            setOnPreparedListener {
                it.isLooping = true
                it.setVolume(volume, volume)
                player = it
            }
            setVideoPath(url)
            start()
        }.also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    }

    private fun stopVideo() {
        videoView?.let {
            it.stopPlayback()
            removeView(it)
        }
        // Cleared even when no video was shown, so the next bind of a video always plays anew.
        videoView = null
        player = null
    }
}
