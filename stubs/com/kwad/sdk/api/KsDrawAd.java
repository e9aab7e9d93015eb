// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): not served by any registry; plain, local, no network.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class KsDrawAd extends KsAd {
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayError();

        void onVideoPlayEnd();
    }

    KsDrawAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** A full-size placeholder; once on screen it shows and its video plays to the end. */
    public View getDrawView(Context context) {
        View view = view(context, Color.DKGRAY, "");
        AdInteractionListener l = listener;
        if (l != null) {
            view.setOnClickListener(v -> l.onAdClicked());
            whenShown(view, l::onAdShow, l::onVideoPlayStart, l::onVideoPlayEnd);
        }
        return view;
    }
}
