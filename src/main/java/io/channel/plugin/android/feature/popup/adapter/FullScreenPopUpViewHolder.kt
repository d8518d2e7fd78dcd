/*
 * Wraps one inflated full-screen popup item layout for the adapter. Each bind is passed straight
 * to the layout's root view together with the shared click callback, and that root view is reset
 * when the holder is recycled.
 */
package io.channel.plugin.android.feature.popup.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.dordavel.channel.plugin.android.databinding.ChHolderFullScreenPopUpBinding
import com.dordavel.channel.plugin.android.model.entity.Previewable

import io.channel.plugin.android.base.view.BaseViewHolder

class FullScreenPopUpViewHolder(
    binding: ChHolderFullScreenPopUpBinding,
    private val listener: () -> Unit
) : BaseViewHolder<ChHolderFullScreenPopUpBinding>(binding) {

    companion object {
        fun newInstance(
            parent: ViewGroup,
            clickListener: () -> Unit
        ): FullScreenPopUpViewHolder {
            // attachToRoot is false because the RecyclerView attaches item views itself, and the
            // parent is still passed so that its layout params apply.
            val binding = ChHolderFullScreenPopUpBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return FullScreenPopUpViewHolder(binding, clickListener)
        }
    }

    fun bind(messageId: String?, previewableMedia: Previewable, isActivated: Boolean, isVolumeOn: Boolean) {
        binding.root.bind(messageId, previewableMedia, isActivated, isVolumeOn, false, listener)
    }

    override fun onRecycled() {
        binding.root.reset()
    }
}
