/*
 * Stand-in for the host framework's paired device, carrying the watch information it reported.
 */
package com.tencent.tws.framework.common;

public class Device {
    public WatchDeviceInfo watchInfo;
}
