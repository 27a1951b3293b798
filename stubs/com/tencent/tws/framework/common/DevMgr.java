/*
 * Stand-in for the host framework's device manager: no watch is connected unless a run sets one.
 */
package com.tencent.tws.framework.common;

public class DevMgr {
    private static final DevMgr INSTANCE = new DevMgr();

    public Device connected;

    public static DevMgr getInstance() {
        return INSTANCE;
    }

    public Device connectedDev() {
        return connected;
    }
}
