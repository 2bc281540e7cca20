/*
 * Teaching-material entry with the same five String properties as Advertisement: name, cover,
 * local flag, author and id. Each starts empty and has a plain getter and setter.
 */
package com.quavevan.model;

/**
 * 材料教学
 */
public class MaterialTeaching {
    //材料名称
    private String materialName = "";
    //封面
    private String cover = "";
    //是否为本地
    private String localFlg = "";
    //作者
    private String materialAuthor = "";
    //材料教学ID
    private String materialsLibTeachingId = "";


    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    /**
     * The cover is stored as given, with no host prefix added, unlike CursorModel's picture
     * setters.
     */
    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLocalFlg() {
        return localFlg;
    }

    public void setLocalFlg(String localFlg) {
        this.localFlg = localFlg;
    }

    public String getMaterialAuthor() {
        return materialAuthor;
    }

    public void setMaterialAuthor(String materialAuthor) {
        this.materialAuthor = materialAuthor;
    }

    /**
     * The id is a String, so any lookup by it compares text.
     */
    public String getMaterialsLibTeachingId() {
        return materialsLibTeachingId;
    }

    public void setMaterialsLibTeachingId(String materialsLibTeachingId) {
        this.materialsLibTeachingId = materialsLibTeachingId;
    }
}
