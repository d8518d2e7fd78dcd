package io.channel.plugin.android.base.view

import android.content.Context
import android.util.AttributeSet
import com.dordavel.channel.plugin.android.viewbinding.JavaBaseView
import io.channel.plugin.android.enumerate.BindingLifecycle

/**
 * A themed view whose content is the view binding that initBinding() inflates into it: the Kotlin
 * side of JavaBaseView, with the lifecycle its binding follows (a Kotlin property, which Kotlin
 * views override).
 */
abstract class BaseView<B> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : JavaBaseView<B>(context, attrs, defStyleAttr) {

    open val bindingLifecycle: BindingLifecycle
        get() = BindingLifecycle.VIEW
}
