package com.allevo.ranmagazin.activities;

import android.content.DialogInterface;

import com.allevo.ranmagazin.util.Logger;

/**
 * Logs every button of the rating prompt as a warning. Only the negative button ("no thanks") is
 * passed on to the activity, which then offers to send feedback.
 */
class MagazineStatusListener implements app.rating.prompt.OnClickButtonListener {

    final MagazineActivity activity;

    MagazineStatusListener(final MagazineActivity magazineActivity) {
        this.activity = magazineActivity;
    }

    @Override
    public void onClickButton(int which) {
        Logger.logWarn(MagazineActivity.class.getName(), Integer.toString(which));
        if(which == DialogInterface.BUTTON_NEGATIVE) {
            activity.showRateDialog();
        }

    }

}
