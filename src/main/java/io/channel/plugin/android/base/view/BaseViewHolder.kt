package io.channel.plugin.android.base.view

import androidx.recyclerview.widget.RecyclerView
import binding.PopupBindingType

/**
 * A holder over a view binding. onRecycled() runs when its adapter's list lets the row go.
 */
abstract class BaseViewHolder<B : PopupBindingType>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
    open fun onRecycled() {}
}
