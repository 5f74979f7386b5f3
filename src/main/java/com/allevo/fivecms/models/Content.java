package com.allevo.fivecms.models;

/**
 * One outlet of a page: its name in the template, its display type and its value (text or url).
 */
public class Content {
	private String id;
	private String name;
	private String type;
	private String value;

	public Content(String id, String name, String type, String value) {
		this.id = id;
		this.name = name;
		this.type = type;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
