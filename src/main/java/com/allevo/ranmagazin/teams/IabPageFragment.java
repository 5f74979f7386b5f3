/*
 * Displays one of five promotional pages, chosen by the "page_position" argument, with a
 * background image, title and summary, plus an icon, headline and teaser section. onCreateView
 * inflates the layout, binds the views and wires the cancel button to IabCancelClickListener.
 * showPage then maps the position to resources and applyPage writes them into the bound views. The
 * views must be bound before showPage runs, since applyPage uses the fields directly.
 */
package com.allevo.ranmagazin.teams;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.ran.ranmagazin.R;

public class IabPageFragment extends Fragment {

    /**
     * Bound in onCreateView and written by applyPage; they belong to the current view hierarchy
     * only.
     */
    ImageView backgroundImage;
    TextView backgroundContent;
    TextView backgroundHeader;
    ImageView updatesIcon;
    TextView updatesHeader;
    TextView updatesContent;
    ImageView cancelButton;

    public static final IabPageFragment newInstance(String page) {
        IabPageFragment fragment = new IabPageFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_iab_page, container, false);

        backgroundImage = (ImageView)rootView.findViewById(R.id.iab_background_image);

        backgroundContent = (TextView)rootView.findViewById(R.id.iab_background_content);
        backgroundHeader = (TextView)rootView.findViewById(R.id.iab_background_header);

        updatesIcon = (ImageView)rootView.findViewById(R.id.iab_updates_icon);
        updatesHeader = (TextView)rootView.findViewById(R.id.iab_updates_header);
        updatesContent = (TextView)rootView.findViewById(R.id.iab_updates_content);

        // The listener keeps this fragment so that, at tap time, it can reach whatever activity
        // hosts it.
        IabCancelClickListener cancel = new IabCancelClickListener(this);
        cancelButton = (ImageView)rootView.findViewById(R.id.iab_cancel);

        cancelButton.setOnClickListener(cancel);

        // The arguments bundle must hold an int under "page_position". Values 1 to 5 select a
        // page; any other value, including the default 0 when the key is absent, leaves the views
        // with their layout defaults.
        Bundle bundle = getArguments();
        showPage(bundle.getInt("page_position"));

        return rootView;
    }


    /**
     * Fills both sections of the page. The background image is resolved from a resource id, while
     * the header icon arrives as an already-loaded Drawable. One color, picked by darkBackground,
     * serves as the icon background and as the text color of headline and teaser.
     */
    private void applyPage(boolean darkBackground, int drawableResBackground, String contentTitle, String contentSummary, Drawable drawableResHeader, String headline, String storeTeaser) {

        backgroundImage.setImageDrawable(this.getResources().getDrawable(drawableResBackground));

        backgroundHeader.setText(contentTitle);
        backgroundContent.setText(contentSummary);

        // With darkBackground true, as every showPage case passes, the color is ran_blue_dark.
        int bgColor = darkBackground ? this.getResources().getColor(R.color.ran_blue_dark) : this.getResources().getColor(R.color.ran_blue_light);

        updatesIcon.setBackgroundColor(bgColor);
        updatesHeader.setTextColor(bgColor);
        updatesContent.setTextColor(bgColor);

        updatesIcon.setImageDrawable(drawableResHeader);
        updatesHeader.setText(headline);
        updatesContent.setText(storeTeaser);

    }

    /**
     * Maps a 1-based position to one page's resources: 1 updates, 2 magazin, 3 vereine, 4 magath,
     * 5 transfers. Each case takes the background drawable, background header and content strings,
     * icon drawable, and header and content strings with matching names. Positions outside 1 to 5
     * match no case and change nothing.
     */
    private void showPage(int position) {
        switch(position) {
            case 1:
                // Background strings come from the fragment's getString while the icon and teaser
                // come through the activity's resources, so the fragment must be attached here.
                applyPage(true, R.drawable.iab_updates_background,
                        getString(R.string.iab_updates_background_header), getString(R.string.iab_updates_background_content),
                        getActivity().getResources().getDrawable(R.drawable.iab_updates),
                        getActivity().getResources().getString(R.string.iab_updates_header), getActivity().getResources().getString(R.string.iab_updates_content));
                break;
            case 2:
                applyPage(true, R.drawable.iab_magazin_background,
                        getString(R.string.iab_magazin_background_header), getString(R.string.iab_magazin_background_content),
                        getActivity().getResources().getDrawable(R.drawable.iab_magazin),
                        getActivity().getResources().getString(R.string.iab_magazin_header), getActivity().getResources().getString(R.string.iab_magazin_content));
                break;
            case 3:
                applyPage(true, R.drawable.iab_vereine_background,
                        getString(R.string.iab_vereine_background_header), getString(R.string.iab_vereine_background_content),
                        getActivity().getResources().getDrawable(R.drawable.iab_vereine),
                        getActivity().getResources().getString(R.string.iab_vereine_header), getActivity().getResources().getString(R.string.iab_vereine_content));
                break;
            case 4:
                applyPage(true, R.drawable.iab_magath_background,
                        getString(R.string.iab_magath_background_header), getString(R.string.iab_magath_background_content),
                        getActivity().getResources().getDrawable(R.drawable.iab_magath),
                        getActivity().getResources().getString(R.string.iab_magath_header), getActivity().getResources().getString(R.string.iab_magath_content));
                break;
            case 5:
                applyPage(true, R.drawable.iab_transfers_background,
                        getString(R.string.iab_transfers_background_header), getString(R.string.iab_transfers_background_content),
                        getActivity().getResources().getDrawable(R.drawable.iab_transfers),
                        getActivity().getResources().getString(R.string.iab_transfers_header), getActivity().getResources().getString(R.string.iab_transfers_content));
                break;
        }

    }
}
