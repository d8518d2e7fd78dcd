/*
 * Holds the page a message links to, as the API gives it, read only through getters. Its url,
 * width and height serve Previewable, and the boxed sizes can be null.
 */
package com.dordavel.channel.plugin.android.model.rest;

import com.dordavel.channel.plugin.android.model.entity.Previewable;

/**
 * The page a message links to: its address, title and preview image.
 */
public class WebPage implements Previewable {
    private String url;
    private String title;
    private String imageUrl;
    private Integer width;
    private Integer height;

    @Override
    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public Integer getWidth() {
        return width;
    }

    @Override
    public Integer getHeight() {
        return height;
    }
}
