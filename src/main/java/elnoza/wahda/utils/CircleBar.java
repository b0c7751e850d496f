/*
 * Shows a non-cancelable dialog with a transparent background and a centered spinner, posting the
 * show 25 ms later so that a hide() called sooner cancels it before it appears.
 */
package elnoza.wahda.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import elnoza.wahda.R;

public class CircleBar {
    private static AlertDialog mDialog;
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The runnable reads mDialog when it runs, not when it is posted.
     */
    private static final Runnable mShow = () -> mDialog.show();

    public static void show(Context pContext) {
        // A second call inside the 25 ms replaces mDialog, so the pending post shows the newer
        // dialog.
        if (mDialog == null || !mDialog.isShowing()) {

            ProgressBar progressBar = new ProgressBar(pContext);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            progressBar.setLayoutParams(params);

            mDialog = new AlertDialog.Builder(pContext).create();
            mDialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
            // Back or outside taps cannot close the dialog; only hide() can.
            mDialog.setCancelable(false);

            FrameLayout frameLayout = new FrameLayout(pContext);
            frameLayout.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mDialog.setView(frameLayout);

            // Shown after 25 ms on the main looper, unless hide() comes first.
            mHandler.postDelayed(mShow, 25);
        }
    }

    public static void hide() {
        // The pending show is removed first, so a dialog that has not appeared yet never does.
        mHandler.removeCallbacks(mShow);
        if (mDialog != null) mDialog.dismiss();
    }
}
