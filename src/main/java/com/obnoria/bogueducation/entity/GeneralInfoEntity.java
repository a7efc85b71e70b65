/*
 * Read-only bean of one full article; all four fields are Strings, with no parsing of createTime
 * or views.
 */
package com.obnoria.bogueducation.entity;

/**
 * One admission rules article (招生章程). content is HTML shown in a WebView; the other fields are
 * shown as text.
 */
public class GeneralInfoEntity {

    private String content;
    private String createTime;
    private String title;
    private String views;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public String getViews() {
        return views;
    }
}
