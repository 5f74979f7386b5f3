/*
 * Shows one transfer article whose title, abstract HTML and body HTML arrive as query parameters
 * of a "uri" argument. onCreateView only inflates the layout. onStart reads the arguments, sets
 * the title in Roboto Black and loads both HTML strings into WebViews with transparent
 * backgrounds. It also sets their default font sizes from dimension resources. The close button
 * hides the drawer activity's widget through CloseButtonListener.
 */
package com.allevo.ranmagazin.teams;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.tracking.ScreenTracker;

import de.ran.ranmagazin.R;

public class TransferNewsDetailsFragment extends BaseFragment {

    private TextView titleView;
    private WebView textView;
    private WebView abstractView;
    private Context context;
    private String title;
    private String abstractHtml;
    private String textHtml;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as the hosting activity; onStart uses it for the font assets and casts it to
        // DrawerBaseActivity to ask isTablet.
        context = getActivity();
        // Tracked once per fragment creation, not on every start.
        ScreenTracker.getInstance(getActivity().getApplicationContext()).trackScreen("Transfers Artikel");
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onStart() {
        super.onStart();
        ImageView closeButton = (ImageView) getView().findViewById(R.id.closebutton);
        closeButton.setOnClickListener(new CloseButtonListener(this));
        // Must run before the title and HTML are applied below, since it fills those fields.
        readArguments();
        titleView = (TextView) getView().findViewById(R.id.titleTextView);
        abstractView = (WebView) getView().findViewById(R.id.abstractWebView);
        textView = (WebView) getView().findViewById(R.id.textWebView);
        Typeface black = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoTTF/Roboto-Black.ttf");
        titleView.setText(title);
        titleView.setTypeface(black);
        abstractView.loadDataWithBaseURL("", abstractHtml, "text/html", "UTF-8", "");
        abstractView.setBackgroundColor(getResources().getColor(R.color.ran_transparent));
        textView.loadDataWithBaseURL("", textHtml, "text/html", "UTF-8", "");
        textView.setBackgroundColor(getResources().getColor(R.color.ran_transparent));
        WebSettings abstractSettings = abstractView.getSettings();
        WebSettings textSettings = textView.getSettings();


        if (((DrawerBaseActivity) context).isTablet()) {
            // getDimension returns pixels, and dividing by density turns them back into the unit
            // WebView font sizes use. A 21sp size at density 2 and normal font scale gives 42 px,
            // which becomes 21. Tablets use a larger body size than phones, while the abstract
            // size is the same on both.
            abstractSettings.setDefaultFontSize((int) (getResources().getDimension(R.dimen.ran_text_size_21) / getResources().getDisplayMetrics().density));
            textSettings.setDefaultFontSize((int) (getResources().getDimension(R.dimen.ran_text_size_16) / getResources().getDisplayMetrics().density));
        } else {
            abstractSettings.setDefaultFontSize((int) (getResources().getDimension(R.dimen.ran_text_size_21) / getResources().getDisplayMetrics().density));
            textSettings.setDefaultFontSize((int) (getResources().getDimension(R.dimen.ran_text_size_14) / getResources().getDisplayMetrics().density));
        }
    }

    /**
     * Missing arguments or a missing "uri" throw here, and a missing "text" parameter makes
     * fixImageWidths throw.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        Uri uri = arguments.getParcelable("uri");
        title = uri.getQueryParameter("title");
        abstractHtml = uri.getQueryParameter("abstract");
        textHtml = uri.getQueryParameter("text");
        textHtml = fixImageWidths(textHtml);
    }

    /**
     * Adds a full-width attribute to each image tag that starts exactly with "<img src", so "<img
     * src=\"a.jpg\">" becomes "<img width=\"100%\" src=\"a.jpg\">". Tags with another attribute
     * before src, or in different case, are left as they are.
     */
    private String fixImageWidths(String textHtml) {
        String result;
        result = textHtml.replace("<img src", "<img width=\"100%\" src");
        return result;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transfer_news_details, container, false);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
