/*
 * Content that also carries a list of gallery images; the constructor passes the base fields to
 * Content and keeps the list as given.
 */
package com.allevo.fivecms.models;

import java.util.ArrayList;

public class ContentGallery extends Content {
	private ArrayList<ContentGalleryImage> gallery;

	public ContentGallery(String id, String name, String value, String kind, ArrayList<ContentGalleryImage> gallery) {
		super(id, name, kind, value);
		this.gallery = gallery;
	}

	public ArrayList<ContentGalleryImage> getGallery() {
		return gallery;
	}
}
