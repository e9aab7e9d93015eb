/*
 * Wraps one ad object and acts as that ad's interaction listener. Its validity, render, destroy
 * and view-creation calls each tolerate a null ad. Each event the ad reports is re-posted to the
 * main thread and handed to an optional outside listener set through setListener. Show and click
 * events are also reported through the base class before they are posted. The listener field is
 * read when the posted task runs, so a listener set or cleared in between takes effect.
 */
package io.dcloud.openapi.internal.ad.feed;

import android.app.Activity;
import android.view.View;

import io.dcloud.openapi.core.interfaces.AOLLoader;
import io.dcloud.openapi.core.module.DCBaseAOL;
import io.dcloud.openapi.core.util.MainHandlerUtil;
import io.dcloud.openapi.internal.ad.base.BaseAd;
import io.dcloud.openapi.internal.ad.config.AdConfig;

public class FeedAdWrapper extends BaseAd implements AOLLoader.FeedAOLInteractionListener {
    private final DCBaseAOL aol;
    /**
     * Protected so DrawAdWrapper can test it for the draw interface; it may be null, and then
     * dispatched events are dropped.
     */
    protected AOLLoader.FeedAOLInteractionListener listener;
    private final Activity activity;


    public FeedAdWrapper(DCBaseAOL ad, Activity activity) {
        aol = ad;
        this.activity = activity;
        // Registering in the constructor means events can arrive before setListener is called;
        // such events are dropped if no listener is set when their task runs.
        aol.setInteractionListener(this);
    }

    public void setListener(AOLLoader.FeedAOLInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    protected Activity getActivity() {
        return this.activity;
    }

    @Override
    protected boolean isDownloadTipEnabled() {
        return false;
    }

    public boolean isAdValid() {
        return null != aol && this.aol.isValid();
    }

    public void renderAd() {
        if (null != this.aol)
            this.aol.render();
    }

    public void destroyAd() {
        if (null != this.aol)
            this.aol.destroy();
    }

    public View createAdView(Activity activity) {
        return null != aol ? aol.getExpressAdView(activity) : null;
    }

    public String getAdType() {
        // Returns an empty string when there is no ad, otherwise the type name looked up from the
        // shared AdConfig instance.
        return null != aol ?
                AdConfig.getInstance()
                        .getTypeName(aol.getType()) : "";
    }

    // Listener callbacks are delivered on the main thread.
    @Override
    public void onShow() {
        // Reporting happens at once on the calling thread, before the listener is notified on the
        // main thread.
        reportShow(activity, aol);
        MainHandlerUtil.getMainHandler().post(this::dispatchShow);
    }

    @Override
    public void onShowError() {
        MainHandlerUtil.getMainHandler().post(this::dispatchShowError);
    }

    @Override
    public void onClicked() {
        reportClick(activity, aol);
        MainHandlerUtil.getMainHandler().post(this::dispatchClicked);
    }

    @Override
    public void onClosed(String s) {
        MainHandlerUtil.getMainHandler().post(() -> dispatchClosed(s));
    }

    @Override
    public void onRenderFail() {
        MainHandlerUtil.getMainHandler().post(this::dispatchRenderFail);
    }

    @Override
    public void onRenderSuccess() {
        MainHandlerUtil.getMainHandler().post(this::dispatchRenderSuccess);
    }

    private void dispatchClosed(String s) {
        if (this.listener != null) {
            this.listener.onClosed(s);
        }

    }

    private void dispatchRenderFail() {
        if (this.listener != null) {
            this.listener.onRenderFail();
        }

    }

    private void dispatchClicked() {
        if (this.listener != null) {
            this.listener.onClicked();
        }

    }

    private void dispatchRenderSuccess() {
        if (this.listener != null) {
            this.listener.onRenderSuccess();
        }

    }

    private void dispatchShow() {
        if (this.listener != null) {
            this.listener.onShow();
        }

    }

    private void dispatchShowError() {
        if (this.listener != null) {
            this.listener.onShowError();
        }

    }
}
