/*
 * Shows Snackbar alerts on the view registered with init(View): red for errors, the accent color
 * for success, untinted for plain info, and with a spinner for uploads. Every method posts its
 * work to the main looper, so it can be called from any thread, and it does nothing if no view has
 * been registered. error, ok and upload also read the context stored by init(Context), so both
 * init calls must run before them.
 */
package elnoza.wahda.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import elnoza.wahda.R;

public class Alerts {

    //region Class variables

    private static Context mContext;
    private static View mView;

    //endregion

    public static void init(Context pContext) {
        mContext = pContext;
    }

    public static void init(View pView) {
        mView = pView;
    }


    //region Public methods

    public static void error(int pErrorStringResource) {
        // Snackbar touches views, so the work runs on the main thread whichever thread called
        // error.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mView != null) {
                    // pErrorStringResource is a string resource id, which Snackbar resolves
                    // itself.
                    Snackbar snackbar = Snackbar.make(mView, pErrorStringResource, Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(mContext.getColor(R.color.colorRed));
                    snackbar.show();
                }
            }
        });
    }

    public static void ok(String pMessage) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mView != null) {
                    Snackbar snackbar = Snackbar.make(mView, pMessage, Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(mContext.getColor(R.color.colorAccent));
                    snackbar.show();
                }
            }
        });
    }

    public static void info(String pInfo) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mView != null) {
                    Snackbar snackbar = Snackbar.make(mView, pInfo, Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            }
        });
    }

    public static void upload(String pInfo) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mView != null) {
                    // LENGTH_INDEFINITE keeps the bar on screen until it is dismissed or replaced
                    // by another Snackbar, and no reference to it is kept here to dismiss it.
                    Snackbar snackbar = Snackbar.make(mView, pInfo, Snackbar.LENGTH_INDEFINITE);
                    // The spinner is added to the parent of the message text view, so it sits next
                    // to the text inside the bar.
                    ProgressBar progressBar = new ProgressBar(mContext);
                    ((ViewGroup) snackbar.getView().findViewById(R.id.snackbar_text).getParent()).addView(progressBar);
                    snackbar.show();
                }
            }
        });
    }

    //endregion
}
