package com.dordavel.channel.plugin.android.model.rest;

import java.util.List;

/**
 * A message of a chat, as the API gives it: who sent it (personId), its text blocks, files, web
 * page, link buttons, form and marketing origin.
 */
public class Message {
    private String id;
    private String chatId;
    private String personId;
    private long createdAt;
    private List<Block> blocks;
    private List<File> files;
    private WebPage webPage;
    private List<Button> buttons;
    private Form form;
    private Marketing marketing;

    public String getId() {
        return id;
    }

    public String getChatId() {
        return chatId;
    }

    public String getPersonId() {
        return personId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public List<Block> getBlocks() {
        return blocks;
    }

    public List<File> getFiles() {
        return files;
    }

    public WebPage getWebPage() {
        return webPage;
    }

    public List<Button> getButtons() {
        return buttons;
    }

    public Form getForm() {
        return form;
    }

    public Marketing getMarketing() {
        return marketing;
    }

    public File getPrimaryFile() {
        return hasFiles() ? files.get(0) : null;
    }

    public boolean hasBlocks() {
        return blocks != null && !blocks.isEmpty();
    }

    public boolean hasFiles() {
        return files != null && !files.isEmpty();
    }

    public boolean containsPreviewableFile() {
        if (files != null) {
            for (File file : files) {
                if (file.isPreviewable()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A message has a preview when it shows media: a web page or an image or video file.
     */
    public boolean hasPreview() {
        return webPage != null || containsPreviewableFile();
    }
}
