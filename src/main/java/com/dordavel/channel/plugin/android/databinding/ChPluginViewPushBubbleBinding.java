/*
 * Binds the bubble-style popup layout: it inflates the layout, finds nineteen child views once by
 * id and exposes them, with the root, as twenty final fields. The views cover an avatar, name and
 * time texts, close buttons, message text, file name, link buttons, media and a form card with
 * title and description. It implements PopupBindingType, as the full-screen popup binding does, so
 * code can hold either through that type.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.view.layout.AvatarLayout;
import com.dordavel.channel.plugin.android.view.layout.message.TextMessageView;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import binding.PopupBindingType;

import io.channel.plugin.android.view.base.ChCardView;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.popup.PopupFileNameView;
import io.channel.plugin.android.view.popup.PopupMediaView;

/**
 * View binding of ch_plugin_view_push_bubble.
 */
public final class ChPluginViewPushBubbleBinding implements PopupBindingType {
    private final ChLinearLayout root;
    /**
     * Same object as root: in this layout the popup root is the top view itself, whereas the
     * full-screen binding looks its chRootPopUp up as a child of a frame layout.
     */
    public final ChLinearLayout chRootPopUp;
    public final ChCardView chCardBubbleContents;
    public final ChLinearLayout chLayoutPopupProfileContentLayout;
    public final AvatarLayout chAvatarPopUp;
    public final ChTextView chTextPopUpName;
    public final ChTextView chTextPopUpTime;
    public final ChFrameLayout chButtonPopUpClose;
    public final ChLinearLayout chLayoutPopupContentLayout;
    public final TextMessageView chViewPopUpMessage;
    public final PopupFileNameView chTextPopUpFileName;
    public final ChLinearLayout chLayoutPopUpLinkButtons;
    /**
     * Two media fields, a frame layout and a PopupMediaView, each looked up from root by its own
     * id.
     */
    public final ChFrameLayout chViewPopUpMedia;
    public final PopupMediaView chPopUpMedia;
    public final ChImageView chImagePopUpImageMultiple;
    public final ChLinearLayout chLayoutBubbleForms;
    public final ChCardView chCardBubblePopupForm;
    public final ChImageView chImageBubblePopupForm;
    public final ChTextView chTextBubblePopupFormTitle;
    public final ChTextView chTextBubblePopupFormDescription;
    public final ChFrameLayout chButtonBubblePopupFormClose;

    private ChPluginViewPushBubbleBinding(@NonNull ChLinearLayout root) {
        this.root = root;
        chRootPopUp = root;
        chCardBubbleContents = root.findViewById(R.id.ch_cardBubbleContents);
        chLayoutPopupProfileContentLayout = root.findViewById(R.id.ch_layoutPopupProfileContentLayout);
        chAvatarPopUp = root.findViewById(R.id.ch_avatarPopUp);
        chTextPopUpName = root.findViewById(R.id.ch_textPopUpName);
        chTextPopUpTime = root.findViewById(R.id.ch_textPopUpTime);
        chButtonPopUpClose = root.findViewById(R.id.ch_buttonPopUpClose);
        chLayoutPopupContentLayout = root.findViewById(R.id.ch_layoutPopupContentLayout);
        chViewPopUpMessage = root.findViewById(R.id.ch_viewPopUpMessage);
        chTextPopUpFileName = root.findViewById(R.id.ch_textPopUpFileName);
        chLayoutPopUpLinkButtons = root.findViewById(R.id.ch_layoutPopUpLinkButtons);
        chViewPopUpMedia = root.findViewById(R.id.ch_viewPopUpMedia);
        chPopUpMedia = root.findViewById(R.id.ch_popUpMedia);
        chImagePopUpImageMultiple = root.findViewById(R.id.ch_imagePopUpImageMultiple);
        chLayoutBubbleForms = root.findViewById(R.id.ch_layoutBubbleForms);
        chCardBubblePopupForm = root.findViewById(R.id.ch_cardBubblePopupForm);
        chImageBubblePopupForm = root.findViewById(R.id.ch_imageBubblePopupForm);
        chTextBubblePopupFormTitle = root.findViewById(R.id.ch_textBubblePopupFormTitle);
        chTextBubblePopupFormDescription = root.findViewById(R.id.ch_textBubblePopupFormDescription);
        chButtonBubblePopupFormClose = root.findViewById(R.id.ch_buttonBubblePopupFormClose);
    }

    /**
     * Overrides the PopupBindingType accessor with the narrower ChLinearLayout return type.
     */
    @Override
    @NonNull
    public ChLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChPluginViewPushBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the returned view is the layout's root; the cast below requires
        // that root to be a linear layout, otherwise a ClassCastException is thrown.
        View root = inflater.inflate(R.layout.ch_plugin_view_push_bubble, parent, false);
        // Attaching is done here by hand after inflation; true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChPluginViewPushBubbleBinding((ChLinearLayout) root);
    }
}
