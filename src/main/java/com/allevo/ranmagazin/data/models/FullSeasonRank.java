/*
 * Season rank entry holding a year and a rank, comparable so entries sort oldest year first.
 */
package com.allevo.ranmagazin.data.models;

import java.util.Date;

@Table(table = "fullseasonrank")
public class FullSeasonRank extends BaseModel implements Comparable {
	private Date year;
	/**
	 * Rank is kept as text, so numeric order needs parsing.
	 */
	private String rank;

	public String getRank() {
		return rank;
	}

	public Date getYear() {
		return year;
	}

	@Override
	public int compareTo(Object topScorer) {
		return year.compareTo(((FullSeasonRank) topScorer).getYear());
	}
}
