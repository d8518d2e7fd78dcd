package io.channel.plugin.android.base.view

import android.content.Context
import android.util.AttributeSet
import com.dordavel.channel.plugin.android.viewbinding.JavaBaseView
import io.channel.plugin.android.enumerate.BindingLifecycle

/**
 * Kotlin views over the plug-in's themed frame: `binding` is what initBinding() inflates into it
 * when the view is made.
 */
abstract class BaseView<B> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : JavaBaseView<B>(context, attrs, defStyleAttr) {

    /**
     * What the binding lives as long as.
     */
    open val bindingLifecycle: BindingLifecycle
        get() = BindingLifecycle.VIEW
}
