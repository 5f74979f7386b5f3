/*
 * Opens the team screen of the scorer captured at bind time when the row's emblem is tapped. The
 * entry is fixed when the row is bound, not looked up by position.
 */
package com.allevo.ranmagazin.adapters2;

import android.view.View;

import com.allevo.ranmagazin.data.models.sql.Scorers;
import com.allevo.ranmagazin.util.AppUtils;

class ScorerTeamClickListener implements View.OnClickListener {
    final ScorerAdapter adapter;
    final Scorers scorer;

    ScorerTeamClickListener(ScorerAdapter adapter, Scorers scorer) {
        this.adapter = adapter;
        this.scorer = scorer;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openTeam(adapter.context, scorer.getTeamId());
    }
}
