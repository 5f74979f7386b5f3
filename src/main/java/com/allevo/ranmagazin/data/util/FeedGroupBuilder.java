/*
 * Builds the date-grouped feed shown for one FeedObjectType. Feed-layout pages from the
 * collection, transfer news and transfers from the application are merged, sorted by release date
 * and walked in order. A new GroupItem starts whenever the calendar day changes, and countItem
 * keeps each group's counters and story titles. On tablets a rumor is held back so a following
 * rumor can share its NewsTransferItem. The past-group count is written into the application's
 * counters before future and season headers are inserted. Construction calls loadFeed, which
 * reports a cached feed or hands off to FeedObjectLoadTask.
 */
package com.allevo.ranmagazin.data.util;

import android.content.Context;

import com.allevo.fivecms.models.Collection;
import com.allevo.fivecms.models.Page;
import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.data.CollectionRepository;
import com.allevo.ranmagazin.data.FeedCallback;
import com.allevo.ranmagazin.data.NewsTransferItem;
import com.allevo.ranmagazin.data.models.FeedObjectType;
import com.allevo.ranmagazin.data.models.GroupItem;
import com.allevo.ranmagazin.data.models.Transfer;
import com.allevo.ranmagazin.data.models.TransferNews;
import com.allevo.ranmagazin.util.AppConfig;
import com.allevo.ranmagazin.util.AppUtils;

import de.ran.ranmagazin.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * class for building all groups for feed
 */
public class FeedGroupBuilder
{
    private Context context;
    FeedCallback callback;

    RANApplication application;

    int defaultSpan = 1;

    public FeedGroupBuilder(Context context, FeedCallback callback)
    {
        this.context = context;
        application = (RANApplication) context.getApplicationContext();
        this.callback = callback;

        // When the feed is cached, callback.onFeedLoaded runs before this constructor returns.
        loadFeed(FeedObjectType.ALL);
    }

    /**
     * load feeds from application if already loaded. If not loaded, load feed
     * and store it at application for later use.
     * @param type of feed to be loaded
     */
    void loadFeed(FeedObjectType type)
    {
        // A cached feed is used only when this type is stored and the map holds at least four
        // entries in total; otherwise loading starts again.
        if (application.groupedItems.containsKey(type) && application.groupedItems.size() >= 4)
        {
            // load feed from store
            callback.onFeedLoaded();
        }
        else
        {
            // create feed
            new FeedObjectLoadTask(this).execute(type);
        }
    }

