/*
 * Receives the lounge chats label's two actions: opening the chats and reading all.
 */
package io.channel.plugin.android.feature.lounge.view.listener

interface OnLoungeChatsLabelClickListener {
    fun onChatsOpenClick()

    fun onReadAllChats()
}
