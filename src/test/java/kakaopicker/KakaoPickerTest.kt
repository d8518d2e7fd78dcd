/*
 * Checks that FriendPickerOptions and ChatPickerOptions survive a Parcel round trip with every
 * field intact, whether set or null. It also checks that the two Retrofit picker APIs send the
 * expected request and parse the JSON answer. Each test instance starts an HttpServer on a free
 * loopback port that logs each request's path and query and builds its reply from those
 * parameters. Retrofit points at that port with Gson conversion, and the server stops after each
 * test.
 */
package kakaopicker

import android.os.Parcel
import android.os.Parcelable
import com.kakao.sdk.friend.model.DisableSelectOption
import com.kakao.sdk.friend.model.PickerChatFilter
import com.kakao.sdk.friend.model.PickerChatSelectionType
import com.kakao.sdk.friend.model.PickerFriendFilter
import com.kakao.sdk.friend.model.PickerOrientation
import com.kakao.sdk.friend.model.PickerServiceTypeFilter
import com.kakao.sdk.friend.model.PickerUsingOsFilter
import com.kakao.sdk.friend.model.ViewAppearance
import com.kakao.sdk.friend.network.model.PickerChatMember
import com.kakao.sdk.friend.network.model.PickerChatMemberInfo
import com.kakao.sdk.friend.network.model.PickerScopeGroup
import com.kakao.sdk.friend.network.model.PickerUserScope
import com.sun.net.httpserver.HttpServer
import friendpicker.ChatPickerOptions
import friendpicker.FriendPickerOptions
import kakao.picker.api.KakaoChatMemberApi
import kakao.picker.api.KakaoUserScopeApi
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetSocketAddress

/** Picker options through a Parcel; picker APIs against a local stand-in of Kakao's API server. */
@RunWith(RobolectricTestRunner::class)
class KakaoPickerTest {
    /**
     * Two entries with lists of different lengths, so both the entry order and each entry's list
     * are checked.
     */
    private val options = listOf(DisableSelectOption("blocked", listOf("a", "b")), DisableSelectOption("left", listOf("c")))

