/*
 * Holds the result of a version check: type 1 means a newer version exists, along with the package
 * URL and the change notes, which both default to empty strings.
 */
package com.quavevan.model;

/**
 * 版本更新信息（checkAppVersion）
 */
public class Update {
    //1 有新版本
    private int type;
    //安装包地址
    private String url = "";
    //更新内容
    private String content = "";

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
