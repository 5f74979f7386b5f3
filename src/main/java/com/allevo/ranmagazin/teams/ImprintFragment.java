/*
 * Shows one imprint subpage in a WebView with JavaScript enabled. The "page_position" argument
 * indexes the host ImprintActivity's page.subPages, and the second content entry of that subpage
 * is loaded as UTF-8 HTML.
 */
package com.allevo.ranmagazin.teams;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.allevo.ranmagazin.activities.ImprintActivity;
import com.allevo.ranmagazin.util.Logger;

import de.ran.ranmagazin.R;

/**
 * A fragment representing a single page of the imprint
 */
public class ImprintFragment extends Fragment {

    private WebView mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_imprint, container, false);
        Bundle args = getArguments();
        final int position = args.getInt("page_position");

        mWebView = (WebView)rootView.findViewById(R.id.page_web_view);

        mWebView.getSettings().setJavaScriptEnabled(true);


        // Requires the host to be an ImprintActivity whose page has a subpage at this position
        // with at least two content entries; otherwise the cast or a get call throws.
        mWebView.loadDataWithBaseURL("", ((ImprintActivity)getActivity()).page.subPages.get(position).pageContent.get(1).getValue(), "text/html", "UTF-8", "");
        try {
            Thread.sleep(1000);
        } catch(InterruptedException e) {
            Logger.logException("RAN_MAGAZIN", e);
        }
        return rootView;
    }
}
