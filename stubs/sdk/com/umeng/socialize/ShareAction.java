// Stand-in for the UMeng share SDK (ShareAction): hands the page to no real platform and reports
// onStart then onResult to the listener on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA p = platform;
        final UMShareListener l = listener;
        if (p == null || l == null) return;
        final boolean hasPage = web != null && web.toUrl() != null && !web.toUrl().isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            l.onStart(p);
            if (hasPage) l.onResult(p);
            else l.onError(p, new IllegalArgumentException("no web page to share"));
        });
    }
}
