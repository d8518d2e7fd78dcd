package com.dordavel.channel.plugin.android.model.entity;

/**
 * Something a message shows as media: its URL and, when known, its size in pixels.
 */
public interface Previewable {
    String getUrl();

    Integer getWidth();

    Integer getHeight();
}
