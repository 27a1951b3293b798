/*
 * Stand-in for the QQ SDK's entry point. QQ is not here: the params of each share are kept in
 * sharedParams for a run to read, and nothing answers by itself.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tencent {
    public final List<Bundle> sharedParams = Collections.synchronizedList(new ArrayList<Bundle>());

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        sharedParams.add(params);
    }
}
