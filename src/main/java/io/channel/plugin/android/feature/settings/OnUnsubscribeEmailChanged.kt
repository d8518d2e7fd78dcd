/*
 * Forwards each e-mail unsubscribe value that UserSelector's binding emits to the presenter's
 * view.
 */
package io.channel.plugin.android.feature.settings

import rx.functions.Action1

internal class OnUnsubscribeEmailChanged(private val onLoaded: OnSettingsLoaded) : Action1<Boolean> {

    override fun call(unsubscribed: Boolean) {
        onLoaded.presenter.view.onUnsubscribeEmailChanged(unsubscribed)
    }
}
