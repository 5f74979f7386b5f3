/*
 * Array adapter for the cards statistics table. Each row shows a place, the player, games, red,
 * yellow, yellow-red and total counts and a team emblem; tablet rows also show a portrait and the
 * team name. Places come from a map built once from the initial list order, so a row keeps its
 * original place after CardsFilter narrows the list. getView reads the same list ArrayAdapter
 * holds, which is why the filter's clear and addAll change what is drawn. Clicks go to separate
 * listeners that open player or team screens.
 */
package com.allevo.ranmagazin.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.data.models.sql.Cards;
import com.allevo.ranmagazin.data.models.team.Team;

import de.ran.ranmagazin.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardsTableAdapter extends ArrayAdapter<Cards> {

    Context context;
    /**
     * Copy of the initial list that CardsFilter searches; filtering the adapter does not change
     * it.
     */
    List<Cards> filteredCards;
    private List<Cards> cards;
    /**
     * Place label per card, keyed by the card object, so lookups rely on the equals and hashCode
     * of Cards.
     */
    private Map<Cards, String> rankByCard;
    private Filter filter;

    public CardsTableAdapter(final Context context, final List<Cards> cards) {
        super(context, R.layout.view_cards_table_item, cards);
        this.context = context;
        this.cards = cards;
        this.filteredCards = new ArrayList<Cards>();
        this.filteredCards.addAll(cards);

        this.filter = new CardsFilter(this);

        this.buildRanks();
    }

    /**
     * Places are 1-based: the first card gets "1", the third gets "3".
     */
    private void buildRanks() {
        this.rankByCard = new HashMap<Cards, String>();
        for (int i = 0; i < this.cards.size(); i++) {
            final Cards cards = this.cards.get(i);
            this.rankByCard.put(cards, String.valueOf(i + 1));
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final Cards cards = this.cards.get(position);
        CardsViewHolder holder;

        final View viewToUse;
        if (view != null) {
            viewToUse = view;
            holder = (CardsViewHolder) viewToUse.getTag();
        } else {
            final LayoutInflater inflater = LayoutInflater.from(context);
            viewToUse = inflater.inflate(R.layout.view_cards_table_item, parent, false);

            holder = new CardsViewHolder(this);
            holder.placeText = (TextView) viewToUse.findViewById(R.id.cards_table_list_place);
            holder.playerText = (TextView) viewToUse.findViewById(R.id.cards_table_list_player);
            holder.gamesText = (TextView) viewToUse.findViewById(R.id.cards_table_list_games);
            holder.redText = (TextView) viewToUse.findViewById(R.id.cards_table_list_red);
            holder.yellowText = (TextView) viewToUse.findViewById(R.id.cards_table_list_yellow);
            holder.yellowRedText = (TextView) viewToUse.findViewById(R.id.cards_table_list_yellow_red);
            holder.sumText = (TextView) viewToUse.findViewById(R.id.cards_table_list_sum);

            holder.emblemImage = (ImageView) viewToUse.findViewById(R.id.cards_table_list_emblem);

            // Tablet-only views are looked up only on tablets; on phones portraitImage and
            // teamText stay null and must not be touched.
            if (((DrawerBaseActivity) this.getContext()).isTablet()) {
                holder.portraitImage = (ImageView) viewToUse.findViewById(R.id.cards_table_list_portrait);
                holder.teamText = (TextView) viewToUse.findViewById(R.id.cards_table_list_team);
            }
        }

        // Example: with cards [A, B, C] filtered down to [C], row 0 shows C with place "3".
        holder.placeText.setText(this.rankByCard.get(cards));
        holder.playerText.setText(cards.getPlayerNickname());
        holder.gamesText.setText(cards.getGames());
        holder.redText.setText(cards.getRed());
        holder.yellowText.setText(cards.getYellow());
        holder.yellowRedText.setText(cards.getYellowred());
        holder.sumText.setText(cards.getSumCards());

        cards.loadEmblemWithPicasso(holder.emblemImage, this.context, Team.ImageSize.TINY);

        // Names with a player id get the clickable style and others the normal style, with tablet
        // and phone styles chosen separately.
        if (cards.getPlayerId() != null) {
            if (((DrawerBaseActivity) this.getContext()).isTablet()) {
                holder.playerText.setTextAppearance(context, R.style.text_stats_season1516_table_clickable);
            } else {
                holder.playerText.setTextAppearance(context, R.style.text_phone_stats_table_clickable);
            }
        } else {
            if (((DrawerBaseActivity) this.getContext()).isTablet()) {
                holder.playerText.setTextAppearance(context, R.style.text_stats_season1516_table_normal);
            } else {
                holder.playerText.setTextAppearance(context, R.style.text_phone_stats_table_normal);
            }
        }
        // Listeners are set on every bind so recycled rows point at their current card; the player
        // listener itself ignores rows without a player id.
        holder.playerText.setOnClickListener(new CardsPlayerClickListener(this, cards));
        holder.emblemImage.setOnClickListener(new CardsEmblemClickListener(this, cards));

        if (((DrawerBaseActivity) this.getContext()).isTablet()) {
            // On tablets the nickname set above is replaced by the player name.
            holder.playerText.setText(cards.getPlayerName());
            cards.loadScoreImageWithPicasso(holder.portraitImage, this.context, 70);
            holder.teamText.setText(cards.getTeam());

            holder.portraitImage.setOnClickListener(new CardsPortraitClickListener(this, cards));
            holder.teamText.setOnClickListener(new CardsTeamClickListener(this, cards));
        }

        // The tag matters only for newly inflated rows, whose holder is attached here rather than
        // at inflation.
        viewToUse.setTag(holder);

        return viewToUse;
    }

    public List<Cards> getCards() {
        return this.cards;
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }
}
