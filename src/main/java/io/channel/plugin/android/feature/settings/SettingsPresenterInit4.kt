package io.channel.plugin.android.feature.settings

import com.dordavel.channel.plugin.android.model.rest.Language
import com.dordavel.channel.plugin.android.network.ApiCaller
import com.dordavel.channel.plugin.android.selector.UserSelector
import io.channel.plugin.android.model.response.ProfileSchemaResponse

internal class SettingsPresenterInit4(val presenter: SettingsPresenter) : ApiCaller.SuccessFunction {

    override fun call(o: Any) {
        // Expects the Pair of languages and schema response that SettingsPresenterInit1 builds;
        // languages feed the user binding, schemas feed the view.
        val (first, second) = o as Pair<List<Language>, ProfileSchemaResponse>

        UserSelector.bindUser(SettingsPresenterInit4User(this, first)).bind(presenter)
        UserSelector.bindUnsubscribeTexting(SettingsPresenterInit4Texting(this)).bind(presenter)
        UserSelector.bindUnsubscribeEmail(SettingsPresenterInit4Email(this)).bind(presenter)

        // A null schema list shows no follow-up fields.
        presenter.view.setFollowUpSchemas(second.profileSchemas ?: emptyList())
    }
}