    /** Reads [value] back through [creator] to the parcel's end; the copy must write the very same data. */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = write(value)
        parcel.setDataPosition(0)
        val copy = creator.createFromParcel(parcel)
        // Reading from position 0 must consume the whole parcel, so a field that is written but
        // never read shows up as leftover data.
        assertEquals(0, parcel.dataAvail())
        // Writing the copy must give identical bytes, which catches any field read back in a
        // different form or order.
        assertArrayEquals(parcel.marshall(), write(copy).marshall())
        return copy
    }

    /**
     * Parcel.obtain is called for each write, so the comparison is between two separate parcels.
     */
    private fun write(value: Parcelable) = Parcel.obtain().apply { value.writeToParcel(this, 0) }

    @Test
    fun friendPickerOptionsComeBackEqualWithNullsKept() {
        // Every argument is set, with alternating booleans and a max of 5 above a min of 2, so
        // swapped fields would show up.
        val full = roundTrip(FriendPickerOptions("Friends", PickerServiceTypeFilter.TALK, PickerFriendFilter.REGISTERED,
            listOf("KR", "JP"), PickerUsingOsFilter.IOS, ViewAppearance.DARK, PickerOrientation.LANDSCAPE, false, true,
            false, true, options, true, false, 5, 2), FriendPickerOptions.CREATOR)
        assertEquals(options, full.disableSelectOptions)
        assertEquals(listOf(5, 2), listOf(full.maxPickableCount, full.minPickableCount))

        // All sixteen arguments are null, and each must read back as null rather than as a
        // default.
        val empty = roundTrip(FriendPickerOptions(null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null), FriendPickerOptions.CREATOR)
        assertEquals(listOf(null, null, null, null, null), listOf(empty.title, empty.friendFilter, empty.usingOsFilter,
            empty.disableSelectOptions, empty.minPickableCount))
    }

    @Test
    fun chatPickerOptionsComeBackEqualWithNullsKept() {
        val full = roundTrip(ChatPickerOptions(PickerChatSelectionType.MULTIPLE, "Chats",
            listOf(PickerChatFilter.OPEN, PickerChatFilter.DIRECT), ViewAppearance.LIGHT, PickerOrientation.PORTRAIT,
            false, options, true, 10, 3), ChatPickerOptions.CREATOR)
        assertEquals(options, full.disableSelectOptions)
        assertEquals(listOf(10, 3), listOf(full.maxPickableCount, full.minPickableCount))

        // selectionType is set and the disable list is empty rather than null; it is expected back
        // as an empty list.
        val empty = roundTrip(ChatPickerOptions(PickerChatSelectionType.SINGLE, null, null, null, null, null, emptyList(),
            null, null, null), ChatPickerOptions.CREATOR)
        assertEquals(PickerChatSelectionType.SINGLE, empty.selectionType)
        assertEquals(emptyList<DisableSelectOption>(), empty.disableSelectOptions)
        // The elvis chain gives null only if all four fields came back null.
        assertNull(empty.title ?: empty.enableSearch ?: empty.displayAllProfile ?: empty.maxPickableCount)
    }

    // Kakao's API server is not to be had: this one on 127.0.0.1 answers from the request's parameters.
    private val requests = mutableListOf<String>()
    /**
     * Port 0 lets the system pick a free port, which is read back through server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests += "${exchange.requestURI.path}?${exchange.requestURI.query}"
            // Only '&' splits the query, so the comma-separated target_ids stay in one value.
            val query = exchange.requestURI.query.split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
            // For chat_id 42 the members get user ids 421 and 422 by appending digits; the second
            // has no nickname and must parse to null. Any other path turns each target into one
            // scope entry, with agreed true for even ids, so 7,8 gives false and then true.
            val body = when (exchange.requestURI.path) {
                "/v1/api/talk/members/sdk" -> query.getValue("chat_id").let { id ->
                    """{"chat_id":$id,"members":[{"user_id":${id}1,"nickname":"first"},{"user_id":${id}2}]}"""
                }
                else -> query.getValue("target_ids").split(",").joinToString(",", "[", "]") {
                    """{"target_id":$it,"scope_group":"${query["scope_group"]}","agreed":${it.toLong() % 2 == 0L}}"""
                }
            }.toByteArray()
            // The length is given up front, so the body is sent with a fixed Content-Length.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    /**
     * The base URL ends in a slash, so the interfaces' relative paths resolve against it.
     */
    private val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/")
        .addConverterFactory(GsonConverterFactory.create()).build()

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun chatMemberApiSendsTheChatIdAndParsesTheMembers() {
        val info = retrofit.create(KakaoChatMemberApi::class.java).fetchChatMembers(42).execute().body()
        // The request log shows the chat id went out as the chat_id query parameter on the members
        // path.
        assertEquals(listOf("/v1/api/talk/members/sdk?chat_id=42"), requests)
        assertEquals(PickerChatMemberInfo(42, listOf(PickerChatMember(421, "first"), PickerChatMember(422, null))), info)
    }

    @Test
    fun userScopeApiSendsTheGroupAndTargetsAndParsesOneScopePerTarget() {
        val scopes = retrofit.create(KakaoUserScopeApi::class.java).fetchUserScopes(PickerScopeGroup.CHAT, "7,8")
            .execute().body()
        // The group is sent by its enum name, and the targets go out as one comma-joined value.
        assertEquals(listOf("/v2/user/scopes/sdk?scope_group=CHAT&target_ids=7,8"), requests)
        assertEquals(listOf(PickerUserScope(7, PickerScopeGroup.CHAT, false), PickerUserScope(8, PickerScopeGroup.CHAT, true)),
            scopes)
    }
}
