/*
 * Decides from the loaded player records whether a player deep link needs a purchase and, if not,
 * which screen shows the one or two players. The chosen screen class and the ids are turned into a
 * widget URI by AppUtils.buildWidgetUri and passed to the NavigationCallback.
 */
package com.allevo.ranmagazin.util;

import android.content.Context;
import android.net.Uri;

import com.allevo.ranmagazin.data.ListDataCallback;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.player.PlayerWithTeamId;
import com.allevo.ranmagazin.playercompare.PlayerProfileFragment;
import com.allevo.ranmagazin.deeplink.GoalieComparisonFragment;
import com.allevo.ranmagazin.deeplink.ArticleActivity;
import com.allevo.ranmagazin.deeplink.PlayerProfilePhoneFragment;

import de.ran.ranmagazin.R;

import java.util.List;

final class PlayerLookupCallback implements ListDataCallback {
    final boolean isPurchased;
    final NavigationCallback callback;
    final Context context;
    final String player2Id;
    final String player1Id;

    PlayerLookupCallback(boolean isPurchased, NavigationCallback callback, Context context, String player2Id, String player1Id) {
        this.isPurchased = isPurchased;
        this.callback = callback;
        this.context = context;
        this.player2Id = player2Id;
        this.player1Id = player1Id;
    }

    @Override
    public void onLoaded(List dataList) {
        boolean bothAreGoalkeepers = true;
        for ( PlayerWithTeamId playerWithTeamId : ( List<PlayerWithTeamId> ) dataList ) {
            // Without a purchase, every loaded player must have team id 56. The first one that
            // doesn't triggers the purchase prompt, and nothing opens.
            if ( !isPurchased && !playerWithTeamId.getTeamId().equalsIgnoreCase( "56" ) ) {
                callback.onPurchaseRequested( true );
                return;
            }
            if( !playerWithTeamId.isGoalkeeper() && bothAreGoalkeepers )
                bothAreGoalkeepers = false;
        }

        // Tablets always use PlayerProfileFragment. Phones use PlayerProfilePhoneFragment for one
        // player; with two, they use the goalie comparison only when all loaded players are
        // keepers, so a keeper plus a defender gives ArticleActivity.
        Class cls = PlayerProfilePhoneFragment.class;
        if ( context.getResources().getBoolean( R.bool.is_tablet ) ) {
            cls = PlayerProfileFragment.class;
        }
        else if ( player2Id != null ) {
            cls = bothAreGoalkeepers ? GoalieComparisonFragment.class : ArticleActivity.class;
        }
        Uri uri = AppUtils.buildWidgetUri( player1Id, player2Id, cls );
        callback.onUriSelected( uri );
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onError(DataException e) {
        callback.onPurchaseRequested( false );
    }
}
