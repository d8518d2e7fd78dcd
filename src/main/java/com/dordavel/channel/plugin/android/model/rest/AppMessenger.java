package com.dordavel.channel.plugin.android.model.rest;

import android.widget.ImageView;

import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener;
import com.dordavel.channel.plugin.android.manager.GlideManager;
import com.dordavel.channel.plugin.android.model.entity.Contact;
import com.dordavel.channel.plugin.android.open.option.Language;

import java.util.Locale;
import java.util.Map;

/**
 * An app messenger the channel can be reached on: its name, its titles by language code and its
 * icon.
 */
public class AppMessenger implements Contact {
    private String name;
    private Map<String, String> titles;
    private String iconUrl;
    private transient String title;

    /**
     * Takes the title in the language (the device's when null), else in English, else the name.
     */
    public AppMessenger setTitle(Language language) {
        String code = language != null ? language.getCode() : Locale.getDefault().getLanguage();
        String title = titles != null ? titles.get(code) : null;
        if (title == null && titles != null) {
            title = titles.get(Language.ENGLISH.getCode());
        }
        this.title = title != null ? title : name;
        return this;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setIcon(ImageView imageView) {
        GlideManager.with(imageView.getContext()).load(iconUrl).into(imageView);
    }

    @Override
    public void doAction(OnIntegrationClickListener listener) {
        if (listener != null) {
            listener.onAppMessengerClick(this);
        }
    }
}
