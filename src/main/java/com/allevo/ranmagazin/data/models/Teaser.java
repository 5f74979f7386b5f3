package com.allevo.ranmagazin.data.models;

/**
 * Title and picture of a transfer rumour; the picture comes in a phone and a tablet size.
 */
public class Teaser {
	private String title;
	private String imageUrl;
	private String imageUrlTablet;

	public String getTitle() {
		return title;
	}

	public String getImageUrl(boolean isTablet) {
		return isTablet && imageUrlTablet != null ? imageUrlTablet : imageUrl;
	}
}
