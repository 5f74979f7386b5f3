/*
 * Drives the phone layout's five-dot page indicator from the ViewPager that
 * PurchaseScreen.setupPagerTabs sets up. It only writes the images of the fragment's indicator
 * fields and shares no other state.
 */
package com.allevo.ranmagazin.teams;

import android.support.v4.view.ViewPager;

import de.ran.ranmagazin.R;

/**
 * Keeps the five pager dots in step with the pager. Only onPageSelected(int position) changes anything; the
 * other two callbacks are empty.
 */
class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Owner of pagerIndicator1 to pagerIndicator5. Those fields are assigned only in
     * setupPagerTabs, the same path that attaches this listener, and before the attach, so they
     * are set when a page change arrives.
     */
    final PurchaseScreen iabFragment;

    PagerPageChangeListener(PurchaseScreen iabFragment) {
        this.iabFragment = iabFragment;
    }

    /**
     * Left empty: the dots change only when onPageSelected(int) receives a new position, not while the pager
     * scrolls between pages.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Exactly one dot gets the active drawable, dot n+1 for position n, with n from 0 through 4.
     * Example: position 2 makes pagerIndicator3 active and the other four unselected. Any other
     * position leaves all dots as they were, so a sixth pager page needs a new case and dot. Every
     * case resolves its drawables through getActivity().
     */
    @Override
    public void onPageSelected(int position) {
        // The five cases match the five fragments that createPagerFragments puts into the adapter.
        // The switch has no default.
        switch (position) {
            // Every case writes all five dots, not just the old and new one. The result therefore
            // never depends on the page selected before, even after a jump of several pages.
            case 0:
                // Each of the five dots is set from a drawable looked up again through the
                // activity's resources on every selection.
                iabFragment.pagerIndicator1.setImageDrawable(iabFragment.getActivity().getResources().getDrawable(R.drawable.ic_indicator_active));
                iabFragment.pagerIndicator2.setImageDrawable(iabFragment.getActivity().getResources().getDrawable(R.drawable.ic_indcator_unselected));
                iabFragment.pagerIndicator3.setImageDrawable(iabFragment.getActivity().getResources().getDrawable(R.drawable.ic_indcator_unselected));
                iabFragment.pagerIndicator4.setImageDrawable(iabFragment.getActivity().getResources().getDrawable(R.drawable.ic_indcator_unselected));
                iabFragment.pagerIndicator5.setImageDrawable(iabFragment.getActivity().getResources().getDrawable(R.drawable.ic_indcator_unselected));
                break;
            // Example: a swipe from the first page to the second delivers position 1, so dot 2
            // becomes active and dots 1, 3, 4 and 5 unselected.
            case 1:
                iabFragment.pagerIndicator1.setImageDrawable(iabFragment.getActivity().getResources().getDrawable(R.drawable.ic_indcator_unselected));
                iabFragment.pagerIndicator2.setImageDrawable(iabFragment.getActivity().getResources().getDrawable(R.drawable.ic_indicator_active));
                iabFragment.pagerIndicator3.setImageDrawable(iabFragment.getActivity().getResources().getDrawable(R.drawable.ic_indcator_unselected));
                iabFragment.pagerIndicator4.setImageDrawable(iabFragment.getActivity().getResources().getDrawable(R.drawable.ic_indcator_unselected));
                iabFragment.pagerIndicator5.setImageDrawable(iabFragment.getActivity().getResources().getDrawable(R.drawable.ic_indcator_unselected));
                break;
            // Example: the middle page. A jump straight from page 5 to page 3 still lights only
            // pagerIndicator3, because all five dots are rewritten.
            case 2:
                iabFragment.pagerIndicator1.setImageDrawable(iabFragment.getActivity().getResources().getDrawable(R.drawable.ic_indcator_unselected));
                iabFragment.pagerIndicator2.setImageDrawable(iabFragment.getActivity().getResources().getDrawable(R.drawable.ic_indcator_unselected));
                iabFragment.pagerIndicator3.setImageDrawable(iabFragment.getActivity().getResources().getDrawable(R.drawable.ic_indicator_active));
                iabFragment.pagerIndicator4.setImageDrawable(iabFragment.getActivity().getResources().getDrawable(R.drawable.ic_indcator_unselected));
                iabFragment.pagerIndicator5.setImageDrawable(iabFragment.getActivity().getResources().getDrawable(R.drawable.ic_indcator_unselected));
                break;
            case 3:
                iabFragment.pagerIndicator1.setImageDrawable(iabFragment.getActivity().getResources().getDrawable(R.drawable.ic_indcator_unselected));
                iabFragment.pagerIndicator2.setImageDrawable(iabFragment.getActivity().getResources().getDrawable(R.drawable.ic_indcator_unselected));
                iabFragment.pagerIndicator3.setImageDrawable(iabFragment.getActivity().getResources().getDrawable(R.drawable.ic_indcator_unselected));
                iabFragment.pagerIndicator4.setImageDrawable(iabFragment.getActivity().getResources().getDrawable(R.drawable.ic_indicator_active));
                iabFragment.pagerIndicator5.setImageDrawable(iabFragment.getActivity().getResources().getDrawable(R.drawable.ic_indcator_unselected));
                break;
            // Last page. Example: a swipe from the fourth fragment to the fifth delivers position
            // 4, which lights pagerIndicator5 and clears pagerIndicator4.
            case 4:
                iabFragment.pagerIndicator1.setImageDrawable(iabFragment.getActivity().getResources().getDrawable(R.drawable.ic_indcator_unselected));
                iabFragment.pagerIndicator2.setImageDrawable(iabFragment.getActivity().getResources().getDrawable(R.drawable.ic_indcator_unselected));
                iabFragment.pagerIndicator3.setImageDrawable(iabFragment.getActivity().getResources().getDrawable(R.drawable.ic_indcator_unselected));
                iabFragment.pagerIndicator4.setImageDrawable(iabFragment.getActivity().getResources().getDrawable(R.drawable.ic_indcator_unselected));
                iabFragment.pagerIndicator5.setImageDrawable(iabFragment.getActivity().getResources().getDrawable(R.drawable.ic_indicator_active));
                break;
        }
    }

    /**
     * Left empty as well: changes between idle, dragging and settling leave the dots untouched.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
