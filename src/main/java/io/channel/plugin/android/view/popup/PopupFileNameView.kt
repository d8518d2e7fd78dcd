package io.channel.plugin.android.view.popup

import android.content.Context
import android.util.AttributeSet
import com.dordavel.channel.plugin.android.model.rest.File
import com.dordavel.channel.plugin.android.view.textview.ChTextView

/**
 * The file row of a popup: the first file's name, and how many more files there are.
 */
class PopupFileNameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ChTextView(context, attrs) {

    fun setFile(file: File?, count: Int) {
        text = if (count > 1) "${file?.name} +${count - 1}" else file?.name
    }
}
