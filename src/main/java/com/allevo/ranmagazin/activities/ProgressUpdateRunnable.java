/*
 * Applies one download progress fraction to PageActivity's bar and label on the UI thread.
 */
package com.allevo.ranmagazin.activities;

import de.ran.ranmagazin.R;

class ProgressUpdateRunnable implements Runnable {

    final PageDownloadHandler handler;
    final Float progress;

    ProgressUpdateRunnable(final PageDownloadHandler pageDownloadHandler, final Float progressValue) {
        this.handler = pageDownloadHandler;
        this.progress = progressValue;
    }

    @Override
    public void run() {
        // The bar truncates and the label rounds: 0.456 gives bar value 45 and text ending in
        // "46%".
        handler.pageActivity.progressBar.setProgress((int) (progress * 100f));
        handler.pageActivity.progressText.setText(handler.pageActivity.getString(R.string.title_loading_dialog_page) + Math.round(progress * 100f) + "%");
    }

}
