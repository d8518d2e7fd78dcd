/*
 * Abstract base for initial chat message items that records the current time once, at
 * construction, and uses that timestamp as the primary key, alongside a bot chosen at the same
 * moment.
 */
package com.dordavel.channel.plugin.android.activity.chat.model;

import androidx.annotation.NonNull;

import com.dordavel.channel.plugin.android.selector.BotSelector;
import com.dordavel.channel.plugin.android.util.TimeUtils;

import io.channel.plugin.android.model.api.Bot;
import io.channel.plugin.android.model.entity.PersonEntity;

public abstract class InitMessageItem implements MessageItem {

    @NonNull
    private long createdAt;
    private PersonEntity defaultBot;

    InitMessageItem() {
        this(null);
    }

    /**
     * A null bot falls back to BotSelector's default bot, so both constructors leave defaultBot
     * set from one of the two sources.
     */
    InitMessageItem(Bot bot) {
        this.createdAt = TimeUtils.getCurrentTime();
        this.defaultBot = bot != null ? bot : BotSelector.getDefaultBot();
    }

    @Override
    public Long getPrimaryKey() {
        return this.createdAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public PersonEntity getDefaultBot() {
        return defaultBot;
    }
}
