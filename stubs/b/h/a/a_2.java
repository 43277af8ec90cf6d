package b.h.a;

import androidx.fragment.app.FragmentManager;

import com.mylhyl.circledialog.BaseCircleDialog;

/**
 * Stand-in for CircleDialog's confirm dialog builder, under the names the app calls: p title,
 * o text, q width ratio, a config, j negative and k positive button, r show.
 */
public class a_2 {

    public static class b_2 {
        private final BaseCircleDialog dialog = new BaseCircleDialog();

        public b_2 p(String title) {
            dialog.params.title = title;
            return this;
        }

        public b_2 o(String text) {
            dialog.params.text = text;
            return this;
        }

        public b_2 q(float widthRatio) {
            dialog.params.widthRatio = widthRatio;
            return this;
        }

        public b_2 a(BaseCircleDialog.ConfigDialog configDialog) {
            configDialog.onConfig(dialog.params);
            return this;
        }

        public b_2 j(String text, BaseCircleDialog.OnButtonClickListener listener) {
            dialog.params.negativeText = text;
            dialog.params.negativeListener = listener;
            return this;
        }

        public b_2 k(String text, BaseCircleDialog.OnButtonClickListener listener) {
            dialog.params.positiveText = text;
            dialog.params.positiveListener = listener;
            return this;
        }

        public BaseCircleDialog r(FragmentManager fragmentManager) {
            dialog.show(fragmentManager, "CircleDialog");
            return dialog;
        }
    }
}
