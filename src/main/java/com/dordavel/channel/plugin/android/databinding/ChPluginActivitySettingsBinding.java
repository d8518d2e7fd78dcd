/*
 * Inflates ch_plugin_activity_settings and finds each settings view once, so the settings screen
 * reads and sets them through final fields. The root is a LoadWrapper, and every other field is
 * looked up inside it by id. The constructor is private, so inflate() is the only way to make the
 * binding.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;
import com.dordavel.channel.plugin.android.view.toggle.ChToggleView;
import com.dordavel.channel.plugin.android.view.wrapper.LoadWrapper;

import io.channel.plugin.android.feature.settings.view.ChFollowUpContactItemView;
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.base.ChView;

/**
 * View binding of ch_plugin_activity_settings.
 */
public final class ChPluginActivitySettingsBinding {
    private final LoadWrapper root;
    /**
     * The same object as root, kept as a field under its layout id so callers can name the wrapper
     * like the other views.
     */
    public final LoadWrapper chLoadWrapperSettings;
    public final ChLinearLayout chOptionSettingsLanguage;
    public final ChTextView chTextSettingsLanguage;
    public final ChToggleView chSwitchSettingsTranslation;
    public final ChToggleView chSwitchSettingsSoundVibrate;
    public final ChToggleView chSwitchSettingsTextingSubscribe;
    public final ChToggleView chSwitchSettingsEmailSubscribe;
    public final ChView chDividerSettingsFollowUpContact;
    public final ChTextView chLayoutSettingsFollowUpContactSettingsHeader;
    public final ChTextView chLayoutSettingsFollowUpContactSettingsDescription;
    public final ChFollowUpContactItemView chContactEntrySettingsFollowUpName;
    public final ChFollowUpContactItemView chContactEntrySettingsFollowUpMobileNumber;
    public final ChFollowUpContactItemView chContactEntrySettingsFollowUpEmail;
    public final ChImageView chButtonSettingsEditFollowUpContact;
    public final ChTextView chTextSettingsVersion;

    /**
     * Takes only a root that inflate() has already cast to LoadWrapper.
     */
    private ChPluginActivitySettingsBinding(@NonNull LoadWrapper root) {
        this.root = root;
        // No lookup is needed here: the layout's root is the wrapper itself.
        chLoadWrapperSettings = root;
        // Each lookup searches the wrapper's subtree by id; findViewById() gives null when the
        // layout holds no view with that id, and each final field is set only here.
        chOptionSettingsLanguage = root.findViewById(R.id.ch_optionSettingsLanguage);
        chTextSettingsLanguage = root.findViewById(R.id.ch_textSettingsLanguage);
        chSwitchSettingsTranslation = root.findViewById(R.id.ch_switchSettingsTranslation);
        chSwitchSettingsSoundVibrate = root.findViewById(R.id.ch_switchSettingsSoundVibrate);
        chSwitchSettingsTextingSubscribe = root.findViewById(R.id.ch_switchSettingsTextingSubscribe);
        chSwitchSettingsEmailSubscribe = root.findViewById(R.id.ch_switchSettingsEmailSubscribe);
        chDividerSettingsFollowUpContact = root.findViewById(R.id.ch_dividerSettingsFollowUpContact);
        chLayoutSettingsFollowUpContactSettingsHeader = root.findViewById(R.id.ch_layoutSettingsFollowUpContactSettingsHeader);
        chLayoutSettingsFollowUpContactSettingsDescription = root.findViewById(R.id.ch_layoutSettingsFollowUpContactSettingsDescription);
        chContactEntrySettingsFollowUpName = root.findViewById(R.id.ch_contactEntrySettingsFollowUpName);
        chContactEntrySettingsFollowUpMobileNumber = root.findViewById(R.id.ch_contactEntrySettingsFollowUpMobileNumber);
        chContactEntrySettingsFollowUpEmail = root.findViewById(R.id.ch_contactEntrySettingsFollowUpEmail);
        chButtonSettingsEditFollowUpContact = root.findViewById(R.id.ch_buttonSettingsEditFollowUpContact);
        chTextSettingsVersion = root.findViewById(R.id.ch_textSettingsVersion);
    }

    @NonNull
    public LoadWrapper getRoot() {
        return root;
    }

    @NonNull
    public static ChPluginActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so layout params come from parent when there is one, then added only
        // on request; the cast fails unless the layout's root is a LoadWrapper.
        View root = inflater.inflate(R.layout.ch_plugin_activity_settings, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, since the view is added to it
            // here.
            parent.addView(root);
        }
        return new ChPluginActivitySettingsBinding((LoadWrapper) root);
    }
}
