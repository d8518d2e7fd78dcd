package io.channel.plugin.android.feature.settings

import rx.functions.Action1

internal class SettingsPresenterInit4Email(private val init: SettingsPresenterInit4) : Action1<Boolean> {

    override fun call(unsubscribed: Boolean) {
        init.presenter.view.onUnsubscribeEmailChanged(unsubscribed)
    }
}
