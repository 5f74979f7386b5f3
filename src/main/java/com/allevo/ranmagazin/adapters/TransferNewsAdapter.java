/*
 * Binds a list of transfer news items to rows showing a teaser title, a relative release time and
 * a teaser image loaded with Picasso. Each row's teaser area gets a TransferNewsClickListener for
 * its position. That listener requests the item's details and hands the reply to
 * TransferNewsCallback. The context is cast to DrawerBaseActivity for the tablet check, and
 * further along the click path to TransferNewsActivity, so it must be an activity of that kind.
 */
package com.allevo.ranmagazin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.data.models.TransferNews;
import com.allevo.ranmagazin.util.AppUtils;

import de.ran.ranmagazin.R;

import java.util.List;

public class TransferNewsAdapter extends BaseAdapter {
    /**
     * Package-visible so the row's listener, callback and image transformation can reach it
     * through the adapter.
     */
    Context context;
    List<TransferNews> news;

    public TransferNewsAdapter(Context context, List<TransferNews> gamesData) {
        this.context = context;
        this.news = gamesData;
    }

    @Override
    public View getView(int position,  View convertView, ViewGroup parent) {
        final TransferNews news = this.news.get(position);
        NewsViewHolder holder = null;
        // A recycled row carries the holder stored in its tag at the end of its previous bind.
        if(convertView != null) {
            holder = (NewsViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_transfer_rumour, parent, false);
            holder = new NewsViewHolder(this);
        }

        // Set on every bind, so a recycled row opens the item now at this position.
        convertView.findViewById(R.id.rumourTeaserLayout).setOnClickListener(new TransferNewsClickListener(this, position));

        // The holder is filled on each bind, which also covers a freshly created holder whose
        // fields are still null.
        holder.title = (TextView) convertView.findViewById(R.id.rumourTitle);
        holder.timeField = (TextView) convertView.findViewById(R.id.rumourTimeField);
        holder.image = (ImageView) convertView.findViewById(R.id.rumourPicture);
        holder.lockIcon = (ImageView) convertView.findViewById(R.id.rumorLock);

        holder.title.setText(news.getTeaser().getTitle());
        // The label, the formatted relative release time and a suffix string are joined as label +
        // " - " + time + " " + suffix.
        holder.timeField.setText(context.getString(R.string.textview_possible_transfer) + " - " + AppUtils.formatRelativeTime(this.news.get(position).getReleaseDate()) + " " + context.getString(R.string.feed_transfer_time));

        // The teaser URL depends on the tablet flag. The transformation then shrinks tablet images
        // to a third, and the placeholder shows until loading ends.
        com.squareup.picasso.Picasso.with(context).load(news.getTeaser().getImageUrl(((DrawerBaseActivity) context).isTablet())).transform(new TeaserImageTransformation(this)).placeholder(R.drawable.portraitplaceholder_big).into(holder.image);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public int getCount() {
        return this.news.size();
    }

    @Override
    public Object getItem(int i) {
        return news.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

}
