/*
 * Receives one loaded statistics list and stores it in the StatsActivity field matching its model
 * class, chosen by the class's simple name. With the refresh flag set, the matching tab fragment
 * is refreshed if it has already been created. Every call, whatever the type, increments the
 * activity's shared pageIndex counter, and the call that brings it to 5 sets up the action bar and
 * hides the loading view.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.data.ListDataCallback;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.util.Logger;

import java.util.List;

class StatsDataCallback implements ListDataCallback {

    final StatsActivity activity;
    final Class type;
    final boolean refresh;


    StatsDataCallback(final StatsActivity statsActivity, final Class clazz, final boolean refreshing) {
        this.activity = statsActivity;
        this.type = clazz;
        this.refresh = refreshing;
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onError(DataException exception) {
    }

    @Override
    public void onLoaded(List items) {
        try {
            // Matching on getSimpleName means a model class named outside these six cases only
            // advances the counter.
            switch (type.getSimpleName()) {
                case "Event": {
                    activity.events = items;
                    if (activity.firstTabFragment != null && refresh) {
                        activity.firstTabFragment.refresh();
                    }
                    break;
                }

                case "Season1516Table": {
                    activity.seasonTable = items;
                    if (activity.secondTabFragment != null && refresh) {
                        activity.secondTabFragment.refresh();
                    }
                    break;
                }

                case "Goalhunter": {
                    activity.goalhunters = items;
                    if (activity.thirdTabFragment != null && refresh) {
                        activity.thirdTabFragment.refresh();
                    }
                    break;
                }

                case "Scorers": {
                    activity.scorers = items;
                    if (activity.fourthTabFragment != null && refresh) {
                        activity.fourthTabFragment.refresh();
                    }
                    break;
                }

                case "Cards": {
                    activity.cards = items;
                    if (activity.fifthTabFragment != null && refresh) {
                        activity.fifthTabFragment.refresh();
                    }
                    break;
                }

                case "PlayerTop100": {
                    activity.playerTop100 = items;
                    if (activity.sixthTabFragment != null && refresh) {
                        activity.sixthTabFragment.refresh();
                    }
                    break;
                }

                default:
                    break;
            }

            // The counter is shared by all callbacks of the activity and the check is for exactly
            // 5: if pageIndex starts at 0, the fifth completed load fires the setup, and later
            // calls move it past 5 without firing again.
            activity.pageIndex++;
            if (activity.pageIndex == 5) {
                activity.setupActionBar();
                activity.hideLoading();
            }
        }
        catch (Exception e) {
            Logger.logException("EXAMPLE_APP", e);
        }
    }

}
