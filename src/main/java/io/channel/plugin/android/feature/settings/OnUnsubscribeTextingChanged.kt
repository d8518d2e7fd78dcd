/*
 * Hands each texting unsubscribe value from UserSelector's binding to the presenter's view.
 */
package io.channel.plugin.android.feature.settings

import rx.functions.Action1

internal class OnUnsubscribeTextingChanged(private val onLoaded: OnSettingsLoaded) : Action1<Boolean> {

    override fun call(unsubscribed: Boolean) {
        onLoaded.presenter.view.onUnsubscribeTextingChanged(unsubscribed)
    }
}
