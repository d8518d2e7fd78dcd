package io.channel.plugin.android.selector

import com.dordavel.channel.plugin.android.R
import io.channel.plugin.android.model.color.ChatStartButtonColorSet
import io.channel.plugin.android.model.color.ColorSpec

internal object ColorSelector {
    /**
     * The new chat button: a cobalt to navy gradient with white text and icon.
     */
    @JvmStatic
    fun getNewChatButtonColor() = ChatStartButtonColorSet(
        backColor = ColorSpec.Semantic(R.color.ch_bgtxt_cobalt_normal),
        gradientColor = ColorSpec.Semantic(R.color.ch_bgtxt_navy_normal),
        textColor = ColorSpec.WHITE,
    )
}
