/*
 * Shows a message's text blocks as one string, one block per line, cut with an ellipsis at the
 * end, and can tell whether the shown text was cut.
 */
package com.dordavel.channel.plugin.android.view.layout.message;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dordavel.channel.plugin.android.model.rest.Block;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import java.util.List;

/**
 * A message's text: its blocks one a line, cut with an ellipsis past maxLines.
 */
public class TextMessageView extends ChTextView {
    public TextMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setBlocks(List<Block> blocks) {
        StringBuilder text = new StringBuilder();
        // The list must not be null; blocks "Hi" and "Bye" give "Hi\nBye", an empty list gives
        // empty text.
        for (Block block : blocks) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(block.getValue());
        }
        setText(text.toString());
    }

    /**
     * Whether the laid-out text is cut short.
     */
    public boolean hasEllipsizeText() {
        Layout layout = getLayout();
        // Only the last line is checked, since end ellipsizing cuts there; before layout this is
        // false.
        return layout != null && layout.getLineCount() > 0 && layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
    }
}
