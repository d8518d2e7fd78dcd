/*
 * The settings screen's contract. The presenter's init starts loading for a channel, and the view
 * receives the language choice, load state, unsubscribe flags and follow-up schemas.
 */
package io.channel.plugin.android.feature.settings

import com.dordavel.channel.plugin.android.enumerate.LoadState
import com.dordavel.channel.plugin.android.model.rest.Language
import io.channel.plugin.android.model.api.ProfileSchema

interface SettingsContract {

    interface View {
        var presenter: Presenter?

        fun onBindLanguageChange(language: String?, languages: List<Language>)

        /**
         * SettingsPresenter sends FAILED on an error, and OnSettingsUserChanged sends COMPLETE.
         */
        fun onChangedLoadState(loadState: LoadState)

        fun onUnsubscribeTextingChanged(enabled: Boolean)

        fun onUnsubscribeEmailChanged(enabled: Boolean)

        fun setFollowUpSchemas(schemas: List<ProfileSchema>)
    }

    interface Presenter {
        fun init(channelId: String)
    }
}
