/*
 * Receives WeChat callbacks through the Umeng social library's base activity, adding no behaviour.
 */
package com.valbelia.cliffwalker.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity
{
}
