package lib.dialog.circle;

import androidx.fragment.app.FragmentManager;

import com.mylhyl.circledialog.BaseCircleDialog;

/**
 * Stand-in for CircleDialog's progress dialog builder: it fills BaseCircleDialog's Params.
 */
public class LoadingDialog {

    public static class Builder {
        private final BaseCircleDialog dialog = new BaseCircleDialog();

        public Builder setWidthRatio(float widthRatio) {
            dialog.params.widthRatio = widthRatio;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.params.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            dialog.params.j = canceledOnTouchOutside;
            return this;
        }

        public Builder setProgressText(String progressText) {
            dialog.params.progressText = progressText;
            return this;
        }

        public Builder setProgressStyle(int progressStyle) {
            dialog.params.progressStyle = progressStyle;
            return this;
        }

        public BaseCircleDialog show(FragmentManager fragmentManager) {
            dialog.show(fragmentManager, "LoadingDialog");
            return dialog;
        }
    }
}
