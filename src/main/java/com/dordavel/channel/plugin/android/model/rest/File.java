/*
 * Holds a message file's name, type, link and optional pixel size, and classifies it by type for
 * previewing.
 */
package com.dordavel.channel.plugin.android.model.rest;

import com.dordavel.channel.plugin.android.model.entity.Previewable;

/**
 * A file of a message. type is "image", "video" or any other kind.
 */
public class File implements Previewable {
    private String name;
    private String type;
    private String url;
    private Integer width;
    private Integer height;

    public String getName() {
        return name;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Integer getWidth() {
        return width;
    }

    @Override
    public Integer getHeight() {
        return height;
    }

    /**
     * Exact, case-sensitive match; a null or "Image" type counts as neither image nor video, so
     * isPreviewable returns false.
     */
    public boolean isImage() {
        return "image".equals(type);
    }

    public boolean isVideo() {
        return "video".equals(type);
    }

    public boolean isPreviewable() {
        return isImage() || isVideo();
    }
}
