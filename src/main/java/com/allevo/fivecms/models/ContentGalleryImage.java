/*
 * An image with its own title and text that can nest further gallery images as children, forming a
 * tree. Width, height and the base fields are passed on to ContentImage.
 */
package com.allevo.fivecms.models;

import java.util.ArrayList;

public class ContentGalleryImage extends ContentImage {
	private String imageText;
	private String imageTitle;
	/**
	 * Children are of the same type, so nesting can go to any depth; the list is stored and
	 * returned as the same object.
	 */
	private ArrayList<ContentGalleryImage> children;

	public ContentGalleryImage(String id, String name, String value, String kind, int width, int height, String title, String text, ArrayList<ContentGalleryImage> children) {
		super(id, name, value, kind, width, height);
		this.imageText = text;
		this.imageTitle = title;
		this.children = children;
	}

	public String getImageText() {
		return imageText;
	}

	public void setImageText(String imageText) {
		this.imageText = imageText;
	}

	public String getImageTitle() {
		return imageTitle;
	}

	public void setImageTitle(String imageTitle) {
		this.imageTitle = imageTitle;
	}

	public ArrayList<ContentGalleryImage> getChildren() {
		return children;
	}

	public void setChildren(ArrayList<ContentGalleryImage> children) {
		this.children = children;
	}
}
