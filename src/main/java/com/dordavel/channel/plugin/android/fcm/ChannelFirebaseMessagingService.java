/*
 * Receives Firebase Cloud Messaging callbacks and hands them to ChannelIO. An incoming message is
 * forwarded only when ChannelIO recognizes its data as a channel push, and each new token is
 * passed to ChannelIO.initPushToken.
 */
package com.dordavel.channel.plugin.android.fcm;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dordavel.channel.plugin.android.ChannelIO;

import java.util.Map;

/**
 * FCM Notify 처리
 */
public class ChannelFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only the data map is read; any notification payload is not inspected.
        Map<String, String> pushData = remoteMessage.getData();

        // Messages that ChannelIO does not recognize are left without any action here.
        if (ChannelIO.isChannelPushNotification(pushData)) {
            ChannelIO.receivePushNotification(getApplication(), pushData);
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        ChannelIO.initPushToken(token);
    }
}
