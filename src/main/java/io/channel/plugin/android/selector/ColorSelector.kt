package io.channel.plugin.android.selector

import android.content.Context
import com.dordavel.channel.plugin.android.R
import io.channel.plugin.android.model.color.ChatStartButtonColorSet
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.model.color.FormSubmitButtonColorSet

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

    /**
     * The form submit button: white text on cobalt.
     */
    @JvmStatic
    fun getFormSubmitButtonColorSet(context: Context) = FormSubmitButtonColorSet(
        textColor = ColorSpec.WHITE,
        backColor = ColorSpec.Semantic(R.color.ch_bgtxt_cobalt_normal),
    )
}
