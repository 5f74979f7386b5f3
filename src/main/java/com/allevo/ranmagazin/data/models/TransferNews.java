package com.allevo.ranmagazin.data.models;

/**
 * A transfer rumour of the news service. Its details are loaded by id. Rumours order by their
 * release date.
 */
public class TransferNews extends BaseModel implements Comparable<TransferNews> {
	/**
	 * ISO date, such as "2016-03-14T18:30:00".
	 */
	private String releaseDate;
	private Teaser teaser;

	public String getReleaseDate() {
		return releaseDate;
	}

	public Teaser getTeaser() {
		return teaser;
	}

	@Override
	public int compareTo(TransferNews other) {
		return String.valueOf(releaseDate).compareTo(String.valueOf(other.releaseDate));
	}
}
