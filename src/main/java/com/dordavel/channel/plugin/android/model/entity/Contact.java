package com.dordavel.channel.plugin.android.model.entity;

import android.widget.ImageView;

import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener;

/**
 * A way to reach the channel outside the chat (an app messenger, the phone): its title, its icon,
 * and its action, which it hands to the listener.
 */
public interface Contact {
    String getTitle();

    void setIcon(ImageView imageView);

    void doAction(OnIntegrationClickListener listener);
}
