/*
 * Single-value model whose value is the card total, parsed to int and back to text. getSumCards
 * throws NumberFormatException if the stored string is not an integer.
 */
package com.allevo.ranmagazin.data.models.sql;

import com.allevo.ranmagazin.data.models.BaseValueModel;
import com.allevo.ranmagazin.data.models.SQLQuery;

@SQLQuery(resource = "cards_sql_query_for_team")
public class CardsForTeam extends BaseValueModel {

	private String sumCards;

	public int getSumCards() {
		return Integer.parseInt(sumCards);
	}

	@Override
	public String getValue() {
		return Integer.toString(getSumCards());
	}
}
