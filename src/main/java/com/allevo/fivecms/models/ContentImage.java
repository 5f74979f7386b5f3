/*
 * An image outlet: kind is stored as the Content type, beside a width and height.
 */
package com.allevo.fivecms.models;

public class ContentImage extends Content {
	private int width;
	private int height;

	public ContentImage(String id, String name, String value, String kind, int width, int height) {
		super(id, name, kind, value);
		this.width = width;
		this.height = height;
	}

}
