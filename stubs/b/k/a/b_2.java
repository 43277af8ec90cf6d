package b.k.a;

import androidx.fragment.app.FragmentActivity;

import common.main.base.util.PermissionGroup;
import common.main.base.util.PermissionUtils;

/**
 * Stand-in for RxPermissions (no package registry serves it), under the names that the app's
 * code calls it by: p names the permission, w asks it and hands the answer (true when granted)
 * to the consumer. The asking itself is PermissionUtils'.
 */
public class b_2 {

    public interface Consumer {
        void accept(Boolean granted) throws Throwable;
    }

    private final FragmentActivity activity;
    private String permission;

    public b_2(FragmentActivity activity) {
        this.activity = activity;
    }

    public b_2 p(String permission) {
        this.permission = permission;
        return this;
    }

    public void w(Consumer consumer) {
        PermissionUtils.request(activity, new String[]{permission}, PermissionGroup.DEFAULT, new PermissionUtils.Callback() {
            @Override
            public void onGranted() {
                answer(consumer, true);
            }

            @Override
            public void onDenied() {
                answer(consumer, false);
            }
        });
    }

    private static void answer(Consumer consumer, boolean granted) {
        try {
            consumer.accept(granted);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }
}
