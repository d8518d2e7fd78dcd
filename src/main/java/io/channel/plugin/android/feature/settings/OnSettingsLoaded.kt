package io.channel.plugin.android.feature.settings

import com.dordavel.channel.plugin.android.model.rest.Language
import com.dordavel.channel.plugin.android.network.ApiCaller
import com.dordavel.channel.plugin.android.selector.UserSelector
import io.channel.plugin.android.model.response.ProfileSchemaResponse

internal class OnSettingsLoaded(val presenter: SettingsPresenter) : ApiCaller.SuccessFunction {

    override fun call(o: Any) {
        // Expects the Pair of languages and schema response that PairLanguagesWithSchemas builds;
        // languages feed the user binding, schemas feed the view.
        val (first, second) = o as Pair<List<Language>, ProfileSchemaResponse>

        UserSelector.bindUser(OnSettingsUserChanged(this, first)).bind(presenter)
        UserSelector.bindUnsubscribeTexting(OnUnsubscribeTextingChanged(this)).bind(presenter)
        UserSelector.bindUnsubscribeEmail(OnUnsubscribeEmailChanged(this)).bind(presenter)

        // A null schema list shows no follow-up fields.
        presenter.view.setFollowUpSchemas(second.profileSchemas ?: emptyList())
    }
}
