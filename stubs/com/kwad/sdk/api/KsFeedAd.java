// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): not served by any registry; plain, local, no network.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class KsFeedAd extends KsAd {
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    KsFeedAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** A placeholder of the scene's size (full width / own height when not given); shown once on screen. */
    public View getFeedView(Context context) {
        View view = view(context, Color.LTGRAY, "");
        view.setLayoutParams(new ViewGroup.LayoutParams(scene.width > 0 ? scene.width : -1, scene.height > 0 ? scene.height : -2));
        AdInteractionListener l = listener;
        if (l != null) {
            view.setOnClickListener(v -> l.onAdClicked());
            whenShown(view, l::onAdShow);
        }
        return view;
    }
}
