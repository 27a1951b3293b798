/*
 * Stand-in for the host app's watch information lookup: gives the information of a connected
 * watch, none when no watch is connected.
 */
package com.tencent.tws.phoneside.account;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.WatchDeviceInfo;

public class WatchDeviceInfoHelper {
    private static final WatchDeviceInfoHelper INSTANCE = new WatchDeviceInfoHelper();

    public static WatchDeviceInfoHelper getInstance() {
        return INSTANCE;
    }

    public WatchDeviceInfo getWatchDeviceInfo(Device device) {
        return device == null ? null : device.watchInfo;
    }
}
