package com.allevo.ranmagazin.data.models;

/**
 * A competition a club can win, such as "Bundesliga" or "DFB-Pokal".
 */
@Table(table = "tournament")
public class Tournament extends BaseModel {
	private String name;

	public String getName() {
		return name;
	}
}
