/*
 * Shows localized strings by key and resolves colors through the channel theme. init reads the
 * text key, hint key and HTML flag from XML attributes, and applies themed text, hint and
 * background colors. On attach, a language binding re-resolves both keys whenever the language
 * changes, and detach unbinds it. Setting literal text clears the text key so a later language
 * change cannot overwrite it. The color setters and ChannelThemedView methods delegate resolution
 * to ThemedViewExtKt.
 */
package com.dordavel.channel.plugin.android.view.textview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.selector.SettingsSelector;
import com.dordavel.channel.plugin.android.store.SettingsStore;
import com.dordavel.channel.plugin.android.util.Initializer;
import com.dordavel.channel.plugin.android.util.ResUtils;
import com.dordavel.channel.plugin.android.util.Utils;

import io.channel.plugin.android.model.color.ColorSpec;
import io.channel.plugin.android.model.resource.ResourceId;
import io.channel.plugin.android.view.base.ChannelThemedView;

import theme.ThemedViewExtKt;

public class ChTextView extends AppCompatTextView implements ChannelThemedView {
    /**
     * Null when no key was given or when literal text replaced it.
     */
    private String textKey;
    private String hintTextKey;
    /**
     * When true, resolved content is rendered through Utils.getHtmlFormattedText rather than as
     * plain text.
     */
    private boolean isHtml;
    /**
     * Holds the language subscription, which lives only between attach and detach.
     */
    private Binder binder;

    public ChTextView(Context context) {
        super(context);
        init(context, null);
    }

    public ChTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ChTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Initializer
    private void init(Context context, @Nullable AttributeSet attrs) {
        // Without attributes there are no keys or themed colors, so the view keeps its defaults
        // until set in code.
        if (attrs == null) {
            return;
        }
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ChTextView);

        // The try/finally recycles the TypedArray even if reading an attribute throws.
        try {
            textKey = array.getString(R.styleable.ChTextView_ch_tv_textKey);
            hintTextKey = array.getString(R.styleable.ChTextView_ch_tv_hintKey);
            isHtml = array.getBoolean(R.styleable.ChTextView_ch_tv_isHtml, false);
        } finally {
            array.recycle();
        }

        // In the editor preview the text is resolved with a null language, so the layout shows a
        // string without the settings store.
        if (isInEditMode()) {
            String text = ResUtils.getString(context, null, textKey);
            if (text != null) {
                super.setText(text);
            }
        }

        // Text and hint colors are replaced only when the attribute resolves to a semantic color.
        // Otherwise the value applied by the super constructor stays.
        ColorSpec.Semantic color = getThemedColor(this, attrs, android.R.attr.textColor);
        if (color != null) setTextColor(color);
        color = getThemedColor(this, attrs, android.R.attr.textColorHint);
        if (color != null) setHintTextColor(color);

        overrideBackground(this, attrs);
    }

    private void setContent(String content) {
        // Null content skips HTML formatting and goes straight to super.setText.
        if (isHtml && content != null) {
            super.setText(Utils.getHtmlFormattedText(content));
        } else {
            super.setText(content);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (isInEditMode()) {
            return;
        }

        // The callback resolves the text key with the supplied language, while the hint is looked
        // up without passing a language.
        binder = SettingsSelector.bindLanguage(language -> {
            if (textKey != null) {
                setTextKey(language, textKey);
            }
            if (hintTextKey != null) {
                setHint(ResUtils.getString(getContext(), hintTextKey));
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unbinding stops updates to a detached view. Clearing the field lets the next attach
        // create a fresh binding.
        if (binder != null) {
            binder.unbind();
            binder = null;
        }

        super.onDetachedFromWindow();
    }

    /**
     * Clearing textKey keeps the language binding from replacing this literal text later.
     */
    public void setText(String text) {
        textKey = null;
        super.setText(text);
    }

    public void setText(Spanned text) {
        textKey = null;
        super.setText(text);
    }

    public void setTextKey(String key) {
        // The key is stored so later language changes re-resolve it, then resolved now with the
        // current language from SettingsStore.
        this.textKey = key;
        setTextKey(SettingsStore.get().language.get(), key);
    }

    /**
     * The spec is converted to a color int through the theme before reaching the platform setter.
     */
    public final void setTextColor(ColorSpec color) {
        super.setTextColor(getThemedColor(this, color));
    }

    public final void setHintTextColor(ColorSpec color) {
        super.setHintTextColor(getThemedColor(this, color));
    }

    public final void setLinkTextColor(ColorSpec color) {
        super.setLinkTextColor(getThemedColor(this, color));
    }

    /**
     * The int overloads are final and deprecated, and they pass raw colors straight through
     * without theme resolution.
     */
    @Override
    @Deprecated
    public final void setTextColor(@ColorInt int color) {
        super.setTextColor(color);
    }

    @Override
    @Deprecated
    public final void setBackgroundColor(@ColorInt int color) {
        super.setBackgroundColor(color);
    }

    private void setTextKey(Language language, String key) {
        // A null key leaves the current text unchanged.
        if (key != null) {
            setContent(ResUtils.getString(this.getContext(), language, key));
        }
    }

    /**
     * Each themed lookup delegates to ThemedViewExtKt, passing this view as the themed host.
     */
    @Override
    public int getThemedColor(View view, ColorSpec spec) {
        return ThemedViewExtKt.getThemedColor(this, view, spec);
    }

    @Override
    public ColorSpec.Argb getThemedColor(View view, AttributeSet attrs, int[] styleable, int index, ColorSpec defaultColor) {
        return ThemedViewExtKt.getThemedArgbColor(this, view, attrs, styleable, index, defaultColor);
    }

    @Override
    public ColorSpec.Semantic getThemedColor(View view, AttributeSet attrs, int attr) {
        return ThemedViewExtKt.getThemedSemanticColor(this, view, attrs, attr);
    }

    @Override
    public Drawable getThemedDrawable(View view, int resId) {
        return ThemedViewExtKt.getThemedDrawable(this, view, resId);
    }

    @Override
    public ResourceId getThemedResourceIdFrom(View view, AttributeSet attrs, int attr) {
        return ThemedViewExtKt.getThemedResourceIdFrom(this, view, attrs, attr);
    }

    @Override
    public ColorStateList getThemedStateColorList(View view, int resId) {
        return ThemedViewExtKt.getThemedStateColorList(this, view, resId);
    }

    @Override
    public void overrideBackground(View view, AttributeSet attrs) {
        ThemedViewExtKt.overrideBackground(this, view, attrs);
    }
}
