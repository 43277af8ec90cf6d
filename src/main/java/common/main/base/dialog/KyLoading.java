/*
 * A ProgressDialog whose loading message is preset in the constructor.
 */
package common.main.base.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class KyLoading extends ProgressDialog {

    public KyLoading(Context context) {
        super(context);
        setMessage("加载中...");
    }
}
