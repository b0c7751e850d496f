/*
 * Provides view animation helpers and activity navigation that keeps its own back stack of source
 * activity classes. The navigation methods start activities from the context stored by init, so
 * init must run first. toActivity(Class, Class) and showSubActivity push the source class, with
 * its extras when given, onto mBackClazzStack. backToActivity() reads the top entry, starts that
 * class with its saved extras and then pops it, and backTwoSteps drops one entry before doing the
 * same. The stack is a static list shared by every caller and is created on the first push. The
 * height and translation helpers convert dp to px with the display density and toggle between two
 * values depending on the view's current size or offset.
 */
package elnoza.wahda.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import elnoza.wahda.R;
import elnoza.wahda.view.models.AbstractViewModel;

import org.parceler.Parcels;

public class Animations {

    //region Class variables

    private static volatile Context mContext;
    /**
     * The last element is the top of the stack. The field stays null until the first push, and the
     * readers check for that.
     */
    private volatile static List<ClassStack> mBackClazzStack;

    //endregion

    public static void init(Context pContext) {
        mContext = pContext;
    }


    //region Public methods

    public static void visibility(View pView) {

        // Only GONE counts as hidden; a VISIBLE or INVISIBLE view fades out to GONE.
        if (pView.getVisibility() == View.GONE) {
            pView.animate()
                    .alpha(1.0f)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationStart(Animator animator) {
                            super.onAnimationStart(animator);
                            // The view is made visible when the fade-in starts, so the rise from
                            // its current alpha (0 after an earlier fade-out) can be seen.
                            pView.setVisibility(View.VISIBLE);
                        }
                    })
                    .start();
        } else {
            pView.animate()
                    .alpha(0)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            // GONE is set only after the fade ends, so the view stays in the
                            // layout while it fades.
                            pView.setVisibility(View.GONE);
                        }
                    })
                    .start();
        }
    }

    // Toggles the view between the two heights, given in dp
    public static void height(View pView,
                              int pFirstHeight,
                              int pSecondHeight) {

        // dp are converted to px so they can be compared with getHeight(). The cast truncates:
        // 50dp at density 2.625 gives 131px. The new layout height below truncates the same way,
        // so the toggle matches on the next call.
        final int firstHeight = (int) (pFirstHeight * mContext.getResources().getDisplayMetrics().density);
        final int secondHeight = (int) (pSecondHeight * mContext.getResources().getDisplayMetrics().density);
        float targetHeight = pFirstHeight;
        float density = mContext.getResources().getDisplayMetrics().density;

        // Example with first 50, second 100 at density 2: a height of 100px gives target 100dp
        // (200px); 200px gives 50dp (100px); any other height such as 80px also gives 100dp.
        if (pView.getHeight() == firstHeight) {
            targetHeight = pSecondHeight;
        } else if (pView.getHeight() == secondHeight) {
            targetHeight = pFirstHeight;
        } else {
            targetHeight = pSecondHeight;
        }

        final ViewGroup.LayoutParams layoutParams = pView.getLayoutParams();
        // The new height takes effect at the next layout pass without any animation.
        layoutParams.height = (int) (targetHeight * density);
        pView.setLayoutParams(layoutParams);
    }

    public static void translationY(View pView,
                                    float pFirstTranslationY,
                                    float pSecondTranslationY) {

        // Only the first value is converted for comparison, because any offset other than the
        // first one sends the view back to the first.
        final int firstTranslationY = (int) (pFirstTranslationY * mContext.getResources().getDisplayMetrics().density);
        float targetTranslationY = pFirstTranslationY;
        float density = mContext.getResources().getDisplayMetrics().density;

        // The current offset is truncated before it is compared. Example with first 0, second 56
        // at density 3: an offset of 0 animates to 168px, and 168px (or any other offset) animates
        // back to 0.
        if ((int) pView.getTranslationY() == firstTranslationY) {
            targetTranslationY = pSecondTranslationY;
        } else {
            targetTranslationY = pFirstTranslationY;
        }

        pView.animate()
                .translationY((int) (targetTranslationY * density))
                .setDuration(300)
                .start();
    }

    /**
     * pShow true makes the views VISIBLE, and false makes them GONE.
     */
    public static void visibility(ViewGroup pLayout, boolean pShow, View... pViews) {
        // This must come before the visibility changes, so that the transition captures them and
        // slides the views in from the left; it only animates views inside pLayout.
        TransitionManager.beginDelayedTransition(pLayout, new Slide(Gravity.LEFT));
        for (View view : pViews) {
            view.setVisibility((pShow) ? View.VISIBLE : View.GONE);
        }
    }

    public static void toActivity(Context pSource, Class pDestination) {
        // This uses the caller's context instead of the stored one and leaves the back stack
        // unchanged.
        pSource.startActivity(new Intent(pSource, pDestination));
    }

    /**
     * No back stack entry is pushed, so backToActivity() will not return to the current screen.
     */
    public static void toActivity(Class pDestination) {
        Intent intent = new Intent(mContext, pDestination);
        mContext.startActivity(intent);
    }

    public static void toActivity(Class pDestination, Class pSource) {
        // The source is pushed before the start, so that backToActivity() can come back to it.
        addToBackStack(new ClassStack(pSource));

        Intent intent = new Intent(mContext, pDestination);
        mContext.startActivity(intent);
    }

    public static void showSubActivity(Class pDestination, Class pSource) {
        addToBackStack(new ClassStack(pSource));

        Intent intent = new Intent(mContext, pDestination);
        // The enter and exit slide animations are passed as options to startActivity.
        Bundle bundle = ActivityOptions.makeCustomAnimation(mContext, R.anim.slide_in_left, R.anim.slide_in_right).toBundle();

        mContext.startActivity(intent, bundle);
    }

    public static void showSubActivity(Class pDestination, Class pSource, Map pExtras) {
        // The same extras map is saved with the source entry, so backToActivity() later relaunches
        // pSource with these extras as well.
        addToBackStack(new ClassStack(pSource, pExtras));

        Intent intent = new Intent(mContext, pDestination);

        // Only Integer, String, Long, Boolean and Float values are copied into the intent; values
        // of any other type are skipped without notice.
        for (Map.Entry<String, Object> entry : ((Set<Map.Entry>) pExtras.entrySet())) {

            if (entry.getValue() instanceof Integer) {
                intent.putExtra(entry.getKey(), (int) entry.getValue());
            } else if (entry.getValue() instanceof String) {
                intent.putExtra(entry.getKey(), (String) entry.getValue());
            } else if (entry.getValue() instanceof Long) {
                intent.putExtra(entry.getKey(), (long) entry.getValue());
            } else if (entry.getValue() instanceof Boolean) {
                intent.putExtra(entry.getKey(), (Boolean) entry.getValue());
            } else if (entry.getValue() instanceof Float) {
                intent.putExtra(entry.getKey(), (float) entry.getValue());
            }
        }

        Bundle bundle = ActivityOptions.makeCustomAnimation(mContext, R.anim.slide_in_left, R.anim.slide_in_right).toBundle();
        mContext.startActivity(intent, bundle);
    }

    public static void showSubActivity(Class pDestination,
                                       Class pSource,
                                       Boolean pKeepBackStack,
                                       Map pExtras) {

        // With false, no entry is pushed and back navigation goes to whatever entry was pushed
        // earlier; the extras are still sent to the destination.
        if (pKeepBackStack) {
            addToBackStack(new ClassStack(pSource, pExtras));
        }

        Intent intent = new Intent(mContext, pDestination);

        for (Map.Entry<String, Object> entry : ((Set<Map.Entry>) pExtras.entrySet())) {

            if (entry.getValue() instanceof Integer) {
                intent.putExtra(entry.getKey(), (int) entry.getValue());
            } else if (entry.getValue() instanceof String) {
                intent.putExtra(entry.getKey(), (String) entry.getValue());
            } else if (entry.getValue() instanceof Long) {
                intent.putExtra(entry.getKey(), (long) entry.getValue());
            } else if (entry.getValue() instanceof Boolean) {
                intent.putExtra(entry.getKey(), (Boolean) entry.getValue());
            } else if (entry.getValue() instanceof Float) {
                intent.putExtra(entry.getKey(), (float) entry.getValue());
            }
        }

        Bundle bundle = ActivityOptions.makeCustomAnimation(mContext, R.anim.slide_in_left, R.anim.slide_in_right).toBundle();
        mContext.startActivity(intent, bundle);
    }

    public static void showSubActivity(Class pDestination,
                                       Class pSource,
                                       AbstractViewModel pParent) {
        addToBackStack(new ClassStack(pSource));

        Intent intent = new Intent(mContext, pDestination);
        Bundle bundle = ActivityOptions.makeCustomAnimation(mContext, R.anim.slide_in_left, R.anim.slide_in_right).toBundle();

        // The model is wrapped with Parceler and stored under its own getModelId() key, so the
        // receiving screen has to read it with the same id.
        intent.putExtra(pParent.getModelId(), Parcels.wrap(pParent));

        mContext.startActivity(intent, bundle);
    }

    /**
     * This starts pTarget with the reverse slide and leaves the back stack unchanged.
     */
    public static void backToActivity(Class pTarget) {
        Intent intent = new Intent(mContext, pTarget);
        Bundle bundle = ActivityOptions.makeCustomAnimation(mContext, R.anim.slide_out_right, R.anim.slide_out_left).toBundle();
        mContext.startActivity(intent, bundle);
    }

    public static void backTwoSteps() {
        // The top entry is dropped only when at least two exist. Example: [A, B, C] loses C, then
        // B is started and popped, leaving [A]. With [A] alone, nothing is dropped, A is started
        // and the stack becomes empty.
        if (mBackClazzStack != null && mBackClazzStack.size() > 1) {
            mBackClazzStack.remove(mBackClazzStack.size() - 1);
        }
        backToActivity();
    }

    public static void backToActivity() {
        // The top entry is only read here and is popped after the activity starts; on an empty
        // stack the method does nothing.
        ClassStack classStack = getFromStack();
        if (classStack != null) {
            Intent intent = new Intent(mContext, classStack.getClazz());

            if (classStack.getExtras() != null) {
                for (Map.Entry<String, Object> entry : ((Set<Map.Entry>) classStack.getExtras().entrySet())) {

                    if (entry.getValue() instanceof Integer) {
                        intent.putExtra(entry.getKey(), (int) entry.getValue());
                    } else if (entry.getValue() instanceof String) {
                        intent.putExtra(entry.getKey(), (String) entry.getValue());
                    } else if (entry.getValue() instanceof Long) {
                        intent.putExtra(entry.getKey(), (long) entry.getValue());
                    } else if (entry.getValue() instanceof Boolean) {
                        intent.putExtra(entry.getKey(), (Boolean) entry.getValue());
                    } else if (entry.getValue() instanceof Float) {
                        intent.putExtra(entry.getKey(), (float) entry.getValue());
                    }
                }
            }

            Bundle bundle = ActivityOptions.makeCustomAnimation(mContext, R.anim.slide_out_right, R.anim.slide_out_left).toBundle();
            mContext.startActivity(intent, bundle);
            popFromBackStack();
        }
    }

    public static void backToActivity(AbstractViewModel pModel) {
        // The entry's saved extras are ignored here, and the given model is sent in their place.
        ClassStack classStack = getFromStack();
        if (classStack != null) {
            Intent intent = new Intent(mContext, classStack.mClazz);
            Bundle bundle = ActivityOptions.makeCustomAnimation(mContext, R.anim.slide_out_right, R.anim.slide_out_left).toBundle();
            intent.putExtra(pModel.getModelId(), Parcels.wrap(pModel));
            mContext.startActivity(intent, bundle);
            popFromBackStack();
        }
    }

    public static void backToActivity(Class pTarget, AbstractViewModel pModel) {
        // This starts pTarget directly with the model and does not read or pop the back stack.
        Intent intent = new Intent(mContext, pTarget);
        Bundle bundle = ActivityOptions.makeCustomAnimation(mContext, R.anim.slide_out_right, R.anim.slide_out_left).toBundle();
        intent.putExtra(pModel.getModelId(), Parcels.wrap(pModel));
        mContext.startActivity(intent, bundle);
    }

    //endregion


    //region Private methods

    private static void addToBackStack(ClassStack pClassStack) {
        // The list is created on the first push.
        if (mBackClazzStack == null) {
            mBackClazzStack = new ArrayList<>();
        }
        mBackClazzStack.add(pClassStack);
    }

    private static void popFromBackStack() {
        // A pop on an empty or absent stack does nothing.
        if (mBackClazzStack != null && mBackClazzStack.size() > 0) {
            mBackClazzStack.remove(mBackClazzStack.size() - 1);
        }
    }

    private static ClassStack getFromStack() {
        ClassStack result = null;
        if (mBackClazzStack != null && mBackClazzStack.size() > 0) {
            // The top entry is returned without removing it; the method returns null when nothing
            // has been pushed.
            result = mBackClazzStack.get(mBackClazzStack.size() - 1);
        }
        return result;
    }

    //endregion


    //region Internal classes

    static class ClassStack {
        //region Instance variables

        private Class mClazz;
        /**
         * This stays null when the entry was created without extras, and backToActivity() checks
         * for that before copying.
         */
        private Map mExtras;

        //endregion


        //region Class constructor's

        public ClassStack(Class pClazz) {
            mClazz = pClazz;
        }

        public ClassStack(Class pClazz, Map pExtras) {
            mClazz = pClazz;
            mExtras = pExtras;
        }

        //endregion


        //region Public methods

        public Class getClazz() {
            return mClazz;
        }

        public void setClazz(Class pClazz) {
            mClazz = pClazz;
        }

        public Map getExtras() {
            return mExtras;
        }

        public void setExtras(Map pExtras) {
            mExtras = pExtras;
        }

        //endregion
    }

    //endregion
}
