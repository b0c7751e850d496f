package elnoza.wahda.activities;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.MenuItem;

import elnoza.wahda.R;
import elnoza.wahda.databinding.DocumentLayoutBinding;
import elnoza.wahda.utils.Animations;
import elnoza.wahda.view.models.AbstractViewModel;
import elnoza.wahda.view.models.DocumentViewModel;

/**
 * Shows one of the documents of the registration, the terms and conditions or the privacy policy,
 * chosen by the "document" extra (a DocumentTypeEnum name).
 */
public class DocumentActivity extends AbstractCompatActivity {

    DocumentLayoutBinding mBinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type must be known before the title or the text is read.
        ((DocumentViewModel) mModel).fetchDocumentType(this, getIntent().getExtras().getString("document"));
        getSupportActionBar().setTitle(((DocumentViewModel) mModel).getTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Any item, the up arrow included, returns to the screen that opened the document.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Animations.backToActivity();
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.document_layout;
    }

    @Override
    public AbstractViewModel getModel() {
        return new DocumentViewModel();
    }

    @Override
    public String getToolbarTitle() {
        return getString(((DocumentViewModel) mModel).getTitle());
    }

    @Override
    public void setDataBinder(ViewDataBinding binder) {
        mBinder = (DocumentLayoutBinding) binder;
    }
}
