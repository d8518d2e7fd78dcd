/*
 * Presents the channel's phone number as a contact: the number is its title, a phone icon its
 * image, and its action hands the number to the listener's onPhoneClick().
 */
package com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.model;

import android.widget.ImageView;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener;
import com.dordavel.channel.plugin.android.model.entity.Contact;

/**
 * The channel's phone number as a contact, titled by the number.
 */
public class PhoneContact implements Contact {
    private final String phoneNumber;

    public PhoneContact(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String getTitle() {
        return phoneNumber;
    }

    @Override
    public void setIcon(ImageView imageView) {
        imageView.setImageResource(R.drawable.ch_icon_phone);
    }

    @Override
    public void doAction(OnIntegrationClickListener listener) {
        // A null listener makes the action do nothing rather than fail.
        if (listener != null) {
            listener.onPhoneClick(phoneNumber);
        }
    }
}
