package com.cylerix.com.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cylerix.android.R;

/**
 * Plays one YouTube video in a WebView over the current screen. DashbordActivity adds it (not
 * replace), so closing removes only this fragment and the screen under it shows again.
 */
public class FragmentNewYouTube extends Fragment {
    View mainView;
    WebView webView;
    ImageView ivClose;
    String YouTubeId = "";

    public FragmentNewYouTube() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_new_you_tube, container, false);
        findviews(mainView);
        return mainView;
    }

    private void findviews(View view) {
        webView = view.findViewById(R.id.webView);
        ivClose = view.findViewById(R.id.ivClose);
        webView.getSettings().setJavaScriptEnabled(true);
        // Keeps the player's own page loads inside this WebView instead of a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://www.youtube.com/embed/" + YouTubeId);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    private void close() {
        FragmentManager manager = getFragmentManager();
        manager.beginTransaction().remove(this).commitNow();
        // The screen underneath takes Back on its root view (set in its onResume), so the root
        // itself, not one of its focusable children, gets the focus back.
        ViewGroup underneath = (ViewGroup) manager.findFragmentById(R.id.fragment_place).getView();
        int focusability = underneath.getDescendantFocusability();
        underneath.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        underneath.requestFocus();
        underneath.setDescendantFocusability(focusability);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back closes the video rather than acting on the screen underneath.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    close();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Destroying the WebView stops the playback when the fragment is removed.
        webView.destroy();
        super.onDestroyView();
    }

    /**
     * Called right after the fragment is committed, before its view exists, so the id is kept
     * here and loaded in findviews.
     */
    public void setYouTubeId(String youTubeId) {
        YouTubeId = youTubeId;
    }
}
