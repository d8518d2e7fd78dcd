/*
 * Tests InitMessageItem's choice of bot and key. Without a bot it takes BotStore's default bot and
 * uses its creation time as primary key. A bot it is given is kept.
 */
package com.dordavel.channel.plugin.android.activity.chat.model

import com.dordavel.channel.plugin.android.store.BotStore
import io.channel.plugin.android.model.api.Bot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class InitMessageItemTest {
    /**
     * A minimal subclass, so the test can construct items.
     */
    private class Item(bot: Bot?) : InitMessageItem(bot)

    @Test
    fun itemWithoutBotTakesTheDefaultBotAndItsCreationTimeAsKey() {
        val defaultBot = Bot("bot-1", "Default")
        BotStore.get().defaultBotState.set(defaultBot)
        /**
         * Taken before construction, so createdAt must be at or after it.
         */
        val before = System.currentTimeMillis()

        val item = Item(null)

        assertSame(defaultBot, item.defaultBot)
        assertTrue(item.createdAt >= before)
        assertEquals(item.createdAt, item.primaryKey)
        val givenBot = Bot("bot-2", "Given")
        /**
         * A bot that is given wins over the store's default.
         */
        assertSame(givenBot, Item(givenBot).defaultBot)
    }
}
