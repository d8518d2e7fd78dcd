package io.channel.plugin.android.feature.settings

import com.dordavel.channel.plugin.android.enumerate.LoadState
import com.dordavel.channel.plugin.android.model.rest.Language
import com.dordavel.channel.plugin.android.model.rest.User
import rx.functions.Action1

/**
 * Shows the user's language among the fetched ones; the screen is loaded once a user is there.
 */
internal class OnSettingsUserChanged(
    private val onLoaded: OnSettingsLoaded,
    private val languages: List<Language>
) : Action1<User> {

    override fun call(user: User) {
        onLoaded.presenter.view.onBindLanguageChange(user.language, languages)
        onLoaded.presenter.view.onChangedLoadState(LoadState.COMPLETE)
    }
}
