/*
 * Retrofit interface that fetches the member info of one chat, identified by the chat_id query.
 */
package kakao.picker.api

import com.kakao.sdk.friend.network.model.PickerChatMemberInfo
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.Call

interface KakaoChatMemberApi {
	@GET("/v1/api/talk/members/sdk")
	fun fetchChatMembers(@Query("chat_id") chatId: Long) : Call<PickerChatMemberInfo>
}
