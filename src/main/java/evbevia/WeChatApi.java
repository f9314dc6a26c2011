/*
 * Keeps one process-wide WeChat API handle and application context in static fields and starts a
 * WeChat authorization request with them. register must run before login: it stores the context,
 * creates the API using the SDK channel as the app id with signature checking on, and registers
 * the app. login then checks that a context was stored and that WeChat is installed, showing a
 * long toast if it is not, and sends a SendAuth request, returning whether the request was sent.
 */
package evbevia;

import android.content.Context;
import android.widget.Toast;

import com.ixtefen.aa.R;
import com.ixtefen.app.outside.SdkCore;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import logging.Logger;

import com.elrovik.animalcrushmatch.StringDecryptor;

import melvovel.StringResources;

public class WeChatApi {

    public static IWXAPI api;
    public static Context appContext;

    public static void register(Context appContext) {
        WeChatApi.appContext = appContext;
        api = WXAPIFactory.createWXAPI(appContext, SdkCore.getInstance().getChannel(),true);
        api.registerApp(SdkCore.getInstance().getChannel());
    }

    public static boolean login(){
        if(appContext == null){
            Logger.logMessage(StringDecryptor.decrypt("",
                    ""));
            return false;
        }
        if (!api.isWXAppInstalled()) {
            Toast.makeText(appContext, StringResources.getResourceString(appContext, R.string.wechat_not_installed), Toast.LENGTH_LONG).show();
            return false;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecryptor.decrypt("",
                "");
        req.state = StringDecryptor.decrypt("",
                "");
        api.sendReq(req);

        return true;
    }

}
