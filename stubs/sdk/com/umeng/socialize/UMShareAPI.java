// Stand-in for the UMeng share SDK (UMShareAPI): answers whether a platform app is installed from the PackageManager.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** Both platforms (WEIXIN, WEIXIN_CIRCLE) are served by the WeChat app. */
    private static final String WECHAT = "com.tencent.mm";
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public boolean isInstall(Context context, SHARE_MEDIA platform) {
        if (context == null || platform == null) return false;
        try {
            context.getPackageManager().getPackageInfo(WECHAT, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
