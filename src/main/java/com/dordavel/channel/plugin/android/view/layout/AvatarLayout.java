package com.dordavel.channel.plugin.android.view.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import io.channel.plugin.android.model.entity.PersonEntity;

import java.util.Locale;

/**
 * A person's avatar: the initial of their name on the background the layout gives.
 */
public class AvatarLayout extends FrameLayout {
    private final TextView initialView;

    public AvatarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialView = new TextView(context);
        initialView.setGravity(Gravity.CENTER);
        initialView.setTextColor(Color.WHITE);
        addView(initialView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * With no profile, or no name, the avatar shows no initial.
     */
    public void set(@Nullable PersonEntity profile) {
        String name = profile != null ? profile.getName() : null;
        initialView.setText(name != null && !name.isEmpty() ? name.substring(0, 1).toUpperCase(Locale.ROOT) : "");
    }
}
