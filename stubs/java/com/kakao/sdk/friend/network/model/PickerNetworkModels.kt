// Stand-in for the Kakao friend SDK's picker answer models (no registry here serves that SDK):
// the types kakao/picker/api/*.kt names, with the fields a JSON answer fills (parsed by Gson).
package com.kakao.sdk.friend.network.model

import com.google.gson.annotations.SerializedName

/** Sent by name as the scope_group query parameter. */
enum class PickerScopeGroup { FRIEND, CHAT }

data class PickerChatMemberInfo(
    @SerializedName("chat_id") val chatId: Long,
    val members: List<PickerChatMember>
)

data class PickerChatMember(
    @SerializedName("user_id") val userId: Long,
    val nickname: String?
)

/** Whether one target has agreed to the scopes of a group. */
data class PickerUserScope(
    @SerializedName("target_id") val targetId: Long,
    @SerializedName("scope_group") val scopeGroup: PickerScopeGroup,
    val agreed: Boolean
)
