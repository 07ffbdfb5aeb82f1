/*
 * Plain holder of share details: url, title, platform, text and icon.
 */
package com.zenvavik.app.entities;

public class ShareEntity {
    public String url;
    public String title;
    public String platform;
    public String content;
    public String icon;
}
