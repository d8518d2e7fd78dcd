/*
 * Provides a card-style chat start button whose look follows StartButtonState. setState picks the
 * icon and text for the state, then applyTheme paints colors and elevation for it. On attach,
 * setTheme builds the left-to-right gradient and text color from ColorSelector, and these are used
 * only by the ENABLED branch. Clicks on the inner card go through onClick, which forwards them to
 * the stored listener only while the view is enabled.
 */
package com.dordavel.channel.plugin.android.view.button;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.databinding.ChPluginViewChatStartBinding;
import com.dordavel.channel.plugin.android.enumerate.StartButtonState;
import com.dordavel.channel.plugin.android.util.ResUtils;
import com.dordavel.channel.plugin.android.util.Utils;
import com.dordavel.channel.plugin.android.viewbinding.JavaBaseView;

import io.channel.plugin.android.model.color.ChatStartButtonColorSet;
import io.channel.plugin.android.model.color.ColorSpec;
import io.channel.plugin.android.selector.ColorSelector;

public class ChatStartButton extends JavaBaseView<ChPluginViewChatStartBinding> implements View.OnClickListener {
    /**
     * Created by setTheme when the view attaches. Until then it is null, so applying ENABLED
     * earlier sets a null background.
     */
    private GradientDrawable gradientDrawable;
    /**
     * Sets the icon tint and text color for the ENABLED state. It stays white until setTheme
     * replaces it with the color set's text color.
     */
    private ColorSpec textColor = ColorSpec.WHITE;
    private StartButtonState state = StartButtonState.ENABLED;
    private View.OnClickListener listener;
    private Binder channelBinder;

    public ChatStartButton(@NonNull Context context) {
        super(context);

        init(context);
    }

    public ChatStartButton(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public ChatStartButton(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    /**
     * ENABLED uses the gradient, the theme text color and a 6dp elevation. DISABLED and DIMMED
     * both use the flat lighter background with zero elevation and differ only in text color: dark
     * versus darkest.
     */
    private void applyTheme() {
        switch (state) {
            case DISABLED:
                int textColorDark = R.color.ch_txt_black_dark;
                binding.chImageChatStartButton.setTint(new ColorSpec.Semantic(textColorDark));
                binding.chTextChatStartButton.setTextColor(new ColorSpec.Semantic(textColorDark));
                binding.chLayoutChatStartButton.setBackgroundColor(new ColorSpec.Semantic(R.color.ch_bg_black_lighter));
                binding.chCardChatStartButton.setCardElevation(0);
                break;
            case ENABLED:
                binding.chLayoutChatStartButton.setBackground(gradientDrawable);
                binding.chImageChatStartButton.setTint(textColor);
                binding.chTextChatStartButton.setTextColor(textColor);
                binding.chCardChatStartButton.setCardElevation(Utils.dpToPx(6f));
                break;
            case DIMMED:
                // This reuses the local declared in the DISABLED case, which works because all
                // cases of a switch share one scope.
                textColorDark = R.color.ch_txt_black_darkest;
                binding.chImageChatStartButton.setTint(new ColorSpec.Semantic(textColorDark));
                binding.chTextChatStartButton.setTextColor(new ColorSpec.Semantic(textColorDark));
                binding.chLayoutChatStartButton.setBackgroundColor(new ColorSpec.Semantic(R.color.ch_bg_black_lighter));
                binding.chCardChatStartButton.setCardElevation(0);
                break;
        }
    }

    private void init(Context context) {
        // The listener goes on the inner card rather than on this view, because this class
        // overrides setOnClickListener to only store the callback.
        binding.chCardChatStartButton.setOnClickListener(this);

        setBackgroundColor(ColorSpec.TRANSPARENT);
        setClipChildren(false);
    }

    private void setTheme(ColorSpec backColorSpec, ColorSpec gradientColorSpec, ColorSpec textColorSpec) {
        this.textColor = textColorSpec;
        // Both specs are resolved to ARGB ints against this view, because GradientDrawable takes
        // raw color ints.
        final @ColorInt int backColor = getThemedColor(this, backColorSpec);
        final @ColorInt int gradientColor = getThemedColor(this, gradientColorSpec);

        // The gradient runs from the back color on the left to the gradient color on the right.
        // applyTheme follows so the new colors show at once if the current state is ENABLED.
        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{backColor, gradientColor});
        applyTheme();
    }

    @Override
    @NonNull
    public ChPluginViewChatStartBinding initBinding() {
        // Passing attachToParent true inflates the layout directly as children of this view.
        return ChPluginViewChatStartBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In the layout editor the store-backed color selection is skipped, leaving the default
        // white text and no gradient.
        if (isInEditMode()) {
            return;
        }
        // Colors are fetched on every attach, so a view that is detached and re-attached picks up
        // the current color set.
        ChatStartButtonColorSet newChatButtonColorSet = ColorSelector.getNewChatButtonColor();
        setTheme(newChatButtonColorSet.getBackColor(), newChatButtonColorSet.getGradientColor(), newChatButtonColorSet.getTextColor());
    }

    @Override
    public void onClick(View v) {
        // isEnabled is the View enabled flag, which is separate from StartButtonState. A button in
        // the DISABLED state still forwards clicks unless setEnabled(false) was also called.
        if (listener != null && isEnabled()) {
            listener.onClick(v);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // The listener is stored instead of passed to super, so this view registers no platform
        // listener of its own and clicks arrive only via the card.
        this.listener = listener;
    }

    public void setState(StartButtonState state) {
        this.state = state;

        // ENABLED and DIMMED share the send icon and the start-new-chat text, while DISABLED shows
        // the hand-wave icon and the disabled text. The strings are looked up by key through
        // ResUtils.
        switch (state) {
            case ENABLED:
            case DIMMED:
                binding.chImageChatStartButton.setImageDrawable(ContextCompat.getDrawable(getContext(),
                        R.drawable.ch_icon_send_filled));
                binding.chTextChatStartButton.setText(ResUtils.getString(getContext(),
                        "ch.chat.start_new_chat"));
                break;
            case DISABLED:
                binding.chImageChatStartButton.setImageDrawable(ContextCompat.getDrawable(getContext(),
                        R.drawable.ch_icon_hand_wave));
                binding.chTextChatStartButton.setText(ResUtils.getString(getContext(),
                        "ch.chat.disabled_chat"));
                break;
        }
        // Applying the theme last makes the colors match the state just set.
        applyTheme();
    }
}
