/*
 * Reads two boolean switches from SharePreferenceUtils under fixed keys, each passing true as the
 * second argument.
 */
package common.core.base.util;

import com.syriza.finzg19f9.net.util.SharePreferenceUtils;

public class AppConfig {

    public static boolean isChargeOpen() {
        return (boolean) SharePreferenceUtils.get("IS_CHARGE_OPEN", true);
    }

    public static boolean isFirstClickFree() {
        return (boolean) SharePreferenceUtils.get("IS_FIRST_CLICK_FREE", true);
    }
}
