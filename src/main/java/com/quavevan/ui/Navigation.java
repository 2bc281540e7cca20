package com.quavevan.ui;

/**
 * One entry of the department strip in Classify and ClassifyFront.
 */
public class Navigation {

	private int id;
	private String url;
	private String title;

	public Navigation(int id, String url, String title) {
		this.id = id;
		this.url = url;
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public String toString() {
		return "Navigation [id=" + id + ", url=" + url + ", title=" + title + "]";
	}
}
