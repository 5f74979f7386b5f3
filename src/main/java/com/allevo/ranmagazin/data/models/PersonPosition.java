/*
 * Position entry from the personposition table holding the position text.
 */
package com.allevo.ranmagazin.data.models;

@Table(table = "personposition")
public class PersonPosition extends BaseModel {
	private String position;

	public String getPosition() {
		return position;
	}
}
