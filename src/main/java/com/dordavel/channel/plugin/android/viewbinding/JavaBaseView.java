/*
 * The binding is built in the base constructor, so initBinding runs before a subclass's own field
 * initializers. It must not rely on those fields.
 */
package com.dordavel.channel.plugin.android.viewbinding;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import io.channel.plugin.android.view.base.ChFrameLayout;

/**
 * A themed frame whose content is the view binding that initBinding() inflates into it.
 */
public abstract class JavaBaseView<T> extends ChFrameLayout {
    protected final T binding;

    public JavaBaseView(@NonNull Context context) {
        this(context, null);
    }

    public JavaBaseView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, passing null attributes and style 0 where they take
     * none.
     */
    public JavaBaseView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        binding = initBinding();
    }

    @NonNull
    public abstract T initBinding();
}
