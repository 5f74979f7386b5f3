/*
 * Turns a list of GroupItem entries into an expandable feed, with one header row per group and its
 * items as child rows. getChildType sorts each child into one of five types: a Transfer, a
 * NewsTransferItem, or a Page that is an update, a player comparison or a story. getRealChildView
 * uses that type both to inflate the matching layout into a RowViewHolder and to bind the data.
 * Content is dimmed to half alpha or given a lock icon when RANApplication.isPremium is false,
 * using rules on team ids and, for update pages, the link parsing in isPageAvailable.
 * setGroupItems must run before the list asks for counts or views, because every group and child
 * lookup reads groupItems directly. Clicks go to listener objects that are built with this
 * adapter, and handleDeeplink and openPurchaseScreen are the package-visible actions it offers
 * them.
 */
package com.allevo.ranmagazin.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allevo.fivecms.models.Page;
import com.allevo.fivecms.util.RequestSigner;
import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.activities.FeedActivity;
import com.allevo.ranmagazin.api.RanService;
import com.allevo.ranmagazin.tracking.EventTracker;
import com.allevo.ranmagazin.data.ComparisonRepository;
import com.allevo.ranmagazin.data.NewsTransferItem;
import com.allevo.ranmagazin.data.models.FeedPlayerComparison;
import com.allevo.ranmagazin.data.models.GroupItem;
import com.allevo.ranmagazin.data.models.Transfer;
import com.allevo.ranmagazin.data.models.team.Team;
import com.allevo.ranmagazin.data.util.AnimatedExpandableListAdapter;
import com.allevo.ranmagazin.data.util.GroupContainerView;
import com.allevo.ranmagazin.teams.PurchaseScreen;
import com.allevo.ranmagazin.util.ApiClientFactory;
import com.allevo.ranmagazin.util.AppConfig;
import com.allevo.ranmagazin.util.AppUtils;
import com.allevo.ranmagazin.util.ImageHelper;

import de.ran.ranmagazin.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Children are served through AnimatedExpandableListAdapter's getRealChildrenCount and
 * getRealChildView hooks, while headers use the standard getGroupView. Group and child ids are
 * simply their positions.
 */
public class FeedAdapter extends AnimatedExpandableListAdapter {

    /**
     * Used for resources, strings, fonts and image loading, and cast to DrawerBaseActivity for
     * isTablet and to FeedActivity for openUri. The adapter must therefore be created with such an
     * activity, not with an application context.
     */
    Context context;
    LayoutInflater inflater;
    /**
     * Null until setGroupItems runs. The caller's list is stored by reference and read on demand,
     * so later edits to it show up the next time rows are drawn.
     */
    List<GroupItem> groupItems;
    /**
     * Created once in the constructor; handleDeeplink is its only user here.
     */
    RanService service;
    /**
     * Its isPremium answer is checked on every child bind to decide locking and dimming.
     */
    RANApplication app;
    /**
     * Bold font loaded once from assets when the adapter is built.
     */
    Typeface boldTypeface;

