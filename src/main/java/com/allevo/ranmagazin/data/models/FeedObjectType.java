package com.allevo.ranmagazin.data.models;

/**
 * Feed entry categories; ALL is a separate constant beside the four kinds.
 */
public enum FeedObjectType {
	UPDATES, STORIES, RUMORS, TRANSFERS, ALL
}
