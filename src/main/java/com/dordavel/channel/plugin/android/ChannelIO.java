package com.dordavel.channel.plugin.android;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.Map;

/**
 * The plug-in's entry for pushes. A push is the plug-in's when its data names "channel" as its
 * provider; it carries the chat's id, the sender's name and the message.
 */
public class ChannelIO {
    private static final String PUSH_CHANNEL_ID = "ch_plugin_push";

    private static volatile String pushToken;

    public static boolean isChannelPushNotification(Map<String, String> data) {
        return data != null && "channel".equals(data.get("provider"));
    }

    /**
     * Shows the message as a notification tagged with its chat, so a newer message of the same chat
     * replaces it.
     */
    public static void receivePushNotification(Application application, Map<String, String> data) {
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(PUSH_CHANNEL_ID, "Chat", NotificationManager.IMPORTANCE_HIGH));
        }
        manager.notify(data.get("chatId"), 0, new NotificationCompat.Builder(application, PUSH_CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(data.get("name"))
                .setContentText(data.get("message"))
                .setAutoCancel(true)
                .build());
    }

    /**
     * Keeps the device's current push token.
     */
    public static void initPushToken(String token) {
        pushToken = token;
    }

    public static String getPushToken() {
        return pushToken;
    }
}
