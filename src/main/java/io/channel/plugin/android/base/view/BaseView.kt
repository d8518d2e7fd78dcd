package io.channel.plugin.android.base.view

import com.dordavel.channel.plugin.android.viewbinding.JavaBaseView

/**
 * A themed view whose content is the view binding that initBinding() inflates into it: the Kotlin
 * name of JavaBaseView.
 */
typealias BaseView<B> = JavaBaseView<B>
