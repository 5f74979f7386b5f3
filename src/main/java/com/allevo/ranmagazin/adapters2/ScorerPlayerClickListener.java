/*
 * Opens the player detail screen for the scorer captured at bind time when the player name is
 * tapped. It does nothing if that scorer has no player id.
 */
package com.allevo.ranmagazin.adapters2;

import android.view.View;

import com.allevo.ranmagazin.data.models.sql.Scorers;
import com.allevo.ranmagazin.util.AppUtils;

class ScorerPlayerClickListener implements View.OnClickListener {
    final ScorerAdapter adapter;
    final Scorers scorer;

    ScorerPlayerClickListener(ScorerAdapter adapter, Scorers scorer) {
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
