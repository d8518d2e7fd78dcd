package com.dordavel.channel.plugin.android.activity.chat;

import android.app.Activity;

/**
 * The chat screen, which is not in this code: the least target that the chats screen's intents
 * (extras "page" and "chatId") resolve to.
 */
public class ChatActivity extends Activity {
}
