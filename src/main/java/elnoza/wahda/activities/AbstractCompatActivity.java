package elnoza.wahda.activities;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import elnoza.wahda.BR;
import elnoza.wahda.view.models.AbstractViewModel;

import org.parceler.Parcels;

/**
 * Base of every data-bound screen. Before the subclass's onCreate body runs, the model is set (the
 * one saved under this class's name, else the one a previous screen passed in the intent under its
 * model id, else a new one from getModel()), the layout is bound with the model as both the
 * binding component and the "model" variable, and the binding is handed to setDataBinder.
 */
public abstract class AbstractCompatActivity extends AppCompatActivity {

    /**
     * The screen's model; set by onCreate before any subclass code runs.
     */
    protected AbstractViewModel mModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen may already have left (e.g. the drawer screen of a user without an account).
        if (isFinishing()) {
            return;
        }

        Parcelable saved = savedInstanceState != null ? savedInstanceState.getParcelable(getClass().getName()) : null;
        if (saved != null) {
            mModel = Parcels.unwrap(saved);
        } else {
            AbstractViewModel fresh = getModel();
            Parcelable passed = getIntent().getParcelableExtra(fresh.getModelId());
            mModel = passed != null ? Parcels.<AbstractViewModel>unwrap(passed) : fresh;
        }

        // The model is the binding component: the Impls take their binding adapters from it.
        ViewDataBinding binder = DataBindingUtil.setContentView(this, getLayoutId(), mModel);
        binder.setVariable(BR.model, mModel);
        setDataBinder(binder);
    }

    /**
     * Titles are applied once the subclass has set up its model: some titles read data the
     * subclass's onCreate fetches.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && !isFinishing()) {
            String title = getToolbarTitle();
            if (title != null) {
                actionBar.setTitle(title);
            }
            String subtitle = getToolbarSubtitle();
            if (subtitle != null && !subtitle.isEmpty()) {
                actionBar.setSubtitle(subtitle);
            }
        }
    }

    /**
     * @return the layout resource this screen binds
     */
    public abstract int getLayoutId();

    /**
     * Creates a new model for this screen; every call returns a new object.
     */
    public abstract AbstractViewModel getModel();

    /**
     * @return the action bar title, or null to leave it as it is
     */
    public abstract String getToolbarTitle();

    /**
     * @return the action bar subtitle; null or empty shows none
     */
    public String getToolbarSubtitle() {
        return null;
    }

    /**
     * Receives the screen's binding right after it is made, before the subclass's onCreate body.
     */
    public abstract void setDataBinder(ViewDataBinding binder);
}
