// Stand-in for the ad SDK core's listener contracts (io.dcloud.openapi.core): how a loader tells the core about a
// load, and how an ad tells the core what the user saw.
package io.dcloud.openapi.core.interfaces;

import java.util.List;

import org.json.JSONObject;

import io.dcloud.openapi.core.module.DCBaseAOL;

public interface AOLLoader {

    /** The core's side of one load: called once, with the loaded ads or the error. */
    interface LoadListener {
        void onLoaded(List<DCBaseAOL> ads);

        void onError(int code, String message);
    }

    /** Events of a splash, full-screen, interstitial or rewarded ad. */
    interface VideoAOLInteractionListener {
        void onShow();

        void onClick();

        void onClose();

        void onSkip();

        void onVideoPlayEnd();

        void onShowError(int code, String message);
    }

    interface RewVAOLInteractionListener extends VideoAOLInteractionListener {
        void onReward(JSONObject extra);
    }

    /** Events of a feed ad. */
    interface FeedAOLInteractionListener {
        void onShow();

        void onShowError();

        void onClicked();

        void onClosed(String reason);

        void onRenderFail();

        void onRenderSuccess();
    }

    /** A draw ad is a feed ad that also plays a video. */
    interface DrawAOLInteractionListener extends FeedAOLInteractionListener {
        void onStart();

        void onPause();

        void onResume();

        void onEnd();

        void onError();
    }
}
