/*
 * Handles callbacks from the WeChat Open SDK and turns a login result into an app-internal
 * broadcast. onCreate builds an IWXAPI with SdkCore's channel as the app id and passes the
 * launching intent to it. onNewIntent passes any later intent to it as well, and handleIntent then
 * calls onReq or onResp on this instance. A successful auth response broadcasts success and its
 * code to this app's own package. Any other response shows a toast and broadcasts failure, and
 * both paths finish the activity.
 */
package com.ixtefen.aa.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.ixtefen.aa.R;
import com.ixtefen.app.outside.SdkCore;
import com.ixtefen.aa.ui.view.DialogLoading.DialogLoadingHolder;
import com.ixtefen.aa.ui.view.DialogLoading.LoadingConfig;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import logging.Logger;

import com.elrovik.animalcrushmatch.StringDecryptor;

import melvovel.StringResources;

public abstract class BaseWxActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Assigned in onCreate and used again by onNewIntent, so it is null until onCreate has run.
     */
    public IWXAPI wxApi;

    public static final String TAG = StringDecryptor.decrypt("", "");

    /**
     * 处理授权回调结果
     */
    public void loginResult(boolean success, @Nullable String code) {
        //发送登录结果
        Intent intent = new Intent();
        // The success flag is always sent; the code extra is added only when present.
        intent.putExtra(StringDecryptor.decrypt("", ""), success);
        // StringUtils.isEmpty is true for both null and "", so the failure path, which passes
        // null, sends no code extra.
        if (!StringUtils.isEmpty(code)) {
            intent.putExtra(StringDecryptor.decrypt("", ""), code);
        }
        intent.setAction(StringDecryptor.decrypt("", ""));
        // setPackage limits delivery to receivers inside this app's package.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);

        // The activity has no UI of its own, so it closes once the result is sent.
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Added before super.onCreate so the window is marked secure from the start while SdkCore
        // is not ready.
        if (!SdkCore.getInstance().isReady()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        super.onCreate(savedInstanceState);
        // The third argument asks WXAPIFactory to check the app signature.
        wxApi = WXAPIFactory.createWXAPI(this, SdkCore.getInstance().getChannel(), true);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps later getIntent calls in step with the intent just
        // handed to the SDK.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq baseReq) {
        // The loading dialog is shown, then the activity finishes at once; a request is only
        // logged, never acted on.
        DialogLoadingHolder.show(this, StringResources.getDecryptedString(this, R.string.OooO),
                 new LoadingConfig.Builder().setCancelable(true).build());
        Logger.debug(TAG, StringDecryptor.decrypt("", "") + baseReq);
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        //分享或者登录，通过Resp拿结果
        Logger.debug(TAG, StringDecryptor.decrypt("", "") + baseResp.errCode + StringDecryptor.decrypt("", "") + baseResp.getType());
        // Only an auth response with errCode 0 counts as success, which also makes the
        // SendAuth.Resp cast below valid; a share response with errCode 0 still goes to the
        // failure branch and reports a failed login.
        if (baseResp.errCode == 0 && baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            //授权成功
            loginResult(true, ((SendAuth.Resp) baseResp).code);
        } else {
            Toast.makeText(this, StringResources.getDecryptedString(this, R.string.OooOo0), Toast.LENGTH_SHORT).show();
            loginResult(false, null);
        }

    }
}
