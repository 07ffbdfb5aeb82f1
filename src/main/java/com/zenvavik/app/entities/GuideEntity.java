package com.zenvavik.app.entities;

/**
 * One guide page of the welcome screen: its picture, title and line of text.
 */
public class GuideEntity {
    public int imgResId;
    public String title;
    public String content;

    public GuideEntity(int imgResId, String title, String content) {
        this.imgResId = imgResId;
        this.title = title;
        this.content = content;
    }
}
