/*
 * Stand-in for the host framework's watch information: the watch OS version.
 */
package com.tencent.tws.framework.common;

public class WatchDeviceInfo {
    public String m_strTosVer;
}
