package kakao.picker.api

import com.kakao.sdk.friend.network.model.PickerChatMemberInfo
import http.Endpoint
import http.RequestParam
import retrofit2.Call

interface KakaoChatMemberApi {
	@Endpoint("/v1/api/talk/members/sdk")
	fun fetchChatMembers(@RequestParam("chat_id") chatId: Long) : Call<PickerChatMemberInfo>
}
