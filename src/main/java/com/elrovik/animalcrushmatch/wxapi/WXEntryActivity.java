package com.elrovik.animalcrushmatch.wxapi;

import com.ixtefen.aa.pay.BaseWxActivity;

/** The activity WeChat answers a login request to (it looks for <package>.wxapi.WXEntryActivity). */
public class WXEntryActivity extends BaseWxActivity {
}
