/*
 * Click handler on a cards row's player name that opens the player detail screen, and does nothing
 * when the row has no player id.
 */
package com.allevo.ranmagazin.adapters2;

import android.view.View;

import com.allevo.ranmagazin.data.models.sql.Cards;
import com.allevo.ranmagazin.util.AppUtils;

class CardsPlayerClickListener implements View.OnClickListener {
    final CardsTableAdapter adapter;
    final Cards cards;

    CardsPlayerClickListener(final CardsTableAdapter adapterIn, final Cards cardsIn) {
        this.adapter = adapterIn;
        this.cards = cardsIn;
    }

    @Override
    public void onClick(View v) {
        if (cards.getPlayerId() != null) {
            AppUtils.openPlayerDetail(this.adapter.context, cards.getPlayerId());
        }
    }
}
