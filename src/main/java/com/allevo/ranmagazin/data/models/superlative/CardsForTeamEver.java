/*
 * All-time cards entry from the cardever table. Its display value is the raw cardsReceived string,
 * while getCardsReceived parses it to int.
 */
package com.allevo.ranmagazin.data.models.superlative;

import com.allevo.ranmagazin.data.models.Table;

@Table(table = "cardever")
public class CardsForTeamEver extends EverModel {

	private String cardsReceived;

	private String nameFull;

	public int getCardsReceived() {
		return Integer.parseInt(cardsReceived);
	}

	@Override
	public String getValue() {
		return cardsReceived;
	}

	@Override
	public String getFullName() {
		return nameFull;
	}
}
