/*
 * Reads membership, free-use count and login identity from SharePreferenceUtils with fixed keys
 * and defaults, and never writes them. getUserPassword returns the same LoginVO as getLoginData.
 */
package com.syriza.finzg19f9.net;

import com.syriza.finzg19f9.net.common.vo.LoginVO;
import com.syriza.finzg19f9.net.constants.FeatureEnum;
import com.syriza.finzg19f9.net.util.SharePreferenceUtils;

import java.util.Arrays;

/**
 * Membership and login state, read from the stored values. The membership (the features it
 * unlocks, as comma-separated names under VIP_FEATURES) comes from the billing service, which
 * is not part of this app: nothing here stores one, so every feature stays locked.
 */
public class CacheUtils {

    public static boolean isNeedPay() {
        return (boolean) SharePreferenceUtils.get("IS_NEED_PAY", true);
    }

    public static boolean canUse(FeatureEnum feature) {
        String features = (String) SharePreferenceUtils.get("VIP_FEATURES", "");
        // Example: stored "MAP_VR,X" gives true for MAP_VR; the default empty string splits into
        // one empty item, so nothing matches.
        return Arrays.asList(features.split(",")).contains(feature.name());
    }

    public static int getNumbers() {
        // Gives 3 when no count has been stored.
        return (int) SharePreferenceUtils.get("FREE_NUMBERS", 3);
    }

    public static LoginVO getLoginData() {
        return new LoginVO((String) SharePreferenceUtils.get("USER_ID", ""), (String) SharePreferenceUtils.get("USER_NAME", ""));
    }

    public static LoginVO getUserPassword() {
        return getLoginData();
    }
}
