/*
 * Supplies the six statistics tab fragments to the stats pager, creating each lazily and caching
 * it in a StatsActivity field so later calls for the same position return the same instance. Each
 * built fragment is also recorded in fragmentsByPosition and becomes currentFragment, which
 * StatsTabListener reads back when a tab is picked, and StatsDataCallback reaches the cached
 * fragments through the same fields to refresh them.
 */
package com.allevo.ranmagazin.activities;

import android.support.v4.app.Fragment;

import com.allevo.ranmagazin.fragments.stats.CardsStatsFragment;
import com.allevo.ranmagazin.fragments.stats.GoalhunterStatsFragment;
import com.allevo.ranmagazin.fragments.stats.ScheduleFragment;
import com.allevo.ranmagazin.fragments.stats.ScorerStatsFragment;
import com.allevo.ranmagazin.fragments.stats.StatsTop100Fragment;
import com.allevo.ranmagazin.fragments.stats.TableStatsFragment;

public class StatsPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    final StatsActivity activity;

    public StatsPagerAdapter(final StatsActivity statsActivity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = statsActivity;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem runs whenever the pager builds a page, which can be an adjacent page rather than
        // the visible one, so currentFragment ends up as the most recently built fragment.
        final Fragment fragment;

        // Create the fragment for the given tab once and reuse it afterwards.
        switch (position) {
            case 0: {
                if (activity.firstTabFragment == null) {
                    activity.firstTabFragment = new ScheduleFragment();
                }
                activity.currentFragment = activity.firstTabFragment;
                fragment = activity.currentFragment;
                break;
            }

            case 1: {
                if (activity.secondTabFragment == null) {
                    activity.secondTabFragment = new TableStatsFragment();
                }
                activity.currentFragment = activity.secondTabFragment;
                fragment = activity.currentFragment;
                break;
            }

            case 2: {
                if (activity.thirdTabFragment == null) {
                    activity.thirdTabFragment = new GoalhunterStatsFragment();
                }
                activity.currentFragment = activity.thirdTabFragment;
                fragment = activity.currentFragment;
                break;
            }

            case 3: {
                if (activity.fourthTabFragment == null) {
                    activity.fourthTabFragment = new ScorerStatsFragment();
                }
                activity.currentFragment = activity.fourthTabFragment;
                fragment = activity.currentFragment;
                break;
            }

            case 4: {
                if (activity.fifthTabFragment == null) {
                    activity.fifthTabFragment = new CardsStatsFragment();
                }
                activity.currentFragment = activity.fifthTabFragment;
                fragment = activity.currentFragment;
                break;
            }

            case 5: {
                if (activity.sixthTabFragment == null) {
                    activity.sixthTabFragment = new StatsTop100Fragment();
                }
                activity.currentFragment = activity.sixthTabFragment;
                fragment = activity.currentFragment;
                break;
            }

            // A position outside 0 to 5 gets a fresh table fragment every time; it is kept in no
            // field, only recorded in fragmentsByPosition.
            default: {
                activity.currentFragment = new TableStatsFragment();
                fragment = activity.currentFragment;
                break;
            }
        }

        activity.fragmentsByPosition.put(position, activity.currentFragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // Number of tabs
        return activity.subpageTitles.length;
    }

}
