/*
 * Shows the lounge's chat list card: a RecyclerView backed by a LoungeChatsAdapter, a label view
 * and a read-all header button. updateChatItems passes items to the adapter and counts to the
 * label, while setChatsReadState switches the header between its button, icon and progress
 * indicator. The label and the read button report to onLoungeChatsLabelClickListener, which is
 * read at click time, so it may be set after init.
 */
package io.channel.plugin.android.feature.lounge.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.activity.chats.enumerate.ChatsReadState
import com.dordavel.channel.plugin.android.activity.common.userchat.listener.OnChatClickListener
import com.dordavel.channel.plugin.android.activity.common.userchat.model.ChatItem
import com.dordavel.channel.plugin.android.activity.lounge.LoungeChatsAdapter
import com.dordavel.channel.plugin.android.databinding.ChViewLoungeChatsBinding
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.feature.lounge.view.listener.OnLoungeChatsLabelClickListener

/**
 * 라운지에 있는 채팅 리스트 카드의 뷰.
 * 클릭 등은 직접 처리하지 않고 리스너로 전달한다.
 */
class LoungeChatsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<ChViewLoungeChatsBinding>(context, attrs, defStyleAttr),
    OnChatClickListener {

    /**
     * Setting it also gives the same listener to the adapter, so item clicks in the list reach it
     * directly, not through this view's own overrides.
     */
    var onChatClickListener: OnChatClickListener? = null
        set(value) {
            field = value

            adapter.listener = value
        }
    var onLoungeChatsLabelClickListener: OnLoungeChatsLabelClickListener? = null

    private var adapter: LoungeChatsAdapter = LoungeChatsAdapter()

    /**
     * Runs after adapter is created, since this block comes below that field; removing the item
     * animator means list updates are not animated.
     */
    init {
        with(binding.chRecyclerViewLoungeChats) {
            adapter = this@LoungeChatsView.adapter
            itemAnimator = null
        }

        binding.chViewLoungeChatsLabel.setOnClickListener {
            onLoungeChatsLabelClickListener?.onChatsOpenClick()
        }

        binding.chButtonLoungeChatsHeaderItemRead.setOnClickListener {
            onLoungeChatsLabelClickListener?.onReadAllChats()
        }
    }

    /**
     * Forwards to onChatClickListener and does nothing while it is null.
     */
    override fun onChatItemClick(chatItem: ChatItem) {
        onChatClickListener?.onChatItemClick(chatItem)
    }

    override fun onChatItemLongClick(chatItem: ChatItem) {
        onChatClickListener?.onChatItemLongClick(chatItem)
    }

    override fun initBinding(): ChViewLoungeChatsBinding {
        return ChViewLoungeChatsBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
    }

    /**
     * HAS_UNREAD shows an enabled button with its icon. ALL_READ hides the button. READING shows a
     * disabled button with only the progress indicator. Any other state shows a disabled button
     * with neither.
     */
    fun setChatsReadState(state: ChatsReadState) {
        binding.chButtonLoungeChatsHeaderItemRead.apply {
            isEnabled = state == ChatsReadState.HAS_UNREAD
            visibility = if (state == ChatsReadState.ALL_READ) GONE else VISIBLE
        }

        binding.chImageLoungeChatsHeaderItemRead.apply {
            visibility = if (state == ChatsReadState.HAS_UNREAD) VISIBLE else GONE
        }

        binding.chProgressLoungeChatsHeaderItemRead.apply {
            visibility = if (state == ChatsReadState.READING) VISIBLE else GONE
        }
    }

    fun updateChatItems(items: List<ChatItem>, type: Int, unreadCount: Int, totalCount: Int) {
        adapter.updateChatItems(items)
        binding.chViewLoungeChatsLabel.setData(type, unreadCount, totalCount)
    }
}