    /**
     * builds all groups in order to display them in a feed. Sets also an title and some
     * details for each category that is displayed in GroupItem.
     * @param type of feed
     * @return list of GroupItems Contains all groups for type of feed
     */
    List<GroupItem> buildGroups(FeedObjectType type)
    {
        List<GroupItem> groups = new ArrayList<GroupItem>();

        // Carries the type of the last classified object across iterations, and countItem reads
        // it.
        FeedObjectType currentType = FeedObjectType.STORIES;

        List<Object> objectList = new ArrayList<Object>();

        GroupItem currentGroup = null;

        List<Object> currentList = new ArrayList<Object>();

        //get all pages with a feed layout
        Collection collection = CollectionRepository.getInstance(context.getApplicationContext()).getCollection();
        if (collection != null)
        {
            objectList.addAll(filterPagesByLayout(collection.getPages()));
        }

        //add all transfer news
        objectList.addAll(((RANApplication) context.getApplicationContext()).getTransferNews());

        //add all transfers
        objectList.addAll(((RANApplication) context.getApplicationContext()).getTransfers());

        //sort all objects by release date
        AppUtils.sortByReleaseDate(objectList);

        String currentReleaseDate = "";
        NewsTransferItem currentNewsTransferItem = null;
        TransferNews lastSavedNews = null;

        //iterate through all objects to create correct groups, to search for an transfer reply and so on
        for (Object object : objectList)
        {
            // showObject true means the object is left out of the feed; every later step acts only
            // when it is false.
            boolean showObject = false;
            TransferNews news = null;
            Transfer transfer = null;
            Page page = null;

            if (object instanceof TransferNews)
            {
                news = (TransferNews) object;
            }
            else if (object instanceof Transfer)
            {
                transfer = (Transfer) object;
            }
            else
            {
                page = (Page) object;
            }

            if (news != null)
            {
                currentType = FeedObjectType.RUMORS;
                // Rumors are kept only in the TRANSFERS and ALL feeds; transfers follow the same
                // rule below.
                if (type == FeedObjectType.TRANSFERS || type == FeedObjectType.ALL)
                    showObject = false;
                else
                    showObject = true;
            }
            else if (transfer != null)
            {
                // A held rumor that got no partner is added before currentType changes, so
                // countItem still counts it as a rumor, and the day tracker moves to that rumor's
                // date; this runs even when the transfer itself is then left out.
                if (lastSavedNews != null && currentNewsTransferItem != null)
                {
                    currentList.add(currentNewsTransferItem);
                    countItem(currentGroup, currentType, currentNewsTransferItem);
                    currentReleaseDate = lastSavedNews.getReleaseDate();
                    lastSavedNews = null;
                }
                currentType = FeedObjectType.TRANSFERS;
                if (type == FeedObjectType.TRANSFERS || type == FeedObjectType.ALL)
                    showObject = false;
                else
                    showObject = true;
            }
            else if (page != null)
            {
                if (lastSavedNews != null && currentNewsTransferItem != null)
                {
                    currentList.add(currentNewsTransferItem);
                    countItem(currentGroup, currentType, currentNewsTransferItem);
                    currentReleaseDate = lastSavedNews.getReleaseDate();
                    lastSavedNews = null;
                }

                // Pages with no de_DE layout are dropped; UPDATES keeps only the exact update
                // snippet layout and STORIES any layout containing the article type, and TRANSFERS
                // drops every page here.
                String layout = page.getLayout("de_DE");
                if (layout == null)
                {
                    showObject = true;
                }
                else if (type == FeedObjectType.UPDATES && layout.equals(AppConfig.snippetUpdateKey))
                {
                    currentType = FeedObjectType.UPDATES;
                    showObject = false;
                }
                else if (type == FeedObjectType.STORIES && layout.contains(AppConfig.articleType))
                {
                    currentType = FeedObjectType.STORIES;
                    showObject = false;
                }
                else
                {
                    showObject = true;
                }
            }

            // For ALL the earlier decision is replaced: rumors and transfers are kept, and pages
            // are judged again, with contains rather than equals for the update key.
            if (type == FeedObjectType.ALL)
            {
                showObject = false;
                if (page != null)
                {
                    String layout = page.getLayout("de_DE");
                    if (layout == null)
                    {
                        showObject = true;
                    }
                    else if (layout.contains(AppConfig.snippetUpdateKey))
                    {
                        currentType = FeedObjectType.UPDATES;
                        showObject = false;
                    }
                    else if (layout.contains(AppConfig.articleType))
                    {
                        currentType = FeedObjectType.STORIES;
                        showObject = false;
                    }
                    else
                    {
                        showObject = true;
                    }
                }
            }

            // Left out objects keep an empty date; kept ones take the page's de_DE release date,
            // the rumor's release date or the transfer's import time as an ISO string.
            String newReleaseDate = "";
            if (page != null && !showObject)
                newReleaseDate = page.getReleaseDate("de_DE");
            else if (news != null && !showObject)
                newReleaseDate = news.getReleaseDate();
            else if (transfer != null && !showObject)
            {
                Date date = transfer.getImportedAt();
                newReleaseDate = AppUtils.formatIsoDate(date);
            }

            if (!showObject)
            {
                boolean differentDate = true;

                // The first kept object has no previous date, so it always opens the first group.
                if (!currentReleaseDate.equals(""))
                {
                    Date currentDate = AppUtils.parseIsoDate(currentReleaseDate);
                    Date newDate = AppUtils.parseIsoDate(newReleaseDate);

                    // Both timestamps become yyyyMMdd strings in the default time zone, so two
                    // items at different hours of the same day compare equal and stay in one
                    // group.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    String curDate = sdf.format(newDate);
                    String oldDate = sdf.format(currentDate);

                    differentDate = !curDate.equals(oldDate);
                }
                if (differentDate)
                {
                    if (currentGroup != null)
                    {
                        // A rumor still held at a day change goes into the day being closed, not
                        // the new one.
                        if (lastSavedNews != null)
                        {
                            lastSavedNews = null;
                            currentList.add(currentNewsTransferItem);
                            countItem(currentGroup, currentType, currentNewsTransferItem);
                            currentReleaseDate = newReleaseDate;
                        }
                        currentGroup.items = currentList;
                        currentGroup.createDetailsString();
                        groups.add(currentGroup);
                    }

                    currentGroup = new GroupItem();
                    // The title holds formatWeekdayDate output, which parseWeekdayDate later turns
                    // back into a date for the future, season and past checks.
                    currentGroup.title = AppUtils.formatWeekdayDate(newReleaseDate);
                    currentList = new ArrayList<Object>();
                }
            }

            if (!showObject)
            {
                if (news != null)
                {
                    // A rumor following a held one becomes its second rumor, and the pair is added
                    // once and counted as two.
                    if (lastSavedNews != null && currentNewsTransferItem != null)
                    {
                        currentNewsTransferItem.secondRumor = (TransferNews) object;
                        lastSavedNews = null;
                        currentList.add(currentNewsTransferItem);
                        countItem(currentGroup, currentType, currentNewsTransferItem);
                    }
                    else
                    {
                        NewsTransferItem item = new NewsTransferItem();
                        item.firstRumor = (TransferNews) object;
                        currentNewsTransferItem = item;

                        // The cast requires context to be a DrawerBaseActivity. On phones each
                        // rumor is added alone at once; on tablets it waits for a partner rumor,
                        // any following transfer or page, a day change or the end of the list.
                        if (((DrawerBaseActivity) context).isTablet())
                        {
                            // keep the news to pair it with a following reply
                            lastSavedNews = (TransferNews) object;
                        }
                        else
                        {
                            lastSavedNews = null;
                            currentList.add(item);
                            countItem(currentGroup, currentType, item);
                        }
                    }
                }
                else
                {
                    // Pages and transfers are added as they are.
                    currentList.add(object);
                    countItem(currentGroup, currentType, object);
                }
            }

            // Only kept objects move the day tracker, so left out objects never split a group.
            if (!showObject)
                currentReleaseDate = newReleaseDate;

        }

        //add last group
        if (currentList.size() > 0 || lastSavedNews != null)
        {
            // A last day that holds only a held news item is added with that item.
            if (lastSavedNews != null)
            {
                currentList.add(currentNewsTransferItem);
                countItem(currentGroup, currentType, currentNewsTransferItem);
            }
            // currentGroup is non-null here because any kept object opened a group before anything
            // was added.
            currentGroup.items = currentList;
            currentGroup.createDetailsString();
            groups.add(currentGroup);
        }

        // Past groups are counted before any header exists, so the stored counter covers only date
        // groups.
        storeGroups(groups, type);

        // The future header goes in first; insertSeasonHeader then skips that header by its title,
        // since that title is not a weekday date.
        return insertSeasonHeader(insertFutureHeader(groups));
    }

