/*
 * Binds the full-screen popup layout: inflation, a single lookup of sixteen child views into final
 * fields, and a root accessor shared with the bubble popup through PopupBindingType. The root is a
 * frame layout, and the popup's linear layout (chRootPopUp) is a child found by id, unlike the
 * bubble binding where the two are the same view. Media here goes through a ViewPager2, alongside
 * frame and image views for multiple images, volume and a label close button.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.view.layout.AvatarLayout;
import com.dordavel.channel.plugin.android.view.layout.message.TextMessageView;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import binding.PopupBindingType;

import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.popup.PopupFileNameView;

/**
 * View binding of ch_plugin_view_push_full_screen.
 */
public final class ChPluginViewPushFullScreenBinding implements PopupBindingType {
    private final ChFrameLayout root;
    public final ChLinearLayout chRootPopUp;
    public final ViewPager2 chViewFullPopUpMedia;
    /**
     * Despite its image-like name this is a frame layout here, while the bubble binding's field of
     * the same name is an image view; code shared across both popups must not assume one type.
     */
    public final ChFrameLayout chImagePopUpImageMultiple;
    public final ChTextView chTextPopUpImageMultiple;
    public final ChFrameLayout chButtonPopUpVolume;
    public final ChImageView chImagePopUpVolume;
    public final ChFrameLayout chButtonPopUpLabelClose;
    public final ChLinearLayout chLayoutPopupProfileContentLayout;
    public final AvatarLayout chAvatarPopUp;
    public final ChTextView chTextPopUpName;
    public final ChTextView chTextPopUpTime;
    public final ChFrameLayout chButtonPopUpClose;
    public final ChLinearLayout chLayoutPopupContentLayout;
    public final TextMessageView chViewPopUpMessage;
    public final PopupFileNameView chTextPopUpFileName;
    public final ChLinearLayout chLayoutPopUpLinkButtons;

    private ChPluginViewPushFullScreenBinding(@NonNull ChFrameLayout root) {
        this.root = root;
        chRootPopUp = root.findViewById(R.id.ch_rootPopUp);
        // Media is a ViewPager2 here, so it shows through a pager adapter rather than one media
        // view.
        chViewFullPopUpMedia = root.findViewById(R.id.ch_viewFullPopUpMedia);
        chImagePopUpImageMultiple = root.findViewById(R.id.ch_imagePopUpImageMultiple);
        chTextPopUpImageMultiple = root.findViewById(R.id.ch_textPopUpImageMultiple);
        chButtonPopUpVolume = root.findViewById(R.id.ch_buttonPopUpVolume);
        chImagePopUpVolume = root.findViewById(R.id.ch_imagePopUpVolume);
        chButtonPopUpLabelClose = root.findViewById(R.id.ch_buttonPopUpLabelClose);
        chLayoutPopupProfileContentLayout = root.findViewById(R.id.ch_layoutPopupProfileContentLayout);
        chAvatarPopUp = root.findViewById(R.id.ch_avatarPopUp);
        chTextPopUpName = root.findViewById(R.id.ch_textPopUpName);
        chTextPopUpTime = root.findViewById(R.id.ch_textPopUpTime);
        chButtonPopUpClose = root.findViewById(R.id.ch_buttonPopUpClose);
        chLayoutPopupContentLayout = root.findViewById(R.id.ch_layoutPopupContentLayout);
        chViewPopUpMessage = root.findViewById(R.id.ch_viewPopUpMessage);
        chTextPopUpFileName = root.findViewById(R.id.ch_textPopUpFileName);
        chLayoutPopUpLinkButtons = root.findViewById(R.id.ch_layoutPopUpLinkButtons);
    }

    /**
     * The interface accessor, narrowed to the frame layout root.
     */
    @Override
    @NonNull
    public ChFrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChPluginViewPushFullScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, then adds to the parent below when asked; the root must be a frame
        // layout for the cast, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.ch_plugin_view_push_full_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChPluginViewPushFullScreenBinding((ChFrameLayout) root);
    }
}
