/*
 * Builds one top-eleven slot by inflating the item layout into this frame. With a player it loads
 * that player's score image at size 80 from the id and current rank and shows the nickname; with
 * null it shows a fixed placeholder text instead.
 */
package com.allevo.ranmagazin.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.allevo.ranmagazin.data.models.player.PlayerTop11;
import com.allevo.ranmagazin.util.ImageHelper;

import de.ran.ranmagazin.R;

public class TopElevenPlayerView extends FrameLayout {
 public TopElevenPlayerView(final Context context, final PlayerTop11 pt) {
  super(context);

  LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  // With attachToRoot true, inflate returns this frame, so the lookups below search the inflated
  // children.
  View v = inflater.inflate(R.layout.view_top_eleven_player_item, this, true);

  if(pt != null) {
   final ImageView topElevenThumbnail = (ImageView) v.findViewById(R.id.player_image);

   ImageHelper.loadPlayerScoreImage(topElevenThumbnail, context, 80, pt.getId(), pt.getCurrentIndexRank());

   ((TextView) v.findViewById(R.id.player_name)).setText(pt.getNameNickname());
  }else{
   ((TextView) v.findViewById(R.id.player_name)).setText("Akt. unbesetzt");
  }
 }
}
