/*
 * Combines the channel, app messenger and language store states into the list of contact options
 * shown to the user. Binder3 invokes the lambda with all three values, and each run pushes a
 * freshly built list to the integrations callback. The Binder is returned so the caller can later
 * unbind the subscription.
 */
package com.dordavel.channel.plugin.android.selector;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.model.PhoneContact;
import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.model.entity.Contact;
import com.dordavel.channel.plugin.android.model.rest.AppMessenger;
import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.store.AppMessengerStore;
import com.dordavel.channel.plugin.android.store.ChannelStore;
import com.dordavel.channel.plugin.android.store.SettingsStore;
import com.dordavel.channel.plugin.android.store.binder.Binder3;
import com.dordavel.channel.plugin.android.store.state.CollectionState;
import com.dordavel.channel.plugin.android.store.state.EnumState;
import com.dordavel.channel.plugin.android.store.state.State;
import com.dordavel.channel.plugin.android.util.Executor;
import com.annimon.stream.Stream;

import io.channel.plugin.android.model.api.Channel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.functions.Action1;

public class AppMessengerSelector {
    public static Binder bindIntegrations(@NonNull final Context context, final Action1<List<Contact>> integrations) {
        State<Channel> channelState = ChannelStore.get().channelState;
        CollectionState<AppMessenger> messengerCollectionState = AppMessengerStore.get().appMessengers;
        EnumState<Language> language = SettingsStore.get().language;

        return new Binder3<>(channelState, messengerCollectionState, language).bind((channel, appMessengers, languageKey) -> {
            // Because && binds tighter than ||, the list is empty when the channel is null, hides
            // app messengers, or is out of operation with an away option other than "active". For
            // example, a channel that is out of hours but has away option "active" still shows its
            // messengers.
            if (channel == null || channel.isHideAppMessenger() || !channel.isInOperation() && !"active".equals(channel.getAwayOption())) {
                integrations.call(new ArrayList<>());
            } else {
                // Stream.ofNullable treats a null collection as empty. Each messenger gets its
                // title set for the current language, and the value returned by setTitle is what
                // gets collected. The result is copied into an ArrayList so the phone entry can be
                // appended.
                List<Contact> messengers = new ArrayList<>(Stream.ofNullable(appMessengers).map(appMessenger -> appMessenger.setTitle(languageKey)).toList());

                // The phone contact goes last, and only when the channel has a number and
                // Executor.canCall reports that this context can place calls.
                if (channel.getPhoneNumber() != null && Executor.canCall(context)) {
                    messengers.add(new PhoneContact(channel.getPhoneNumber()));
                }

                // The callback always receives a non-null list, possibly empty.
                integrations.call(messengers);
            }
        });
    }
}
