/*
 * Serializable sub-category entry holding seven String properties. Each starts empty and has a
 * getter and setter, and toString prints every field.
 */
package com.quavevan.model;

import java.io.Serializable;

/**
 * 材料分类下级
 */
public class MaterialsLibSortMapSub implements Serializable {

    //材料馆分类树id
    private String materialsLibSortId = "";
    //字典编码
    private String dicCode = "";
    //父节点id
    private String parentId = "";
    //等级编码
    private String levelCode = "";
    //分类编码
    private String sortCode = "";
    //分类名称
    private String sortName = "";
    //材料馆id
    private String materialsLibId = "";

    public String getMaterialsLibSortId() {
        return materialsLibSortId;
    }

    public void setMaterialsLibSortId(String materialsLibSortId) {
        this.materialsLibSortId = materialsLibSortId;
    }

    public String getDicCode() {
        return dicCode;
    }

    public void setDicCode(String dicCode) {
        this.dicCode = dicCode;
    }

    /**
     * The parent id is kept as text, and this class does not check it against any other entry.
     */
    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getMaterialsLibId() {
        return materialsLibId;
    }

    public void setMaterialsLibId(String materialsLibId) {
        this.materialsLibId = materialsLibId;
    }

    @Override
    public String toString() {
        // Prints fields in a fixed order that puts materialsLibId before sortName, with each value
        // in single quotes and unescaped. Example: with only sortName set to X, the output ends
        // with ", materialsLibId='', sortName='X'}".
        return "MaterialsLibSortMapSub{" +
                "materialsLibSortId='" + materialsLibSortId + '\'' +
                ", dicCode='" + dicCode + '\'' +
                ", parentId='" + parentId + '\'' +
                ", levelCode='" + levelCode + '\'' +
                ", sortCode='" + sortCode + '\'' +
                ", materialsLibId='" + materialsLibId + '\'' +
                ", sortName='" + sortName + '\'' +
                '}';
    }

}
