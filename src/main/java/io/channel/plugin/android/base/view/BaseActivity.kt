package io.channel.plugin.android.base.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.lang.reflect.ParameterizedType

/**
 * A screen shown from its view binding B: the binding's layout is inflated and set as the content
 * before onActivityCreate() runs, which returns false to close the screen.
 */
abstract class BaseActivity<B : Any> : com.dordavel.channel.plugin.android.activity.base.BaseActivity() {

    lateinit var binding: B
        private set

    private var savedInstanceState: Bundle? = null

    abstract fun onActivityCreate(savedInstanceState: Bundle?): Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        this.savedInstanceState = savedInstanceState
        super.onCreate(savedInstanceState)
    }

    @Suppress("UNCHECKED_CAST")
    final override fun onCreate(): Boolean {
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        binding = bindingClass
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, layoutInflater, null, false) as B
        setContentView(bindingClass.getMethod("getRoot").invoke(binding) as View)
        return onActivityCreate(savedInstanceState)
    }
}
