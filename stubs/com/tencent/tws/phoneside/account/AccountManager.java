/*
 * Stand-in for the host app's account manager (WeChat/QQ sign-in). It signs nobody in: it keeps
 * the observers, counts the token requests it is asked for and hands out the WeChat and QQ
 * stand-in APIs. A run raises account events through getObservers().
 */
package com.tencent.tws.phoneside.account;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.RecordingWXAPI;
import com.tencent.tauth.Tencent;
import com.tencent.tws.phoneside.account.wechat.WeChatUserInfo;

import java.util.ArrayList;
import java.util.List;

public class AccountManager {
    /** The ret code with which the host's servers say the login has expired. */
    public static final int RET_LOGIN_EXPIRED = -4001;

    public interface IAccountObserver {
        void onFirstLoginSuccess(int loginType);

        void onLogout();

        void onAccountUpdate(String accountName);

        void onWXGetAccessTokenResult(long lastFetchTime, boolean isSuccess);

        void onWXGetUserInfoSuc(WeChatUserInfo weChatUserInfo);

        void onWXRevMsgNotSupport();

        void onWXRTokenExpireOfMsg();

        void onWXCanGetATokenWithNewAccount(String refreshToken);

        void onWXAccountChanged();

        void onQQRefreshToken();

        void onNeedRelogin(int loginType);

        void onQQLoginFail(String accountType);
    }

    private static final AccountManager INSTANCE = new AccountManager();

    private final List<IAccountObserver> observers = new ArrayList<>();
    private final RecordingWXAPI wxApi = new RecordingWXAPI();
    private final Tencent tencent = new Tencent();
    public int clearLoginReqCount;
    public int refreshTokenCount;

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public static boolean isLoginExpired(int ret) {
        return ret == RET_LOGIN_EXPIRED;
    }

    public synchronized void addAccountObserver(IAccountObserver observer) {
        observers.add(observer);
    }

    public synchronized void removeAccountObserver(IAccountObserver observer) {
        observers.remove(observer);
    }

    public synchronized List<IAccountObserver> getObservers() {
        return new ArrayList<>(observers);
    }

    public synchronized void clearLoginReq() {
        clearLoginReqCount++;
    }

    public synchronized void refreshLoginAccessToken() {
        refreshTokenCount++;
    }

    public IWXAPI getWXApi() {
        return wxApi;
    }

    public Tencent getTencentApi() {
        return tencent;
    }
}
