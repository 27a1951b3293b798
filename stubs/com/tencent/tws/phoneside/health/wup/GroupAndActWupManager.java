/*
 * Stand-in for the host app's client of the activities server. It answers each call with the
 * reply that a run put on it (putReply); with none, the call fails as with an unreachable server.
 */
package com.tencent.tws.phoneside.health.wup;

import TRom.paceaccount.GetUrlParamRsp;
import TRom.pacehirun.PaceHiRunStubAndroid;

import java.util.HashMap;
import java.util.Map;

public class GroupAndActWupManager {
    /** The result error code of a request that reached no server. */
    public static final int ERR_UNREACHABLE = -1;

    public interface GetUserActInfoCallBack {
        void onResult(PaceHiRunStubAndroid.GetUserActInfoResult result);
    }

    public interface GetUserActInviteCountCallBack {
        void onResult(PaceHiRunStubAndroid.GetUserActInviteCountResult result);
    }

    public interface GetActCancelMsgCallBack {
        void onResult(PaceHiRunStubAndroid.GetActCancelMsgResult result);
    }

    public interface GetUrlParamCallBack {
        void onGetMessageSuc(GetUrlParamRsp rsp);

        void onGetMessageFail(int reqId, String msg);
    }

    private static final GroupAndActWupManager INSTANCE = new GroupAndActWupManager();

    private final Map<Class<?>, Object> replies = new HashMap<>();

    public static GroupAndActWupManager getInstance() {
        return INSTANCE;
    }

    /** Puts the reply that answers the requests of its type, until cleared. */
    public synchronized void putReply(Object reply) {
        replies.put(reply.getClass(), reply);
    }

    public synchronized void clearReplies() {
        replies.clear();
    }

    private synchronized <T> T reply(Class<T> type) {
        return type.cast(replies.get(type));
    }

    public void getUserActInfo(long uin, GetUserActInfoCallBack callBack) {
        PaceHiRunStubAndroid.GetUserActInfoResult result = reply(PaceHiRunStubAndroid.GetUserActInfoResult.class);
        callBack.onResult(result != null ? result
                : new PaceHiRunStubAndroid.GetUserActInfoResult(ERR_UNREACHABLE, 0, null));
    }

    public void getUserActInviteCountInfo(GetUserActInviteCountCallBack callBack) {
        PaceHiRunStubAndroid.GetUserActInviteCountResult result = reply(PaceHiRunStubAndroid.GetUserActInviteCountResult.class);
        callBack.onResult(result != null ? result
                : new PaceHiRunStubAndroid.GetUserActInviteCountResult(ERR_UNREACHABLE, 0, null));
    }

    public void getActCancelMsgInfo(GetActCancelMsgCallBack callBack) {
        PaceHiRunStubAndroid.GetActCancelMsgResult result = reply(PaceHiRunStubAndroid.GetActCancelMsgResult.class);
        callBack.onResult(result != null ? result
                : new PaceHiRunStubAndroid.GetActCancelMsgResult(ERR_UNREACHABLE, 0, null));
    }

    public void getUrlParam(int reqId, GetUrlParamCallBack callBack) {
        GetUrlParamRsp rsp = reply(GetUrlParamRsp.class);
        if (rsp != null) {
            callBack.onGetMessageSuc(rsp);
        } else {
            callBack.onGetMessageFail(reqId, "server unreachable");
        }
    }
}
