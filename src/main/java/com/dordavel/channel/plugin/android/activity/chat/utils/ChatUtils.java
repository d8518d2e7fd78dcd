/*
 * Builds the intent that opens the chat screen and lets callers add string extras and a transition
 * before starting it for a result. createChatActivityIntent() puts the "page" extra in first. Each
 * ChatIntent method changes the same Intent and returns the wrapper, so calls chain and end with
 * startActivityForResult(), which the wrapped activity runs.
 */
package com.dordavel.channel.plugin.android.activity.chat.utils;

import android.app.Activity;
import android.content.Intent;

import com.dordavel.channel.plugin.android.activity.chat.ChatActivity;
import com.dordavel.channel.plugin.android.enumerate.Transition;

public class ChatUtils {
    /**
     * An intent to the chat screen that carries the page it is opened from.
     */
    public static ChatIntent createChatActivityIntent(Activity activity, String page) {
        return new ChatIntent(activity, new Intent(activity, ChatActivity.class).putExtra("page", page));
    }

    public static class ChatIntent {
        private final Activity activity;
        private final Intent intent;

        ChatIntent(Activity activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
        }

        public ChatIntent putExtra(String key, String value) {
            intent.putExtra(key, value);
            return this;
        }

        public ChatIntent setTransition(Transition transition) {
            // Only NONE adds a flag; any other transition leaves the opening animation to the
            // platform.
            if (transition == Transition.NONE) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            }
            return this;
        }

        public void startActivityForResult(int requestCode) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
