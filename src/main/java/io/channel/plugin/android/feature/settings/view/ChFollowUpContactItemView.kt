/*
 * A key/value row view for follow-up contact entries. initBinding inflates its layout attached to
 * this view, and setKey and setValue write straight into the two text views, where a null value
 * leaves the text empty.
 */
package io.channel.plugin.android.feature.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.databinding.ChViewFollowUpContactItemBinding
import io.channel.plugin.android.base.view.BaseView

internal class ChFollowUpContactItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : BaseView<ChViewFollowUpContactItemBinding>(context, attrs, defStyleAttrs) {

    fun setKey(value: String?) { binding.chTextFollowUpContactEntryKey.text = value }

    fun setValue(value: String?) { binding.chTextFollowUpContactEntryValue.text = value }

    override fun initBinding() = ChViewFollowUpContactItemBinding
        .inflate(LayoutInflater.from(context), this, true)
}
