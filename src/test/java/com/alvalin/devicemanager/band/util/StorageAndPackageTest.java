/*
 * Robolectric tests of package lookup, string preferences and the red-pack order cache. The first
 * two tests go through TheApplication.context, and after every test tearDown destroys and clears
 * the BandActManager singleton.
 */
package com.alvalin.devicemanager.band.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import TRom.pacehirun.GetRedpackActOrderRsp;

import com.alvalin.devicemanager.band.activities.TheApplication;
import com.alvalin.devicemanager.band.activities.bandact.BandActManager;
import com.alvalin.devicemanager.band.activities.redpack.RedpackOrderCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageAndPackageTest {

    @After
    public void tearDown() {
        // Destroy runs before the static field is nulled, while the instance is still reachable;
        // clearing it keeps one test's manager out of the next test.
        BandActManager.instance.destroy();
        BandActManager.instance = null;
    }

    @Test
    public void isAppInstalledFindsOnlyInstalledPackagesWithLongEnoughNames() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registers the package with Robolectric's shadow package manager, so the context's
        // package manager reports it as installed.
        shadowOf(TheApplication.context.getPackageManager()).installPackage(wechat);

        assertTrue(PackageUtils.isAppInstalled(TheApplication.context, "com.tencent.mm"));
        assertFalse(PackageUtils.isAppInstalled(TheApplication.context, "com.tencent.mobileqq"));
        // A bare suffix of an installed package name must not count as installed.
        assertFalse(PackageUtils.isAppInstalled(TheApplication.context, "mm"));
    }

    @Test
    public void preferencesReadBackWhatWasPutAndTheDefaultOtherwise() {
        PreferenceUtils.putString(TheApplication.context, "urlParam", "uin=1&sign=s&pass_ticket=t");

        assertEquals("uin=1&sign=s&pass_ticket=t", PreferenceUtils.getString(TheApplication.context, "urlParam", ""));
        // A key that was never put yields the caller's default.
        assertEquals("none", PreferenceUtils.getString(TheApplication.context, "missing", "none"));
    }

    @Test
    public void orderCacheKeepsOrdersAndPaidFlags() {
        GetRedpackActOrderRsp order = new GetRedpackActOrderRsp("order-1", null);
        RedpackOrderCache.getInstance().putOrder("order-1", order);
        RedpackOrderCache.getInstance().setPaid("order-1", true);

        // assertSame: the cache must hand back the very object that was put in, not an equal copy.
        assertSame(order, RedpackOrderCache.getInstance().getOrder("order-1"));
        assertTrue(RedpackOrderCache.getInstance().isPaid("order-1"));
    }
}
