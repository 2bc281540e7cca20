/*
 * Plain holder for an advertisement entry: five String properties with getters and setters. Each
 * starts as an empty string, so a getter returns "" rather than null until a setter is given null.
 */
package com.quavevan.model;

/**
 * 广告栏
 *
 */
public class Advertisement {

	//材料作者
	private String materialAuthor = "";
	//材料名称
	private String materialName = "";
	//封面
	private String cover = "";
	//本地标志
	private String localFlg = "";
	//材料教学编号
	private String materialsLibTeachingId = "";

	public String getMaterialAuthor() {
		return materialAuthor;
	}

	public void setMaterialAuthor(String materialAuthor) {
		this.materialAuthor = materialAuthor;
	}

	public String getMaterialName() {
		return materialName;
	}

	public void setMaterialName(String materialName) {
		this.materialName = materialName;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	/**
	 * The local flag is kept as text, and this class gives its values no meaning.
	 */
	public String getLocalFlg() {
		return localFlg;
	}

	public void setLocalFlg(String localFlg) {
		this.localFlg = localFlg;
	}

	public String getMaterialsLibTeachingId() {
		return materialsLibTeachingId;
	}

	public void setMaterialsLibTeachingId(String materialsLibTeachingId) {
		this.materialsLibTeachingId = materialsLibTeachingId;
	}
}