    /**
     * Returns the GroupItem itself, the same object getGroupState gives back.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return getGroupState(groupPosition);
    }


    /**
     * The application context must be a RANApplication, or the cast throws ClassCastException. The
     * API service and the bold font are both prepared here, once per adapter.
     */
    public FeedAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.app = (RANApplication) context.getApplicationContext();
        service = ApiClientFactory.createRanService(context, true);
        boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoTTF/Roboto-Bold.ttf");
    }

    /**
     * Does not copy the list and does not notify the list view, so the caller must refresh the
     * list after swapping items.
     */
    public void setGroupItems(List<GroupItem> contentArray) {
        this.groupItems = contentArray;
    }

    /**
     * Future and season header groups report null for every child. getChildType then finds no
     * matching class and leaves them at the default type 1. Other groups index straight into their
     * items list, so an out-of-range childPosition throws IndexOutOfBoundsException.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (groupItems.get(groupPosition).isFutureHeader || groupItems.get(groupPosition).isSeasonHeader){
            return null;
        }
        return groupItems.get(groupPosition).items.get(childPosition);
    }

    /**
     * The id is the position inside the group, so the same id repeats across different groups.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Counts the group's items list, which must be non-null for every group, header groups
     * included.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {

        return groupItems.get(groupPosition).items.size();
    }

    /**
     * Typed accessor shared by getGroup and getGroupView.
     */
    public GroupItem getGroupState(int groupPosition) {
        return groupItems.get(groupPosition);
    }

    /**
     * Throws NullPointerException if setGroupItems has not been called yet.
     */
    @Override
    public int getGroupCount() {
        return groupItems.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Ignores convertView and inflates a fresh header on every call, since the three header kinds
     * use different layouts and holder fields. After inflation the colors are applied in steps,
     * each later step overriding the earlier ones: expansion state first, then future, then
     * season.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupItem item = getGroupState(groupPosition);

        // The holder is filled and tagged onto the view, but it is only read within this call.
        GroupHeaderViewHolder viewHolder = new GroupHeaderViewHolder();
        // Future and season headers have no details text view, so secondaryText stays null for
        // them.
        if(item.isFutureHeader){
            convertView = this.inflater.inflate(R.layout.view_feed_group_header_future, parent, false);
            viewHolder.primaryText = (TextView) convertView.findViewById(R.id.feedGroupHeaderTextView);
            viewHolder.container = convertView.findViewById(R.id.timeLineView);
            convertView.setTag(viewHolder);
        } else if(item.isSeasonHeader){
            convertView = this.inflater.inflate(R.layout.view_feed_season_header, parent, false);
            viewHolder.primaryText = (TextView) convertView.findViewById(R.id.feedGroupHeaderTextView);
            viewHolder.container = convertView.findViewById(R.id.timeLineView);
            convertView.setTag(viewHolder);
        } else {
            convertView = this.inflater.inflate(R.layout.view_feed_group_header, parent, false);
            viewHolder.primaryText = (TextView) convertView.findViewById(R.id.feedGroupHeaderTextView);
            viewHolder.secondaryText = (TextView) convertView.findViewById(R.id.feedGroupHeaderDetailsTextView);
            viewHolder.container = convertView.findViewById(R.id.timeLineView);
            convertView.setTag(viewHolder);
        }

        // Base colors: dark blue when the group is expanded, normal blue when it is collapsed.
        if (isExpanded){
            viewHolder.primaryText.setBackgroundColor(context.getResources().getColor(R.color.ran_blue_dark));
            viewHolder.container.setBackgroundColor(context.getResources().getColor(R.color.ran_blue_dark));
        }else{
            viewHolder.primaryText.setBackgroundColor(context.getResources().getColor(R.color.ran_blue));
            viewHolder.container.setBackgroundColor(context.getResources().getColor(R.color.ran_blue));
        }

        // A future group replaces the expansion colors with a white background and dark blue text.
        // For example, an expanded future group ends up white rather than dark blue.
        if(item.isInFuture){
            viewHolder.primaryText.setBackgroundColor(context.getResources().getColor(R.color.ran_white_text));
            viewHolder.primaryText.setTextColor(context.getResources().getColor(R.color.ran_blue_dark));
            viewHolder.container.setBackgroundColor(context.getResources().getColor(R.color.ran_white_text));
        }

        // Season headers get a transparent title background, and their container color follows
        // isInFuture instead of the expansion state. A season header therefore looks the same
        // whether it is expanded or not.
        if(item.isSeasonHeader){
            viewHolder.primaryText.setBackgroundColor(context.getResources().getColor(R.color.ran_transparent));
            if(item.isInFuture){
                viewHolder.container.setBackgroundColor(context.getResources().getColor(R.color.ran_white_text));
            } else{
                viewHolder.container.setBackgroundColor(context.getResources().getColor(R.color.ran_blue_dark));
            }
        }

        // Only the plain header layout has a details field; this guard mirrors the layout choice
        // made at the top of the method.
        if(!item.isFutureHeader && !item.isSeasonHeader) {
            viewHolder.secondaryText.setText(item.details);
        }

        viewHolder.primaryText.setText(item.title);

        return convertView;

    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Five child types, numbered 0 to 4 by getChildType.
     */
    @Override
    public int getChildTypeCount() {
        return 5;
    }

    /**
     * Default type 1 is a story. A Transfer gives 2 and a NewsTransferItem gives 3. A Page whose
     * German layout contains AppConfig.snippetUpdateKey is an update (0), or a comparison (4) when
     * its link names both players. Pages without a layout stay at 1, as do the null children of
     * header groups.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        int itemViewType = 1;
        Object item = getChild(groupPosition, childPosition);
        if (item instanceof Transfer) {
            itemViewType = 2;
        } else if (item instanceof Page) {
            if (((Page) item).getLayout("de_DE") != null) {
                if (((Page) item).getLayout("de_DE").contains(AppConfig.snippetUpdateKey)) {
                    itemViewType = 0;
                    Page childItem = (Page) item;
                    // For example, an update link containing both "player1-id" and "player2-id"
                    // becomes type 4. A link containing only "player1-id" stays type 0.
                    if (childItem.getInternalLink("de_DE") != null && ! childItem.getInternalLink("de_DE").equals("") && childItem.getInternalLink("de_DE").contains("player1-id") && childItem.getInternalLink("de_DE").contains("player2-id")) {
                        itemViewType = 4;
                    }
                }
            }
        } else if (item instanceof NewsTransferItem) {
            itemViewType = 3;
        }

        return itemViewType;

    }

    /**
     * Works in two phases: first get a row view and its holder, either by reuse or by inflating
     * the type's layout, then bind the item by the same type number. Widgets are looked up only on
     * inflation, so binding has to set every state it changes back again for other items drawn
     * into a reused row.
     */
    @Override
    public View getRealChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        View view;

        final Object item = getChild(groupPosition, childPosition);
        RowViewHolder viewHolder;
        int itemViewType = getChildType(groupPosition, childPosition);

        //recycle views
        if (convertView != null && ! (convertView instanceof GroupContainerView)) {
            view = convertView;
            viewHolder = (RowViewHolder) convertView.getTag();
        } else {
            // RowViewHolder receives the adapter. Each switch branch fills only the holder fields
            // its layout has, and the fields for other types stay null.
            viewHolder = new RowViewHolder(this);
            switch (itemViewType) {
                case 0:
                    view = LayoutInflater.from(context).inflate(R.layout.view_feed_update, parent, false);
                    viewHolder.titleText = (TextView) view.findViewById(R.id.feedStoryHeaderTextView);
                    viewHolder.updateLockImage = (ImageView) view.findViewById(R.id.updateLockImage);
                    break;

                case 1:
                    view = LayoutInflater.from(context).inflate(R.layout.view_feed_story, parent, false);
                    viewHolder.titleText = (TextView) view.findViewById(R.id.feedStoryHeaderTextView);
                    viewHolder.image = (ImageView) view.findViewById(R.id.feedStoryImage);
                    viewHolder.contentText = (TextView) view.findViewById(R.id.feedStoryContentTextView);
                    viewHolder.authorText = (TextView) view.findViewById(R.id.feedStoryAuthorTextView);
                    viewHolder.imageSubtitleText = (TextView) view.findViewById(R.id.feedImageSubtitleTextView);
                    viewHolder.imageTitleText = (TextView) view.findViewById(R.id.feedImageTitleTextView);
                    viewHolder.timeLine = view.findViewById(R.id.timeLine);
                    viewHolder.lockImage = (ImageView) view.findViewById(R.id.feedStoryLockImageView);
                    break;

                case 2:
                    view = LayoutInflater.from(context).inflate(R.layout.view_feed_transfer, parent, false);
                    viewHolder.playerNameText = (TextView) view.findViewById(R.id.feedTransferPlayerName);
                    viewHolder.playerImage = (ImageView) view.findViewById(R.id.player_image);
                    viewHolder.transferValueText = (TextView) view.findViewById(R.id.feedTransferPlayerValue);
                    viewHolder.playerIndexText = (TextView) view.findViewById(R.id.player_ran_index_value);

                    // The tablet and phone transfer layouts differ. On tablets each team sits in a
                    // nested block with its emblem, name and a role label, and the labels are set
                    // here once to the old-team and new-team strings. Phones use flat ids and have
                    // no role labels.
                    if(((DrawerBaseActivity)context).isTablet()) {
                        viewHolder.oldTeamEmblem = (ImageView) view.findViewById(R.id.feedTransferLastTeam).findViewById(R.id.image_view_team_emblem);
                        viewHolder.oldTeamNameText = (TextView) view.findViewById(R.id.feedTransferLastTeam).findViewById(R.id.text_view_club_name);
                        viewHolder.oldTeamRoleText = (TextView) view.findViewById(R.id.feedTransferLastTeam).findViewById(R.id.feedTransferTeamRole);
                        viewHolder.oldTeamRoleText.setText(context.getString(R.string.feed_transfer_old_team));

                        viewHolder.newTeamEmblem = (ImageView) view.findViewById(R.id.feedTransferNextTeam).findViewById(R.id.image_view_team_emblem);
                        viewHolder.newTeamNameText = (TextView) view.findViewById(R.id.feedTransferNextTeam).findViewById(R.id.text_view_club_name);
                        viewHolder.newTeamRoleText = (TextView) view.findViewById(R.id.feedTransferNextTeam).findViewById(R.id.feedTransferTeamRole);
                        viewHolder.newTeamRoleText.setText(context.getString(R.string.feed_transfer_new_team));
                    }else{
                        viewHolder.oldTeamEmblem = (ImageView) view.findViewById(R.id.transfers_list_former_team_emblem);
                        viewHolder.oldTeamNameText = (TextView) view.findViewById(R.id.transfers_list_former_team);

                        viewHolder.newTeamEmblem = (ImageView) view.findViewById(R.id.transfers_list_new_team_emblem);
                        viewHolder.newTeamNameText = (TextView) view.findViewById(R.id.transfers_list_new_team);
                    }

                    viewHolder.timeText = (TextView) view.findViewById(R.id.feedTransferTime);
                    break;

                case 3:
                    view = LayoutInflater.from(context).inflate(R.layout.view_feed_transfer_rumor, parent, false);
                    viewHolder.titleText = (TextView) view.findViewById(R.id.feedImageTitleTextView);
                    viewHolder.image = (ImageView) view.findViewById(R.id.feedRumorPlayerImage);
                    viewHolder.timeText = (TextView) view.findViewById(R.id.feedRumorTimeTextView);

                    viewHolder.rumorView = view.findViewById(R.id.rumorView);
                    viewHolder.secondRumorView = view.findViewById(R.id.secondRumorView);
                    viewHolder.secondRumorTitleText = (TextView) view.findViewById(R.id.feedImageSecondTitleTextView);
                    viewHolder.secondRumorImage = (ImageView) view.findViewById(R.id.feedRumorSecondPlayerImage);
                    viewHolder.secondRumorTimeText = (TextView) view.findViewById(R.id.feedRumorSecondTimeTextView);

                    viewHolder.rumorLockImage = (ImageView) view.findViewById(R.id.feedRumorLockImage);
                    viewHolder.secondRumorLockImage = (ImageView) view.findViewById(R.id.feedRumorSecondLockImage);
                    break;

                // Comparison rows reuse the oldTeamEmblem and newTeamEmblem holder fields for the
                // first and second player's team emblems.
                case 4:
                    view = LayoutInflater.from(context).inflate(R.layout.view_feed_player_comparison, parent, false);
                    viewHolder.firstPlayerNameText = (TextView) view.findViewById(R.id.feedFirstComparisonPlayer).findViewById(R.id.text_view_player_name);
                    viewHolder.firstPlayerImage = (ImageView) view.findViewById(R.id.feedFirstComparisonPlayer).findViewById(R.id.player_image);
                    viewHolder.firstPlayerIndexText = (TextView) view.findViewById(R.id.feedFirstComparisonPlayer).findViewById(R.id.player_ran_index_value);

                    viewHolder.secondPlayerNameText = (TextView) view.findViewById(R.id.feedSecondComparisonPlayer).findViewById(R.id.text_view_player_name);
                    viewHolder.secondPlayerImage = (ImageView) view.findViewById(R.id.feedSecondComparisonPlayer).findViewById(R.id.player_image);
                    viewHolder.secondPlayerIndexText = (TextView) view.findViewById(R.id.feedSecondComparisonPlayer).findViewById(R.id.player_ran_index_value);

                    viewHolder.oldTeamEmblem = (ImageView) view.findViewById(R.id.feedTransferLastTeam).findViewById(R.id.image_view_team_emblem);
                    viewHolder.newTeamEmblem = (ImageView) view.findViewById(R.id.feedTransferNextTeam).findViewById(R.id.image_view_team_emblem);
                    viewHolder.timeText = (TextView) view.findViewById(R.id.feedTransferTime);
                    break;

                // Falls back to the same story layout and fields as type 1.
                default:
                    view = LayoutInflater.from(context).inflate(R.layout.view_feed_story, parent, false);
                    viewHolder.titleText = (TextView) view.findViewById(R.id.feedStoryHeaderTextView);
                    viewHolder.image = (ImageView) view.findViewById(R.id.feedStoryImage);
                    viewHolder.contentText = (TextView) view.findViewById(R.id.feedStoryContentTextView);
                    viewHolder.authorText = (TextView) view.findViewById(R.id.feedStoryAuthorTextView);
                    viewHolder.imageSubtitleText = (TextView) view.findViewById(R.id.feedImageSubtitleTextView);
                    viewHolder.imageTitleText = (TextView) view.findViewById(R.id.feedImageTitleTextView);
                    viewHolder.timeLine = view.findViewById(R.id.timeLine);
                    viewHolder.lockImage = (ImageView) view.findViewById(R.id.feedStoryLockImageView);
                    break;
            }
            // Every child layout must contain timeLineView, because the step just below colors it
            // without a null check.
            viewHolder.timeLineView = view.findViewById(R.id.timeLineView);
            view.setTag(viewHolder);
        }

        // Reset to dark blue on every bind. Story binding may then change it to light gray for
        // future stories, and this reset stops that gray from carrying over to a reused row.
        viewHolder.timeLineView.setBackgroundColor(context.getResources().getColor(R.color.ran_blue_dark));

        switch (itemViewType) {
            // An update row gets the lock icon and a half-transparent title when isPageAvailable
            // reports the page as still locked. Both branches set visibility and alpha, so a
            // reused row is put back correctly.
            case 0:
                viewHolder.titleText.setText(((Page) item).getTitle("de_DE"));
                    if(!isPageAvailable((Page)item)){
                        viewHolder.updateLockImage.setVisibility(View.VISIBLE);
                        viewHolder.titleText.setAlpha(0.5f);
                    } else{
                        viewHolder.updateLockImage.setVisibility(View.GONE);
                        viewHolder.titleText.setAlpha(1);                    }
                break;

            case 1:
                // Each text is set only when its German value is non-null. The author line gets a
                // "STORY  |  " prefix and is hidden when there is no author.
                final Page story = ((Page) item);
                if(story.getTitle("de_DE") != null) {
                    viewHolder.imageTitleText.setText(story.getTitle("de_DE"));
                }
                if(story.getAuthor("de_DE") != null) {
                    viewHolder.authorText.setText("STORY  |  " + story.getAuthor("de_DE"));
                    viewHolder.authorText.setVisibility(View.VISIBLE);
                } else{
                    viewHolder.authorText.setVisibility(View.GONE);
                }
                if(story.getTeaser("de_DE") != null) {
                    viewHolder.contentText.setText(story.getTeaser("de_DE"));
                }
                if(story.getSubtitle("de_DE") != null) {
                    viewHolder.imageSubtitleText.setText(story.getSubtitle("de_DE"));
                }
                // Passes the full zip file path with its last four characters removed, for example
                // "a/b.zip" becomes "a/b", together with a signed thumbnail URL. A path shorter
                // than four characters would throw StringIndexOutOfBoundsException.
                ImageHelper.loadFeedImage(viewHolder.image, this.context, ((Page) item).getFullZipFilePath().substring(0,((Page) item).getFullZipFilePath().length()-4)
                        , RequestSigner.signUrl(((Page) item).getThumbnailUrl("de_DE"), context),true);
                viewHolder.titleText.setText(((Page) item).getTitle("de_DE"));

                // A future story gets a white timeline and a half-transparent image before the
                // lock rules below adjust the alpha.
                if (((Page) item).isInFuture("de_DE")) {
                    viewHolder.timeLine.setBackgroundColor(context.getResources().getColor(R.color.ran_white_text));
                    viewHolder.image.setAlpha(0.5f);
                }else{
                    viewHolder.timeLine.setBackgroundColor(context.getResources().getColor(R.color.ran_blue_dark));
                    viewHolder.image.setAlpha(1);
                }
                // A story whose in-app key equals AppConfig.unlockKey is premium-gated: for
                // non-premium users it shows the lock and a dimmed image. In every other case the
                // lock is hidden and the alpha depends only on whether the story lies in the
                // future.
                if(story.getInApp("de_DE") != null && story.getInApp("de_DE").equals(AppConfig.unlockKey)) {
                    if(!app.isPremium()) {
                        viewHolder.lockImage.setVisibility(View.VISIBLE);
                        viewHolder.image.setAlpha(0.5f);
                    } else{
                        viewHolder.lockImage.setVisibility(View.GONE);
                        if (((Page) item).isInFuture("de_DE")) {
                            viewHolder.timeLineView.setBackgroundColor(context.getResources().getColor(R.color.ran_gray_light));
                            viewHolder.image.setAlpha(0.5f);
                        }else{
                            viewHolder.image.setAlpha(1);
                        }
                    }
                } else{
                    viewHolder.lockImage.setVisibility(View.GONE);
                    if (((Page) item).isInFuture("de_DE")) {
                        viewHolder.timeLineView.setBackgroundColor(context.getResources().getColor(R.color.ran_gray_light));
                        viewHolder.image.setAlpha(0.5f);
                    }else{
                        viewHolder.image.setAlpha(1);
                    }
                }

                // Applies the light gray timeLineView to future stories in every branch, including
                // locked ones, which the branch above leaves dark blue.
                if (((Page) item).isInFuture("de_DE")) {
                    viewHolder.timeLineView.setBackgroundColor(context.getResources().getColor(R.color.ran_gray_light));
                }
                break;

            case 2:
                // The presence of a player object decides whether the name and image are clickable
                // and drawn light blue, and which rank goes to the score image.
                viewHolder.playerNameText.setText(((Transfer)item).getPlayerName());

                if(((Transfer)item).getPlayer() != null){
                    ImageHelper.loadPlayerScoreImage(viewHolder.playerImage, context, 250, ((Transfer)item).getPlayerImageId(), ((Transfer)item).getPlayer().getCurrentIndexRank());
                    viewHolder.playerNameText.setTextColor(context.getResources().getColor(R.color.ran_blue_light));
                    // Without premium, the player is dimmed unless the old or the new team has id
                    // "56", and a missing team counts as no match. For example, old team null and
                    // new team "56" keeps full alpha.
                    if(!app.isPremium() && (((Transfer)item).getTeamOld()==null || !((Transfer)item).getTeamOld().getId().equals("56")) && (((Transfer)item).getTeamNew()==null || !((Transfer)item).getTeamNew().getId().equals("56"))){
                        viewHolder.playerNameText.setAlpha(0.5f);
                        viewHolder.playerImage.setAlpha(0.5f);
                        viewHolder.playerIndexText.setAlpha(0.5f);

                    }else{
                        viewHolder.playerNameText.setAlpha(1);
                        viewHolder.playerImage.setAlpha(1);
                        viewHolder.playerIndexText.setAlpha(1);
                    }

                    // A single TransferNameClickListener is shared by the image and the name. The
                    // other branch clears both listeners so a reused row does not keep a previous
                    // player's click.
                    View.OnClickListener onClickListener = new TransferNameClickListener(this, item);
                    viewHolder.playerImage.setOnClickListener(onClickListener);
                    viewHolder.playerNameText.setOnClickListener(onClickListener);
                }else{
                    viewHolder.playerNameText.setTextColor(context.getResources().getColor(R.color.ran_blue_dark));
                    // Without a player object the score image gets rank 0, and the player is
                    // dimmed for every non-premium user.
                    ImageHelper.loadPlayerScoreImage(viewHolder.playerImage, context, 250, ((Transfer)item).getPlayerImageId(), 0);
                    if(!app.isPremium()){
                        viewHolder.playerNameText.setAlpha(0.5f);
                        viewHolder.playerImage.setAlpha(0.5f);
                        viewHolder.playerIndexText.setAlpha(0.5f);
                    }else{
                        viewHolder.playerNameText.setAlpha(1);
                        viewHolder.playerImage.setAlpha(1);
                        viewHolder.playerIndexText.setAlpha(1);
                    }
                    viewHolder.playerImage.setOnClickListener(null);
                    viewHolder.playerNameText.setOnClickListener(null);
                }
                // The label is followed by a single space; no time value is added to it.
                viewHolder.timeText.setText(context.getString(R.string.textview_confirmed_transfer) + " ");

                // The amount is parsed as a long and grouped by the default locale, for example
                // "12500000" becomes "12,500,000" in an English locale. An amount that cannot be
                // parsed, null included, is shown as it is.
                try {
                    long longValue = Long.parseLong(((Transfer)item).getAmount());
                    DecimalFormat formatter = new DecimalFormat("###,###,###");
                    String formattedString = formatter.format(longValue);
                    viewHolder.transferValueText.setText(formattedString);
                }
                catch(Exception e) {
                    viewHolder.transferValueText.setText(((Transfer)item).getAmount());
                }

                // Shows "-" when the player is missing, the rank string is null or the rank is 0.
                // Otherwise AppUtils.formatScore formats the rank.
                if(((Transfer)item).getPlayer() != null && ((Transfer)item).getPlayer().getCurrentIndexRankAsString() != null && ((Transfer)item).getPlayer().getCurrentIndexRank() != 0) {
                    viewHolder.playerIndexText.setText((AppUtils.formatScore(((Transfer)item).getPlayer().getCurrentIndexRank())));
                } else{
                    viewHolder.playerIndexText.setText("-");
                }

                // Name and logo always come from the transfer's own name and image id. The team
                // object only controls dimming, text color and clickability.
                viewHolder.oldTeamNameText.setText(((Transfer)item).getTeamOldName());
                ImageHelper.loadTeamLogo(viewHolder.oldTeamEmblem, this.context, Team.ImageSize.SMALL, ((Transfer)item).getTeamOldImageId());
                // The old team is linked only when its team object exists and has an emblem. It is
                // then light blue, opens through TransferOldTeamNameClickListener, and is dimmed
                // for non-premium users unless its id is "56".
                if(((Transfer)item).getTeamOld() != null && ((Transfer)item).getTeamOld().getEmblem(context) != null) {
                    if(((Transfer)item).getTeamOld() != null) {
                        if(!app.isPremium() && !((Transfer)item).getTeamOld().getId().equals("56")){
                            viewHolder.oldTeamNameText.setAlpha(0.5f);
                            viewHolder.oldTeamEmblem.setAlpha(0.5f);
                        }else{
                            viewHolder.oldTeamNameText.setAlpha(1);
                            viewHolder.oldTeamEmblem.setAlpha(1);
                        }
                        viewHolder.oldTeamNameText.setTextColor(context.getResources().getColor(R.color.ran_blue_light));
                        TransferOldTeamNameClickListener transferOldTeamNameClickListener = new TransferOldTeamNameClickListener(this, item);
                        viewHolder.oldTeamNameText.setOnClickListener(transferOldTeamNameClickListener);
                        viewHolder.oldTeamEmblem.setOnClickListener(transferOldTeamNameClickListener);
                    } else{
                        viewHolder.oldTeamNameText.setTextColor(context.getResources().getColor(R.color.ran_blue_dark));
                        viewHolder.oldTeamNameText.setOnClickListener(null);
                        viewHolder.oldTeamEmblem.setOnClickListener(null);
                    }
                } else{
                    // An unlinked old team is dimmed for every non-premium user, loses both
                    // listeners and is drawn in dark blue.
                    if(!app.isPremium()) {
                        viewHolder.oldTeamNameText.setAlpha(0.5f);
                        viewHolder.oldTeamEmblem.setAlpha(0.5f);
                    }else{
                        viewHolder.oldTeamNameText.setAlpha(1);
                        viewHolder.oldTeamEmblem.setAlpha(1);
                    }
                    viewHolder.oldTeamNameText.setOnClickListener(null);
                    viewHolder.oldTeamEmblem.setOnClickListener(null);
                    viewHolder.oldTeamNameText.setTextColor(context.getResources().getColor(R.color.ran_blue_dark));
                }

                // Mirrors the old-team block for the new team, with
                // TransferNewTeamNameClickListener and the same "56" exception.
                viewHolder.newTeamNameText.setText(((Transfer)item).getTeamNewName());
                ImageHelper.loadTeamLogo(viewHolder.newTeamEmblem, this.context, Team.ImageSize.SMALL, ((Transfer)item).getTeamNewImageId());
                if(((Transfer)item).getTeamNew() != null && ((Transfer)item).getTeamNew().getEmblem(context) != null) {
                    if(((Transfer)item).getTeamNew() != null) {
                        if (!app.isPremium() && !((Transfer)item).getTeamNew().getId().equals("56")) {
                            viewHolder.newTeamNameText.setAlpha(0.5f);
                            viewHolder.newTeamEmblem.setAlpha(0.5f);
                        } else {
                            viewHolder.newTeamNameText.setAlpha(1);
                            viewHolder.newTeamEmblem.setAlpha(1);
                        }
                        viewHolder.newTeamNameText.setTextColor(context.getResources().getColor(R.color.ran_blue_light));
                        TransferNewTeamNameClickListener transferNewTeamNameClickListener = new TransferNewTeamNameClickListener(this, item);
                        viewHolder.newTeamNameText.setOnClickListener(transferNewTeamNameClickListener);
                        viewHolder.newTeamEmblem.setOnClickListener(transferNewTeamNameClickListener);
                    } else{
                        viewHolder.newTeamNameText.setTextColor(context.getResources().getColor(R.color.ran_blue_dark));
                        viewHolder.newTeamNameText.setOnClickListener(null);
                        viewHolder.newTeamEmblem.setOnClickListener(null);
                    }
                } else{
                    if(!app.isPremium()) {
                        viewHolder.newTeamNameText.setAlpha(0.5f);
                        viewHolder.newTeamEmblem.setAlpha(0.5f);
                    }else{
                        viewHolder.newTeamNameText.setAlpha(1);
                        viewHolder.newTeamEmblem.setAlpha(1);
                    }
                    viewHolder.newTeamNameText.setTextColor(context.getResources().getColor(R.color.ran_blue_dark));
                    viewHolder.newTeamNameText.setOnClickListener(null);
                    viewHolder.newTeamEmblem.setOnClickListener(null);
                }
                break;

            case 3:
                // Picasso loads the first rumor's teaser image, passing the tablet flag to
                // getImageUrl and scaling the bitmap through TeaserBitmapScaler.
                com.squareup.picasso.Picasso.with(this.context).load(((NewsTransferItem)item).firstRumor.getTeaser().getImageUrl(((DrawerBaseActivity) context).isTablet())).transform(new TeaserBitmapScaler(this)).into(viewHolder.image);
                viewHolder.titleText.setText(((NewsTransferItem)item).firstRumor.getTeaser().getTitle());
                // The time line reads: the possible-transfer label, " - ", the formatted release
                // date, then the transfer time string.
                viewHolder.timeText.setText(context.getString(R.string.textview_possible_transfer)+ " - " + AppUtils.formatTime(((NewsTransferItem)item).firstRumor.getReleaseDate()) + " " + context.getString(R.string.feed_transfer_time));

                // The first rumor's area gets a TeaserOneClickListener on every bind, separate
                // from the whole-row PageClickListener set at the end.
                viewHolder.rumorView.setOnClickListener(new TeaserOneClickListener(this, item));
                // A second rumor is shown only on tablets and only when one exists. On a tablet
                // without one, the slot is made INVISIBLE so it keeps its space. On phones the
                // second slot is left untouched.
                if (  ((NewsTransferItem)item).secondRumor != null && ((DrawerBaseActivity) context).isTablet() ) {
                    viewHolder.secondRumorView.setVisibility(View.VISIBLE);
                    viewHolder.secondRumorTitleText.setText(((NewsTransferItem) item).secondRumor.getTeaser().getTitle());

                    com.squareup.picasso.Picasso.with(this.context).load(((NewsTransferItem) item).secondRumor.getTeaser().getImageUrl(((DrawerBaseActivity) context).isTablet())).transform(new TeaserBitmapScaler(this)).into(viewHolder.secondRumorImage);
                    viewHolder.secondRumorTimeText.setText(context.getString(R.string.textview_possible_transfer) + " - " + AppUtils.formatTime(((NewsTransferItem) item).secondRumor.getReleaseDate()) + " " + context.getString(R.string.feed_transfer_time));

                    viewHolder.secondRumorView.setOnClickListener(new TeaserTwoClickListener(this, item));

                } else {
                    if(!(viewHolder.secondRumorView == null)) {
                        if(((DrawerBaseActivity) context).isTablet()) {
                            viewHolder.secondRumorView.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                    break;
                case 4:
                    // The comparison is looked up in ComparisonRepository by the page's internal
                    // link, the same link in which getChildType found both player ids.
                    final Page playerComparison = ((Page) item);
                    String playerString =  playerComparison.getInternalLink("de_DE");
                    FeedPlayerComparison comparison = ComparisonRepository.getInstance(context).getComparison(playerString);
                    ImageHelper.loadPlayerScoreImage(viewHolder.firstPlayerImage, this.context, 120, comparison.getPlayer1().getId(), comparison.getPlayer1().getCurrentIndexRank());
                    ImageHelper.loadPlayerScoreImage(viewHolder.secondPlayerImage, this.context, 120, comparison.getPlayer2().getId(), comparison.getPlayer2().getCurrentIndexRank());
                    // Label text is "SPIELERVERGLEICH ", then " - ", then the German release date
                    // formatted by AppUtils.formatTime.
                    viewHolder.timeText.setText(("SPIELERVERGLEICH " + " - " + AppUtils.formatTime((playerComparison.getReleaseDate("de_DE")))));

                    viewHolder.firstPlayerNameText.setText((comparison.getPlayer1().getNameFirst() + " " + comparison.getPlayer1().getNameLast()));
                    viewHolder.firstPlayerNameText.setTextColor(context.getResources().getColor(R.color.ran_blue_light));
                    // Both player names are drawn in bold at 17sp, and the font is loaded from
                    // assets on each bind.
                    Typeface font1 = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoTTF/Roboto-Bold.ttf");
                    viewHolder.firstPlayerNameText.setTypeface(font1);
                    viewHolder.firstPlayerNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    // Same rule as for transfers: without premium a player is dimmed unless that
                    // player's team has id "56", and a null team counts as no match.
                    if(!app.isPremium() && (comparison.getPlayer1().getTeam()==null || !comparison.getPlayer1().getTeam().getId().equals("56"))){
                        viewHolder.firstPlayerNameText.setAlpha(0.5f);
                        viewHolder.firstPlayerImage.setAlpha(0.5f);
                        viewHolder.firstPlayerIndexText.setAlpha(0.5f);

                    }else {
                        viewHolder.firstPlayerNameText.setAlpha(1);
                        viewHolder.firstPlayerImage.setAlpha(1);
                        viewHolder.firstPlayerIndexText.setAlpha(1);
                    }

                    viewHolder.secondPlayerNameText.setText((comparison.getPlayer2().getNameFirst()+ " " + comparison.getPlayer2().getNameLast()));
                    viewHolder.secondPlayerNameText.setTextColor(context.getResources().getColor(R.color.ran_blue_light));
                    font1 = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoTTF/Roboto-Bold.ttf");
                    viewHolder.secondPlayerNameText.setTypeface(font1);
                    viewHolder.secondPlayerNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    if(!app.isPremium() && (comparison.getPlayer2().getTeam()==null || !comparison.getPlayer2().getTeam().getId().equals("56"))){
                        viewHolder.secondPlayerNameText.setAlpha(0.5f);
                        viewHolder.secondPlayerImage.setAlpha(0.5f);
                        viewHolder.secondPlayerIndexText.setAlpha(0.5f);

                    }else{
                        viewHolder.secondPlayerNameText.setAlpha(1);
                        viewHolder.secondPlayerImage.setAlpha(1);
                        viewHolder.secondPlayerIndexText.setAlpha(1);
                    }

                    // Each emblem slot shows the matching player's team logo. A player without a
                    // team passes a null id to ImageHelper.
                    ImageHelper.loadTeamLogo(viewHolder.oldTeamEmblem, this.context, Team.ImageSize.SMALL, comparison.getPlayer1().getTeam() == null ? null : comparison.getPlayer1().getTeam().getId());
                    ImageHelper.loadTeamLogo(viewHolder.newTeamEmblem, this.context, Team.ImageSize.SMALL, comparison.getPlayer2().getTeam() == null ? null : comparison.getPlayer2().getTeam().getId());

                    // A rank of 0 shows "-" instead of a formatted score.
                    if (comparison.getPlayer1() != null &&  comparison.getPlayer1().getCurrentIndexRank() != 0) {
                        viewHolder.firstPlayerIndexText.setText(AppUtils.formatScore(comparison.getPlayer1().getCurrentIndexRank()));
                    } else{
                        viewHolder.firstPlayerIndexText.setText("-");
                    }

                    if(comparison.getPlayer2() != null && comparison.getPlayer2().getCurrentIndexRank() !=0) {
                        viewHolder.secondPlayerIndexText.setText(AppUtils.formatScore(comparison.getPlayer2().getCurrentIndexRank()));
                    }else{
                        viewHolder.secondPlayerIndexText.setText("-");
                    }

                    // The emblems follow the same per-player premium and team rule as the names
                    // and images above.
                    if(!app.isPremium() && (comparison.getPlayer1().getTeam()==null || !comparison.getPlayer1().getTeam().getId().equals("56"))){
                        viewHolder.oldTeamEmblem.setAlpha(0.5f);
                    }else{
                        viewHolder.oldTeamEmblem.setAlpha(1);
                    }

                    if(!app.isPremium() && (comparison.getPlayer2().getTeam()==null || !comparison.getPlayer2().getTeam().getId().equals("56"))){
                        viewHolder.newTeamEmblem.setAlpha(0.5f);
                    }else{
                        viewHolder.newTeamEmblem.setAlpha(1);
                    }
                    break;
        }

        // The row click goes to a new PageClickListener built from the type and the item. It is
        // replaced on every bind, so a recycled row never fires for an earlier item.
        view.setOnClickListener(new PageClickListener(this, itemViewType, item));

        return view;
    }

    // Decides from the page's in-app key and internal link whether an update is unlocked without premium.
    private boolean isPageAvailable(Page page){
        // Premium users see every update as unlocked, and the link is not parsed.
        if(app.isPremium()){
            return true;
        }
        // True when the page has an in-app key that differs from AppConfig.unlockKey; only the
        // open-article case reads it.
        boolean isLockAvailable = false;
        if(page.getInApp("de_DE") != null && !page.getInApp("de_DE").equals(AppConfig.unlockKey)){
            isLockAvailable = true;
        }

        boolean isContentAvailable = false;

        String internalLink = page.getInternalLink("de_DE");
        // Without a link there is nothing that could unlock it.
        if (internalLink == null) return isContentAvailable;
        String[] s1 = internalLink.split("\\?");
        String[] s2 = s1[0].split("\\//");
        ArrayList<String> pendingIds = AppConfig.pendingIds;

        switch (s2[1]){
            // The link is split at underscores, and the second piece must equal AppConfig.appId,
            // otherwise isLockAvailable decides. A link with no underscore is locked whatever
            // isLockAvailable says.
            case "open-article":
                try {
                    String[] split = internalLink.split("\\_");
                    isContentAvailable = (split[1].equals(AppConfig.appId)) || isLockAvailable;
                }
                catch(ArrayIndexOutOfBoundsException e) {
                    isContentAvailable = false;
                }
                break;

            // The value of the first query parameter picks the widget kind. Only "player" can
            // unlock; "team" and any other kind stay locked.
            case "open-widget":
                String[] stringWithWidgetType = s1[1].split("\\&");
                String[] split2 = stringWithWidgetType[0].split("\\=");
                switch (split2[1]){
                    case "player":
                        // Unlocks when the values of the second and third query parameters are
                        // both in AppConfig.pendingIds, or only the second when there is no third.
                        // For example, "kind=player&a=3&b=9" needs 3 and 9 pending, while
                        // "kind=player&a=3" needs only 3.
                        String[] s = s1[1].split("\\&");
                        String[] split = s[1].split("\\=");
                        try {
                            String[] split3 = s[2].split("\\=");
                            isContentAvailable = (AppConfig.pendingIds.contains(split[1]) && AppConfig.pendingIds.contains(split3[1]));
                        }
                        catch(ArrayIndexOutOfBoundsException e) {
                            isContentAvailable = AppConfig.pendingIds.contains(split[1]);
                        }
                        break;

                    case "team":
                        break;

                    default:
                        break;
                }
                break;

            default:
                // Any other action unlocks only when the whole link equals "hello" exactly.
                isContentAvailable = internalLink.equals("hello");
                break;
        }
        return isContentAvailable;
    }

    /**
     * Requests the transfer details asynchronously; the result arrives in FeedTransferDetailsCallback,
     * which receives this adapter.
     */
    void handleDeeplink(String id){
        // The id goes to the service unchanged and the call returns at once; nothing here waits
        // for the response.
        service.getTransfersDetails(id, new FeedTransferDetailsCallback(this));
    }

    final void openPurchaseScreen() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("widget");
        builder.authority(PurchaseScreen.class.getCanonicalName());
        ((FeedActivity)context).openUri(builder.build());

        // The event carries an empty attribute map. It is tracked under "Purchase Screen" after
        // the screen has been asked to open, using the application context.
        Map<String, Object> event = new HashMap<>();

        EventTracker.getInstance(context.getApplicationContext()).trackEvent("Purchase Screen", event);

    }
}
