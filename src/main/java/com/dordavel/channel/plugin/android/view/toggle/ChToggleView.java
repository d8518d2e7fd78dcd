/*
 * A switch that reads a text key and theme colors from XML attributes and keeps its label in the
 * current language. It subscribes to language changes while attached to a window and unsubscribes
 * on detach. The base class reports check changes to one internal listener, which forwards them to
 * a single replaceable callback along with a flag saying whether the change came from the user.
 * Theme lookups delegate to the ChannelThemedView defaults.
 */
package com.dordavel.channel.plugin.android.view.toggle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.selector.SettingsSelector;
import com.dordavel.channel.plugin.android.util.Initializer;
import com.dordavel.channel.plugin.android.util.ResUtils;

import io.channel.plugin.android.model.color.ColorSpec;
import io.channel.plugin.android.model.resource.ResourceId;
import io.channel.plugin.android.view.base.ChannelThemedView;

public final class ChToggleView extends SwitchCompat implements ChannelThemedView {

    /**
     * Holds the language subscription only while attached. It is null otherwise, so detach knows
     * whether there is anything to unbind.
     */
    private Binder binder;
    /**
     * String key for the label, read once from XML. When it is null, the label is cleared rather
     * than looked up.
     */
    private String textKey;

    public interface OnCheckedValueChangedListener {
        void onCheckValueChanged(ChToggleView toggleView, boolean isChecked, boolean isFromUser);
    }

    /**
     * The one callback that receives check changes. It is set directly or through the wrapping
     * setOnCheckedChangeListener override, and each call replaces the previous one.
     */
    private OnCheckedValueChangedListener listener;

    public ChToggleView(Context context) {
        super(context);
        init(null);
    }

    public ChToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ChToggleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    // false only while setChecked(boolean, boolean) applies a programmatic change
    private boolean isInUserAction = true;

    @Initializer
    private void init(AttributeSet attrs) {
        if (null != attrs) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ChToggleView);

            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            try {
                textKey = a.getString(R.styleable.ChToggleView_ch_toggle_textKey);
            } finally {
                a.recycle();
            }

            ColorSpec.Semantic textColor = getThemedColor(this, attrs, android.R.attr.textColor);
            // The text color is overridden only when the attribute resolves to a semantic color;
            // otherwise the color from the style stays.
            if (null != textColor) setTextColor(textColor);

            ResourceId trackTintResId = getThemedResourceIdFrom(this, attrs, R.attr.trackTint);
            if (null != trackTintResId) {
                setTrackTintList(getThemedStateColorList(this, trackTintResId.getResId()));
            }

            // In the layout editor the on and off texts are emptied.
            if (isInEditMode()) {
                setTextOn("");
                setTextOff("");
            }
        }

        // Registered on super so the overridden setOnCheckedChangeListener below cannot remove it;
        // that override only swaps the forwarded callback. isInUserAction is read at the moment
        // each change fires.
        super.setOnCheckedChangeListener((toggle, isChecked) -> {
            if (null != listener) {
                listener.onCheckValueChanged(this, isChecked, isInUserAction);
            }
        });
    }

    private void setTextKey(Language language, String textKey) {
        if (null != textKey) {
            // Resolves the stored key in the given language, so each language change re-runs this
            // and relabels the switch.
            setText(ResUtils.getString(getContext(), language, textKey));
        } else {
            setText(null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // No language binding in edit mode, which leaves binder null.
        if (!isInEditMode()) {
            binder = SettingsSelector.bindLanguage(language -> setTextKey(language, textKey));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Binder is null after an edit-mode attach or a repeated detach, so unbind runs at most
        // once per binding.
        if (null != binder) {
            binder.unbind();
            binder = null;
        }
    }

    @Override
    public int getThemedColor(@NonNull final View view, @NonNull final ColorSpec colorSpec) {
        return ChannelThemedView.super.getThemedColor(view, colorSpec);
    }

    @NonNull
    @Override
    public ColorSpec.Argb getThemedColor(@NonNull View view, @NonNull AttributeSet attrs, @NonNull int[] styleable, int index, @Nullable ColorSpec defaultValue) {
        return ChannelThemedView.super.getThemedColor(view, attrs, styleable, index, defaultValue);
    }

    @Nullable
    @Override
    public ColorSpec.Semantic getThemedColor(@NonNull View view, @NonNull AttributeSet attrs, int attrResId) {
        return ChannelThemedView.super.getThemedColor(view, attrs, attrResId);
    }

    @Nullable
    @Override
    public Drawable getThemedDrawable(@NonNull View view, int drawableResId) {
        return ChannelThemedView.super.getThemedDrawable(view, drawableResId);
    }

    @Nullable
    @Override
    public ResourceId getThemedResourceIdFrom(@NonNull View view, @NonNull AttributeSet attrs, int attrResId) {
        return ChannelThemedView.super.getThemedResourceIdFrom(view, attrs, attrResId);
    }

    @Nullable
    @Override
    public ColorStateList getThemedStateColorList(@NonNull View view, int stateColorListResId) {
        return ChannelThemedView.super.getThemedStateColorList(view, stateColorListResId);
    }

    @Override
    public void overrideBackground(@NonNull View view, @NonNull AttributeSet attrs) {
        ChannelThemedView.super.overrideBackground(view, attrs);
    }

    public void setBackgroundColor(ColorSpec colorSpec) {
        // Resolves the spec against this view's theme before handing a plain int to the base
        // class.
        super.setBackgroundColor(getThemedColor(this, colorSpec));
    }

    public void setTextColor(ColorSpec colorSpec) {
        super.setTextColor(getThemedColor(this, colorSpec));
    }

    @Deprecated
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    @Deprecated
    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
    }

    public void setOnCheckedValueChangedListener(OnCheckedValueChangedListener valueListener) {
        listener = valueListener;
    }

    public void setChecked(boolean checked, boolean isFromUser) {
        // For example, setChecked(true, false) clears the flag so the callback sees
        // isFromUser=false, then restores true so later taps report true. If the state does not
        // change, CompoundButton fires no callback.
        isInUserAction = isFromUser;
        setChecked(checked);
        isInUserAction = true;
    }

    @Override
    public void setOnCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener listener) {
        if (null != listener) {
            this.listener = (toggleView, isChecked, isFromUser) -> {
                listener.onCheckedChanged(toggleView, isChecked);
            };
        } else {
            this.listener = null;
        }
    }

}
