package kakao.picker.api

import com.kakao.sdk.friend.network.model.PickerScopeGroup
import com.kakao.sdk.friend.network.model.PickerUserScope
import retrofit2.http.GET as Endpoint
import retrofit2.http.Query as RequestParam
import retrofit2.Call

interface KakaoUserScopeApi {
	@Endpoint("v2/user/scopes/sdk")
	fun fetchUserScopes(
		@RequestParam("scope_group") scopeGroup: PickerScopeGroup, 
		@RequestParam("target_ids") targetIds: String
	) : Call<List<PickerUserScope>>
}
