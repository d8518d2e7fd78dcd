/*
 * Joins a language list and a profile schema response into one Pair as an RxJava Func2 combiner.
 * OnSettingsLoaded casts its success value to this Pair and destructures it.
 */
package io.channel.plugin.android.feature.settings

import com.dordavel.channel.plugin.android.model.rest.Language
import rx.functions.Func2
import io.channel.plugin.android.model.response.ProfileSchemaResponse

internal object PairLanguagesWithSchemas : Func2<List<Language>, ProfileSchemaResponse, Pair<List<Language>, ProfileSchemaResponse>> {

    override fun call(list: List<Language>, response: ProfileSchemaResponse): Pair<List<Language>, ProfileSchemaResponse> {
        return list to response
    }
}