    /**
     * stores the number of past groups for the given type of feed
     * @param groups that are counted
     * @param type of feed
     */
    private void storeGroups(List<GroupItem> groups, FeedObjectType type)
    {
        // Counter slots: 0 ALL, 1 STORIES, 2 TRANSFERS, 3 every other type.
        if (type == FeedObjectType.ALL)
            application.counters.set(0, countPastItems(groups));
        else if (type == FeedObjectType.STORIES)
            application.counters.set(1, countPastItems(groups));
        else if (type == FeedObjectType.TRANSFERS)
            application.counters.set(2, countPastItems(groups));
        else
            application.counters.set(3, countPastItems(groups));
    }

    /**
     * inserts header for the start of the season
     * @param groups of the feed
     * @return groups including the season header
     */
    private List<GroupItem> insertSeasonHeader(List<GroupItem> groups)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date season = null;
        try
        {
            season = sdf.parse("14-08-2015");
        }
        catch (ParseException e1)
        {
            e1.printStackTrace();
        }
        boolean addedHeader = false;
        List<GroupItem> items = new ArrayList<GroupItem>();
        for (GroupItem group : groups)
        {
            if (!group.title.equals(context.getString(R.string.feed_next_articles)))
            {
                // Groups dated after the season start are future while the season has not started;
                // later, only those after today are, as insertFutureHeader marked them.
                if (season.before(AppUtils.parseWeekdayDate(group.title)))
                {
                    if (new Date().before(season))
                        group.isInFuture = true;
                    // The season header is inserted once, directly before the first group dated
                    // after the season start, and is marked in the future only while the season
                    // has not begun.
                    if (!addedHeader)
                    {
                        GroupItem item = new GroupItem();
                        item.title = context.getString(R.string.feed_start_season);
                        item.isSeasonHeader = true;
                        if (new Date().before(season))
                            item.isInFuture = true;
                        else
                            item.isInFuture = false;
                        items.add(item);
                        addedHeader = true;
                    }
                }
            }
            items.add(group);
        }
        // With no group after the season start, the header is appended at the end and marked as
        // not in the future.
        if (!addedHeader)
        {
            GroupItem item = new GroupItem();
            item.title = context.getString(R.string.feed_start_season);
            item.isSeasonHeader = true;
            item.isInFuture = false;
            items.add(item);
        }
        return items;
    }

    /**
     * inserts header for future feed items
     * @param groups of the feed
     * @return groups including the future header
     */
    private List<GroupItem> insertFutureHeader(List<GroupItem> groups)
    {
        Date today = new Date();
        boolean addedHeader = false;
        List<GroupItem> items = new ArrayList<GroupItem>();
        for (GroupItem group : groups)
        {
            // The future header goes once before the first group whose day lies after the present
            // moment, and every such group is flagged isInFuture.
            if (today.before(AppUtils.parseWeekdayDate(group.title)))
            {
                group.isInFuture = true;
                if (!addedHeader)
                {
                    GroupItem item = new GroupItem();
                    item.title = context.getString(R.string.feed_next_articles);
                    item.isFutureHeader = true;
                    item.isInFuture = true;
                    items.add(item);
                    addedHeader = true;
                }
            }
            items.add(group);
        }
        return items;
    }

    /**
     * counts all groups that are not after the present date
     * @param groups of the feed
     * @return number of past groups
     */
    private int countPastItems(List<GroupItem> groups)
    {
        Date today = new Date();
        int count = 0;
        for (GroupItem group : groups)
        {
            // Groups dated on or before now count as past, e.g. five groups with two after now
            // give 3.
            if (!today.before(AppUtils.parseWeekdayDate(group.title)))
            {
                count++;
            }
        }
        return count;
    }

    /**
     * filters pages by layout, keeping only updates and articles
     * @param items pages to filter
     * @return pages with a feed layout
     */
    private List<Page> filterPagesByLayout(List<Page> items)
    {
        ArrayList<Page> pages = new ArrayList<Page>();

        for (Page page : items)
        {
            // Pages without a de_DE layout are dropped, as are layouts that neither equal the
            // update snippet key nor contain the article type.
            String layout = page.getLayout("de_DE");
            if (layout == null)
                continue;
            else if (layout.equals(AppConfig.snippetUpdateKey))
                pages.add(page);
            else if (layout.contains(AppConfig.articleType))
                pages.add(page);
        }

        return pages;
    }

    /**
     * adds item and if article, article title to the details text field that is displayed in feed
     * @param group the item is counted in
     * @param type of the item
     * @param object the item
     */
    private void countItem(GroupItem group, FeedObjectType type, Object object)
    {
        // The casts follow the type: STORIES expects a Page and RUMORS a NewsTransferItem.
        switch (type)
        {
            case UPDATES:
                group.amountUpdates++;
                break;
            case STORIES:
                // Story titles are joined with a comma, e.g. A then B gives "A, B".
                if (group.nameOfStory.equals(""))
                    group.nameOfStory = ((Page) object).getTitle("de_DE");
                else
                    group.nameOfStory = group.nameOfStory + ", " + ((Page) object).getTitle("de_DE");
                break;
            case TRANSFERS:
                group.amountTransfers++;
                break;
            case RUMORS:
                NewsTransferItem item = (NewsTransferItem) object;
                // A paired item counts as two rumors.
                if (item.secondRumor != null)
                    group.amountRumors += 2;
                else
                    group.amountRumors++;
                break;
            default:
                break;
        }
    }
}
