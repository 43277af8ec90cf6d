package b.k.a;

import androidx.fragment.app.FragmentActivity;

import common.main.base.util.PermissionGroup;
import common.main.base.util.PermissionUtils;

/**
 * Stand-in for RxPermissions (no registry serves it): p names a permission, w asks it through
 * PermissionUtils and hands the answer (true when granted) to the consumer.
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
