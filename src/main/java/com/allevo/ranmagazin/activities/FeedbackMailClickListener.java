/*
 * Opens a chooser of mail apps for a new message with a preset feedback subject when the dialog
 * button is clicked.
 */
package com.allevo.ranmagazin.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts the app chooser for E-Mail.
 */
class FeedbackMailClickListener implements DialogInterface.OnClickListener {

    final MagazineActivity activity;

    FeedbackMailClickListener(final MagazineActivity magazineActivity) {
        this.activity = magazineActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        // ACTION_SENDTO with a mailto URI limits the choice to apps that handle mail addresses.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "kontakt@app.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback zur Beispiel-App");
        activity.startActivity(Intent.createChooser(emailIntent, "E-Mail senden ..."));
    }

}
