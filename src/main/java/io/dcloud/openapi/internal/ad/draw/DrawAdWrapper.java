/*
 * Extends the feed ad wrapper with playback events. Each callback from the ad (start, pause,
 * resume, end, error) is posted to the main thread. It is then forwarded only if the current
 * listener also implements the draw interaction interface. A plain feed listener gets none of
 * these events and receives only the callbacks inherited from FeedAdWrapper.
 */
package io.dcloud.openapi.internal.ad.draw;

import android.app.Activity;

import io.dcloud.openapi.core.interfaces.AOLLoader;
import io.dcloud.openapi.core.module.DCBaseAOL;
import io.dcloud.openapi.core.util.MainHandlerUtil;
import io.dcloud.openapi.internal.ad.feed.FeedAdWrapper;

public class DrawAdWrapper extends FeedAdWrapper
        implements AOLLoader.DrawAOLInteractionListener {

    /**
     * Passing the ad to the superclass registers this wrapper as the ad's interaction listener, so
     * the playback callbacks below arrive here.
     */
    public DrawAdWrapper(DCBaseAOL ad, Activity activity) {
        super(ad, activity);
    }

    @Override
    public void onStart() {
        // Posting instead of calling directly means the listener runs on the main thread, after
        // this method has returned.
        MainHandlerUtil.getMainHandler().post(this::dispatchStart);
    }

    @Override
    public void onPause() {
        MainHandlerUtil.getMainHandler().post(this::dispatchPause);
    }

    @Override
    public void onResume() {
        MainHandlerUtil.getMainHandler().post(this::dispatchResume);
    }

    @Override
    public void onEnd() {
        MainHandlerUtil.getMainHandler().post(this::dispatchEnd);
    }

    @Override
    public void onError() {
        MainHandlerUtil.getMainHandler().post(this::dispatchError);
    }

    private void dispatchStart() {
        // The instanceof test also covers a null listener, since null is never an instance of any
        // type.
        if (this.listener instanceof AOLLoader.DrawAOLInteractionListener) {
            ((AOLLoader.DrawAOLInteractionListener)this.listener).onStart();
        }

    }

    private void dispatchPause() {
        if (this.listener instanceof AOLLoader.DrawAOLInteractionListener) {
            ((AOLLoader.DrawAOLInteractionListener)this.listener).onPause();
        }

    }

    private void dispatchResume() {
        if (this.listener instanceof AOLLoader.DrawAOLInteractionListener) {
            ((AOLLoader.DrawAOLInteractionListener)this.listener).onResume();
        }

    }

    private void dispatchEnd() {
        if (this.listener instanceof AOLLoader.DrawAOLInteractionListener) {
            ((AOLLoader.DrawAOLInteractionListener)this.listener).onEnd();
        }

    }

    // A playback error is reported to the listener as a show error.
    private void dispatchError() {
        if (this.listener instanceof AOLLoader.DrawAOLInteractionListener) {
            this.listener.onShowError();
        }

    }

}
