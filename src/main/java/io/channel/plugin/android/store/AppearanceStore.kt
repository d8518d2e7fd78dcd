/*
 * Holds the chosen appearance as shared state, starting at LIGHT, and reaches a single instance
 * per class through the Store base.
 */
package io.channel.plugin.android.store

import com.dordavel.channel.plugin.android.store.base.Store
import com.dordavel.channel.plugin.android.store.state.State

import io.channel.plugin.android.extension.orElse
import io.channel.plugin.android.open.model.Appearance

internal class AppearanceStore : Store() {
    val appearance = State(Appearance.LIGHT)


    /**
     * Empty, so a reset leaves the chosen appearance as it was.
     */
    override fun reset() { }

    companion object {
        @JvmStatic
        fun get(): AppearanceStore {
            return getInstance(AppearanceStore::class.java)
        }

        @JvmStatic
        fun getCurrentAppearance(): Appearance {
            // Falls back to LIGHT if the state yields no value.
            return get().appearance.get().orElse(Appearance.LIGHT)
        }
    }
}
