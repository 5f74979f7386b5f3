/*
 * Click handler on a cards row's team name, set only on tablets, that opens the team screen for
 * the row's team id with the adapter's context.
 */
package com.allevo.ranmagazin.adapters2;

import android.view.View;

import com.allevo.ranmagazin.data.models.sql.Cards;
import com.allevo.ranmagazin.util.AppUtils;

class CardsTeamClickListener implements View.OnClickListener {
    final CardsTableAdapter adapter;
    final Cards cards;

    CardsTeamClickListener(final CardsTableAdapter adapterIn, final Cards cardsIn) {
        this.adapter = adapterIn;
        this.cards = cardsIn;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openTeam(this.adapter.context, this.cards.getTeamId());
    }
}
