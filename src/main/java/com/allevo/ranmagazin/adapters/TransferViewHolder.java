package com.allevo.ranmagazin.adapters;

import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allevo.ranmagazin.data.models.Transfer;

/**
 * One transfer row, of a club's transfers (TransfersAdapter) or of the transfer list
 * (TransferAdapter); each adapter sets the views its row has.
 */
class TransferViewHolder {
    final ArrayAdapter<Transfer> adapter;

    TransferViewHolder(TransfersAdapter adapter) {
        this.adapter = adapter;
    }

    TransferViewHolder(TransferAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView portrait;
    ImageView playerImage;
    TextView playerName;
    TextView playerIndex;
    TextView position;
    ImageView arrow;
    ImageView formerTeamEmblem;
    TextView formerTeam;
    TextView formerTeamName;
    ImageView newTeamEmblem;
    TextView newTeam;
    TextView newTeamName;
    TextView transferDate;
    LinearLayout separatorLayout;
    TextView separatorText;
}
