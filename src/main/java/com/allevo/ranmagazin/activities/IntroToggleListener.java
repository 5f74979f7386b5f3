package com.allevo.ranmagazin.activities;

import android.view.View;

import de.ran.ranmagazin.R;

/**
 * Phones only: unfolds the second part of the magazine intro, or folds it back under its blurred
 * cover.
 */
class IntroToggleListener implements View.OnClickListener {

    final MagazineActivity activity;

    IntroToggleListener(final MagazineActivity magazineActivity) {
        this.activity = magazineActivity;
    }

    @Override
    public void onClick(View view) {
        boolean expand = activity.secondPartTextView.getVisibility() != View.VISIBLE;
        activity.secondPartTextView.setVisibility(expand ? View.VISIBLE : View.GONE);
        activity.blurredLayout.setVisibility(expand ? View.GONE : View.VISIBLE);
        activity.expanderView.setImageResource(expand ? R.drawable.ic_expand_up : R.drawable.ic_expand_down);
        activity.showIntroTextView.setText(expand ? R.string.magazine_intro_hide : R.string.magazine_intro_show);
    }
}
