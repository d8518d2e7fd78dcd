/*
 * Feeds a RecyclerView of full-screen popup media items and tracks one shared message id, which
 * row is active and a shared volume flag. setPreviewables or setWebPage stores the id and submits
 * the list. The adapter-wide fields are handed to each holder when it binds, so changePosition and
 * changeVolume only mark rows for rebinding and the new values reach the views that way.
 */
package io.channel.plugin.android.feature.popup.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.dordavel.channel.plugin.android.model.entity.Previewable
import com.dordavel.channel.plugin.android.model.rest.WebPage

import io.channel.plugin.android.base.adapter.BaseListAdapter

class FullScreenPopUpListAdapter(
    private val clickListener: () -> Unit
) : BaseListAdapter<Previewable, FullScreenPopUpViewHolder>(FullScreenPopUpDiffCallback()) {

    private var messageId: String? = null
    /**
     * Index of the row bound as active. It starts at 0, so the first row is active until
     * changePosition moves it.
     */
    private var activatedPosition: Int = 0
    private var volumeOn: Boolean = false

    fun changePosition(activatedPosition: Int) {
        val previousPosition = this.activatedPosition
        this.activatedPosition = activatedPosition

        // Both the old and the new row must rebind. Moving from 0 to 2 rebinds row 0 with
        // isActivated false and row 2 with true, while moving to the same index just rebinds that
        // row twice.
        notifyItemChanged(previousPosition)
        notifyItemChanged(this.activatedPosition)
    }

    fun changeVolume(volumeOn: Boolean) {
        this.volumeOn = volumeOn
        // Every row receives the volume flag, so the whole range is rebound rather than only the
        // active row.
        notifyItemRangeChanged(0, itemCount)
    }

    fun clear() {
        // Only the fields are reset and nothing is notified, so visible rows keep their old values
        // until they are next bound.
        this.messageId = null
        this.activatedPosition = 0
        this.volumeOn = false
    }

    fun setPreviewables(messageId: String, previewables: List<Previewable>) {
        // The id is set before submitting so that rows bound from the new list receive it.
        this.messageId = messageId
        submitList(previewables)
    }

    fun setWebPage(messageId: String, webPage: WebPage) {
        setPreviewables(messageId, listOf(webPage))
    }

    override fun onBindViewHolder(holder: FullScreenPopUpViewHolder, position: Int) {
        holder.bind(messageId, getItem(position), activatedPosition == position, volumeOn)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FullScreenPopUpViewHolder {
        return FullScreenPopUpViewHolder.newInstance(parent, clickListener)
    }

    private class FullScreenPopUpDiffCallback : DiffUtil.ItemCallback<Previewable>() {
        /**
         * Items are matched by url. An item with the same url but a different width or height
         * counts as changed and is rebound, while a different url is treated as a removal plus an
         * insertion.
         */
        override fun areItemsTheSame(oldItem: Previewable, newItem: Previewable): Boolean {
            return oldItem.url == newItem.url
        }

        override fun areContentsTheSame(oldItem: Previewable, newItem: Previewable): Boolean {
            return oldItem.url == newItem.url &&
                    oldItem.width == newItem.width &&
                    oldItem.height == newItem.height
        }
    }
}
