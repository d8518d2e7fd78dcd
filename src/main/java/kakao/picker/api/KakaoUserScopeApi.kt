/*
 * Retrofit interface that fetches a list of user scopes for one scope group and a target_ids
 * string, both sent as query parameters.
 */
package kakao.picker.api

import com.kakao.sdk.friend.network.model.PickerScopeGroup
import com.kakao.sdk.friend.network.model.PickerUserScope
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.Call

interface KakaoUserScopeApi {
	@GET("v2/user/scopes/sdk")
	fun fetchUserScopes(
		@Query("scope_group") scopeGroup: PickerScopeGroup, 
		@Query("target_ids") targetIds: String
	) : Call<List<PickerUserScope>>
}
