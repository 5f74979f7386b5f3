/*
 * Builds the feed's player comparisons. loadComparisons scans the collection CollectionRepository
 * last loaded and picks the snippet links that name two players. It then asks LocalDataSource to
 * load both players of every link in one pair query. ComparisonResult rebuilds the shared map from
 * link to FeedPlayerComparison before passing the profiles on, so getComparison reads what the
 * last successful load stored. With no collection loaded, no pairs are queried and a successful
 * load leaves the map empty.
 */
package com.allevo.ranmagazin.data;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import com.allevo.fivecms.models.Collection;
import com.allevo.fivecms.models.Page;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.FeedPlayerComparison;
import com.allevo.ranmagazin.data.models.player.PlayerProfile;
import com.allevo.ranmagazin.util.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The player comparisons of the feed: every update snippet of the collection whose link names two
 * players, with both players loaded from the database, keyed by the snippet's link.
 */
public class ComparisonRepository {

    private static ComparisonRepository instance;

    private final Context context;
    /**
     * Keyed by the link exactly as the page gives it, spaces included, since that is what
     * getComparison is asked with; replaced as a whole on each successful load.
     */
    private final Map<String, FeedPlayerComparison> comparisons = new HashMap<>();

    private ComparisonRepository(Context context) {
        this.context = context;
    }

    public static ComparisonRepository getInstance(Context context) {
        if (instance == null) {
            instance = new ComparisonRepository(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Null for a link that names no loaded comparison.
     */
    public FeedPlayerComparison getComparison(String internalLink) {
        return comparisons.get(internalLink);
    }

    /**
     * Loads the players of every comparison of the collection CollectionRepository holds; the
     * callback gets them in pairs, first and second player of each comparison.
     */
    public void loadComparisons(final ListDataCallback<PlayerProfile> callback) {
        // links and players run in step: link i owns entries 2i and 2i+1 of players, first player
        // then second.
        final List<String> links = new ArrayList<>();
        List<Pair<String, Class>> players = new ArrayList<>();
        Collection collection = CollectionRepository.getInstance(context).getCollection();
        if (collection != null) {
            for (Page page : collection.getPages()) {
                // Only the German locale's layout and link are read.
                String layout = page.getLayout("de_DE");
                String link = page.getInternalLink("de_DE");
                if (layout != null && layout.contains(AppConfig.snippetUpdateKey) && link != null
                        && link.contains("player1-id") && link.contains("player2-id")) {
                    // Spaces are stripped only for parsing, so "player1-id= 12" reads as "12"; the
                    // unstripped link is what becomes the map key.
                    Uri uri = Uri.parse(link.replace(" ", ""));
                    links.add(link);
                    players.add(new Pair<String, Class>(uri.getQueryParameter("player1-id"), PlayerProfile.class));
                    players.add(new Pair<String, Class>(uri.getQueryParameter("player2-id"), PlayerProfile.class));
                }
            }
        }
        try {
            // The lookups run off the main thread; a DataException thrown while starting them goes
            // straight to the caller's callback.
            LocalDataSource.getInstance(context).queryPairsAsync(players, new ComparisonResult(this, links, callback));
        } catch (DataException e) {
            callback.onError(e);
        }
    }

    static class ComparisonResult implements ListDataCallback<PlayerProfile> {
        final ComparisonRepository repository;
        final List<String> links;
        final ListDataCallback<PlayerProfile> callback;

        ComparisonResult(ComparisonRepository repository, List<String> links, ListDataCallback<PlayerProfile> callback) {
            this.repository = repository;
            this.links = links;
            this.callback = callback;
        }

        @Override
        public void onLoaded(List<PlayerProfile> profiles) {
            // Clearing first drops comparisons whose snippets have left the collection.
            repository.comparisons.clear();
            for (int i = 0; i < links.size(); i++) {
                // Profiles come back one per pair in pair order, so link i's players sit at 2i and
                // 2i+1; for i = 1 that is indices 2 and 3.
                PlayerProfile first = profiles.get(2 * i);
                PlayerProfile second = profiles.get(2 * i + 1);
                // A null marks an id with no player; such a link gets no comparison, and
                // getComparison returns null for it.
                if (first != null && second != null) {
                    repository.comparisons.put(links.get(i), new FeedPlayerComparison(first, second));
                }
            }
            // The callback gets the full profile list, nulls included, not the map.
            callback.onLoaded(profiles);
        }

        @Override
        public void onError(DataException exception) {
            // On error the map keeps the comparisons of the previous load.
            callback.onError(exception);
        }

        @Override
        public void onProgress(float progress) {
            callback.onProgress(progress);
        }
    }
}
