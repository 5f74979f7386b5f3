/*
 * Transfer news details with an abstract, body text and teaser, mapped from JSON with Gson.
 */
package com.allevo.ranmagazin.data.models;

import com.google.gson.annotations.SerializedName;

public class TransferNewsDetails extends BaseModel {
	/**
	 * abstract is a Java keyword, so the field is named mAbstract and Gson's SerializedName maps
	 * the JSON key "abstract" onto it.
	 */
	@SerializedName("abstract")
	private String mAbstract;
	private String text;
	private Teaser teaser;

	public String getAbstract() {
		return mAbstract;
	}

	public void setAbstract(String mAbstract) {
		this.mAbstract = mAbstract;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Teaser getTeaser() {
		return teaser;
	}

	public void setTeaser(Teaser teaser) {
		this.teaser = teaser;
	}
}
