/*
 * Serializable category node for a materials library: string ids and codes, a name, an image and a
 * list of MaterialsLibSortMapSub sub-entries. Every String starts empty and the list starts as an
 * empty ArrayList. Getters therefore return non-null values until a setter is given null.
 */
package com.quavevan.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 材料分类
 */
public class MaterialsLibSort implements Serializable {
    //材料馆分类树id
    private String materialsLibSortId = "";
    //字典代码
    private String dicCode = "";
    //父类ID
    private String parentId = "";
    //等级代码
    private String levelCode = "";
    //分类代码
    private String sortCode = "";
    //材料馆ID
    private String materialsLibId = "";
    //分类名称
    private String sortName = "";

    private String materialsLibSortImg = "";

    //子节点
    private ArrayList<MaterialsLibSortMapSub> materialsLibSortMapSubList = new ArrayList<>();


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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public String getMaterialsLibId() {
        return materialsLibId;
    }

    public void setMaterialsLibId(String materialsLibId) {
        this.materialsLibId = materialsLibId;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    /**
     * getMaterialsSubs and getMaterialsLibSortMapSubList return the same live list, so adding
     * through either one changes this object.
     */
    public ArrayList<MaterialsLibSortMapSub> getMaterialsSubs() {
        return materialsLibSortMapSubList;
    }

    /**
     * Both list setters store the passed reference instead of copying its entries, so later
     * changes to that list show here.
     */
    public void setMaterialsSubs(ArrayList<MaterialsLibSortMapSub> materialsLevelLists) {
        this.materialsLibSortMapSubList = materialsLevelLists;
    }

    public String getMaterialsLibSortImg() {
        return materialsLibSortImg;
    }

    public void setMaterialsLibSortImg(String materialsLibSortImg) {
        this.materialsLibSortImg = materialsLibSortImg;
    }

    /**
     * Java serialization of this object also writes the sub-list, which works because
     * MaterialsLibSortMapSub implements Serializable.
     */
    public ArrayList<MaterialsLibSortMapSub> getMaterialsLibSortMapSubList() {
        return materialsLibSortMapSubList;
    }

    public void setMaterialsLibSortMapSubList(ArrayList<MaterialsLibSortMapSub> materialsLibSortMapSubList) {
        this.materialsLibSortMapSubList = materialsLibSortMapSubList;
    }
}
