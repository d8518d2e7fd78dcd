package io.channel.plugin.android.enumerate

/**
 * What a view's binding lives as long as. VIEW: it is inflated with the view and kept with it.
 */
enum class BindingLifecycle {
    VIEW
}
