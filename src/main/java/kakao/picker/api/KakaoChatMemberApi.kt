package kakao.picker.api

import com.kakao.sdk.friend.network.model.PickerChatMemberInfo
import retrofit2.http.GET as Endpoint
import retrofit2.http.Query as RequestParam
import retrofit2.Call

interface KakaoChatMemberApi {
	@Endpoint("/v1/api/talk/members/sdk")
	fun fetchChatMembers(@RequestParam("chat_id") chatId: Long) : Call<PickerChatMemberInfo>
}
