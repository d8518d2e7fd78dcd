package io.channel.plugin.android.feature.settings

import com.dordavel.channel.plugin.android.bind.Binder
import com.dordavel.channel.plugin.android.enumerate.LoadState
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.network.ApiCaller

/**
 * Fetches the languages and the channel's profile schemas together, then keeps the view in step
 * with the user. Its bindings end with the view's.
 */
internal class SettingsPresenter(val view: SettingsContract.View) : SettingsContract.Presenter {

    override fun init(channelId: String) {
        Binder { Binder.unbindAll(this) }.bind(view)

        ApiCaller.zip(Api.getLanguages(), Api.getProfileSchemas(channelId), PairLanguagesWithSchemas)
            .onSuccess(OnSettingsLoaded(this))
            .onError { view.onChangedLoadState(LoadState.FAILED) }
            .call()
    }
}
