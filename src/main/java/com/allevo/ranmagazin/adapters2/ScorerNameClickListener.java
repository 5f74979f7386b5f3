/*
 * Opens the player detail screen for the scorer captured when the row was bound. The adapter
 * attaches it to the tablet portrait, and scorers without a player id are ignored.
 */
package com.allevo.ranmagazin.adapters2;

import android.view.View;

import com.allevo.ranmagazin.data.models.sql.Scorers;
import com.allevo.ranmagazin.util.AppUtils;

class ScorerNameClickListener implements View.OnClickListener {
    final ScorerAdapter adapter;
    final Scorers scorer;

    ScorerNameClickListener(ScorerAdapter adapter, Scorers scorer) {
        this.adapter = adapter;
        this.scorer = scorer;
    }

    @Override
    public void onClick(View v) {
        if (scorer.getPlayerId() != null) {
            AppUtils.openPlayerDetail(adapter.context, scorer.getPlayerId());
        }
    }
}
