package io.channel.plugin.android.selector

import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.selector.BotSelector
import io.channel.plugin.android.model.entity.PersonEntity

internal object ProfileSelector {
    /**
     * The sender of the message among the persons the plug-in knows (the channel's bot); null when
     * it is none of them.
     */
    @JvmStatic
    fun getProfile(message: Message): PersonEntity? =
        BotSelector.getDefaultBot()?.takeIf { it.id != null && it.id == message.personId }
}
