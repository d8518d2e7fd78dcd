package com.dordavel.channel.plugin.android.activity.common.error;

import android.content.Context;
import android.util.AttributeSet;

import io.channel.plugin.android.view.base.ChLinearLayout;

/**
 * Shown in place of content that failed to load; its layout gives the message.
 */
public class ErrorRefreshView extends ChLinearLayout {
    public ErrorRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
