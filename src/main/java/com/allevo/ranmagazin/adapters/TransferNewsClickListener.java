/*
 * When a teaser is tapped, starts an asynchronous request for the details of the news item at the
 * stored position; TransferNewsCallback handles the reply.
 */
package com.allevo.ranmagazin.adapters;

import android.view.View;

import com.allevo.ranmagazin.util.ApiClientFactory;

class TransferNewsClickListener implements View.OnClickListener {
    final TransferNewsAdapter adapter;
    final int position;

    TransferNewsClickListener(TransferNewsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        // The item id is read from the adapter's list at click time.
        ApiClientFactory.createRanService(adapter.context, true)
                .getTransfersDetails(adapter.news.get(position).getId(), new TransferNewsCallback(this));
    }
}
