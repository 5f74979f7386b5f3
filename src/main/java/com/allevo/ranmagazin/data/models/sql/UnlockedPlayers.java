/*
 * Query-backed model with no fields of its own beyond BaseModel.
 */
package com.allevo.ranmagazin.data.models.sql;

import com.allevo.ranmagazin.data.models.BaseModel;
import com.allevo.ranmagazin.data.models.SQLQuery;

@SQLQuery(resource = "unlocked_players")
public class UnlockedPlayers extends BaseModel {
}
