package com.allevo.ranmagazin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allevo.ranmagazin.data.models.player.PlayerWithImageAndName;
import com.allevo.ranmagazin.data.models.team.TeamWithPlayers;
import com.allevo.ranmagazin.util.ImageHelper;

import de.ran.ranmagazin.R;

import java.util.List;

/**
 * Adapter for the team list, grouping players by team
 */
public class TeamPlayersAdapter extends BaseExpandableListAdapter {
    /**
     * The list of teams this adapter is currently showing.
     */
    private final List<TeamWithPlayers> teams;

    /**
     * The view inflater for creating views from resources.
     */
    private final LayoutInflater inflater;

    /**
     * The context.
     */
    Context context;
    /**
     * This listener receives the selected player id. It must be non-null, because
     * PlayerSelectClickListener calls it without a check.
     */
    PlayerSelectListener listener;

    /**
     * Create a new adapter for the given teams.
     *
     * @param context The context.
     * @param teams The list of teams to show.
     */
    public TeamPlayersAdapter( Context context, List<TeamWithPlayers> teams, PlayerSelectListener listener )
    {
        // The context.
        this.context = context;

        // The view inflater.
        this.inflater = LayoutInflater.from( this.context );

        // The list of teams.
        this.teams = teams;

        this.listener = listener;
    }

    /**
     * Get the player at the given position.
     */
    @Override
    public PlayerWithImageAndName getChild( int groupPosition, int childPosition )
    {
        return teams.get( groupPosition ).getPlayers().get( childPosition );
    }

    /**
     * Get the child id. Always the child position.
     */
    @Override
    public long getChildId( int groupPosition, int childPosition )
    {
        return childPosition;
    }

    /**
     * Get the child count from the given group position.
     */
    @Override
    public int getChildrenCount( int groupPosition )
    {
        // A team with an empty player list gives a group with no rows.
        return teams.get( groupPosition ).getPlayers().size();
    }

    /**
     * Get the child view from the given position.
     */
    @Override
    public View getChildView( int groupPosition, int childPosition, boolean isLastChild, View convertView,
                              ViewGroup parent )
    {
        ListItemHolder view = null;

        // View is null.
        if( null == convertView ) {
            // Inflate from resource.
            convertView = this.inflater.inflate( R.layout.view_player_list_item, null );

            // Create view holder.
            view = new ListItemHolder();
            view.title = (TextView) convertView.findViewById( R.id.text_view_player_name );
            view.image = (ImageView) convertView.findViewById( R.id.image_view_player_image );
            convertView.setTag( view );
        } else {
            // View is available.
            view = (ListItemHolder) convertView.getTag();
        }

        // childPosition must be within the team's player list.
        PlayerWithImageAndName player = getChild( groupPosition, childPosition );
        view.title.setText( player.getNameFull() );

        // Load player image.
        ImageHelper.loadPlayerScoreImage( view.image, this.context, 60, player.getId(), player.getCurrentIndexRank() );

        // A new listener is set on each bind, so a recycled row reports the player it currently
        // shows.
        convertView.setOnClickListener(new PlayerSelectClickListener(this, player));

        return convertView;
    }

    /**
     * Get the team at the given position.
     */
    @Override
    public TeamWithPlayers getGroup( int groupPosition )
    {
        return teams.get( groupPosition );
    }

    /**
     * Get the team count.
     */
    @Override
    public int getGroupCount()
    {
        return teams.size();
    }

    /**
     * Get the group id. Always the given position.
     */
    @Override
    public long getGroupId( int groupPosition )
    {
        return groupPosition;
    }

    /**
     * Get the group view from the given position.
     */
    @Override
    public View getGroupView( int groupPosition, boolean isExpanded, View convertView, ViewGroup parent )
    {
        ListItemHolder view = null;

        // View is null.
        if( null == convertView ) {
            // Inflate from resource.
            convertView = this.inflater.inflate( R.layout.view_team_list_item, null );

            // Create view holder.
            view = new ListItemHolder();
            view.title = (TextView) convertView.findViewById( R.id.text_view_team_name );
            view.image = (ImageView) convertView.findViewById( R.id.image_view_team_emblem );
            convertView.setTag( view );
        } else {
            // View is available.
            view = (ListItemHolder) convertView.getTag();
        }

        // Load team.
        TeamWithPlayers team = getGroup( groupPosition );
        view.title.setText( team.getNameFull() );
        // The emblem bitmap comes from the team model and is set directly, not through
        // ImageHelper.
        view.image.setImageBitmap( team.getEmblem( this.context ) );

        return convertView;
    }

    @Override
    public boolean hasStableIds()
    {
        // Group and child ids are positions. They stay stable only while the team and player lists
        // are not reordered or changed.
        return true;
    }

    @Override
    public boolean isChildSelectable( int groupPosition, int childPosition )
    {
        // Every player row is selectable. Clicks are handled by the row listener set in
        // getChildView.
        return true;
    }
}
