/*
 * Stand-in for the host app's WeChat user profile: only its type is used here.
 */
package com.tencent.tws.phoneside.account.wechat;

public class WeChatUserInfo {
}
