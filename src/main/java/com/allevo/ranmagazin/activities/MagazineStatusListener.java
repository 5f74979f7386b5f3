package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.util.Logger;

/**
 * Logs every status code it receives as a warning. Only -2 is treated as an error and passed on to
 * the activity.
 */
class MagazineStatusListener implements app.rating.prompt.OnClickButtonListener {

    final MagazineActivity activity;

    MagazineStatusListener(final MagazineActivity magazineActivity) {
        this.activity = magazineActivity;
    }

    @Override
    public void onClickButton(int i) {
        Logger.logWarn(MagazineActivity.class.getName(), Integer.toString(i));
        if(i == -2) {
            activity.showRateDialog();
        }

    }

}
