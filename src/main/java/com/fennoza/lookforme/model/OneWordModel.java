/*
 * Immutable pairing of a title and its content for one line; the constructor sets both once and
 * only getters follow.
 */
package com.fennoza.lookforme.model;

/** 一句话介绍的一行
 */
public class OneWordModel {
    private String title;
    private String content;

    public OneWordModel(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
