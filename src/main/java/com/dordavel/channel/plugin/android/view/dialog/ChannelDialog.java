/*
 * Builds an untitled-window AppCompatDialog from a layout, then fills its title, description and
 * button row; each setter returns the same object, so calls chain before show(). The views are
 * looked up once in the constructor, which only works because the content view is set first.
 * Buttons are added left to right, share the row's width equally, and each closes the dialog after
 * running its listener.
 */
package com.dordavel.channel.plugin.android.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.enumerate.ButtonType;
import com.dordavel.channel.plugin.android.util.ResUtils;
import com.dordavel.channel.plugin.android.util.Utils;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.model.color.ColorSpec;

/**
 * A dialog with a title, a description and a row of buttons; each button runs its listener, if
 * any, and closes the dialog.
 */
public class ChannelDialog {
    private final AppCompatDialog dialog;
    private final ChTextView textTitle;
    private final ChTextView textDescription;
    private final LinearLayout layoutButtons;

    public ChannelDialog(Context context) {
        dialog = new AppCompatDialog(context);
        // The window feature must be requested before setContentView, or the window throws.
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ch_view_dialog);
        textTitle = dialog.findViewById(R.id.ch_textDialogTitle);
        textDescription = dialog.findViewById(R.id.ch_textDialogDescription);
        layoutButtons = dialog.findViewById(R.id.ch_layoutDialogButtons);
    }

    public ChannelDialog setTitle(String title) {
        textTitle.setText(title);
        return this;
    }

    public ChannelDialog setDescription(String description) {
        textDescription.setText(description);
        return this;
    }

    /**
     * Preset buttons take their text key and semantic colours from the type and have no listener,
     * so they only close the dialog.
     */
    public ChannelDialog addButton(ButtonType type) {
        return addButton(
                ResUtils.getString(type.getTextKey()),
                new ColorSpec.Semantic(type.getBackgroundColor()),
                new ColorSpec.Semantic(type.getTextColor()),
                null
        );
    }

    public ChannelDialog addButton(String text, ColorSpec backgroundColor, ColorSpec textColor, View.OnClickListener listener) {
        ChTextView button = new ChTextView(dialog.getContext());
        button.setText(text);
        button.setTextColor(textColor);
        // The colour spec is resolved through getThemedColor against the button's theme before it
        // becomes the background.
        button.setBackgroundColor(button.getThemedColor(button, backgroundColor));
        button.setGravity(Gravity.CENTER);
        // Dismissing after the listener means every button closes the dialog, even one with no
        // listener.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        // Zero width with weight 1 splits the row evenly: three buttons each get a third of it,
        // 44dp high.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) Utils.dpToPx(44f), 1f);
        // Only buttons after the first get an 8dp left gap, so the row's outer edges have no
        // margin.
        params.leftMargin = layoutButtons.getChildCount() > 0 ? (int) Utils.dpToPx(8f) : 0;
        layoutButtons.addView(button, params);
        return this;
    }

    /**
     * Whether the back key closes the dialog.
     */
    public ChannelDialog allowBackpress(boolean allow) {
        dialog.setCancelable(allow);
        return this;
    }

    public ChannelDialog setCanceledOnTouchOut(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
