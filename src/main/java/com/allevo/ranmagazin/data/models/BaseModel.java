/*
 * Base for the data models: holds an id and turns numeric text into floats leniently, with a
 * formatting helper built on that parse.
 */
package com.allevo.ranmagazin.data.models;

public abstract class BaseModel {
	private String id;

	public String getId() {
		return id;
	}

	/**
	 * Parses through getFloatValue first, so bad text formats as zero; e.g. "3.456" with "%.2f"
	 * gives "3.46", and the decimal separator follows the default locale.
	 */
	public String getFormattedValue(String value, String format) {
		float floatVal = getFloatValue(value);
		return String.format(format, floatVal);
	}

	/**
	 * Returns 0 for null or unparseable text instead of throwing, e.g. "abc" gives 0.0.
	 */
	public float getFloatValue(String value) {
		float floatVal = 0;
		try {
			floatVal = Float.parseFloat(value);
		} catch (Exception ignore) {
		}
		return floatVal;
	}
}
