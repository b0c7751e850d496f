/*
 * Shows one legal document chosen by a type name. fetchDocumentType must run first: it parses the
 * name and loads the matching HTML string resource as styled text. getTitle and getText then read
 * the state it set.
 */
package elnoza.wahda.view.models;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import elnoza.wahda.R;
import elnoza.wahda.enums.DocumentTypeEnum;

public class DocumentViewModel extends AbstractViewModel {

    private DocumentTypeEnum mType;
    private Spanned mText;

    public void fetchDocumentType(Context context, String type) {
        // valueOf throws IllegalArgumentException for a name with no matching constant and
        // NullPointerException for null, leaving the earlier state unchanged.
        mType = DocumentTypeEnum.valueOf(type);

        switch(mType) {
            case PRIVACY_POLICY:
                mText = Html.fromHtml(context.getString(R.string.privacy_policy));
                break;
            case TERMS_AND_CONDITIONS:
                mText = Html.fromHtml(context.getString(R.string.terms_and_conditions));
                break;
            // Any other constant gets no text, so getText returns null.
            default: mText = null;
        }
    }

    public int getTitle() {
        // If fetchDocumentType has not run, mType is null and this switch throws
        // NullPointerException.
        switch(mType) {
            case PRIVACY_POLICY:
                return R.string.sfl_privacy_policy;
            case TERMS_AND_CONDITIONS:
                return R.string.sfl_terms_and_conditions_link;
            default:
                // Android never assigns 0 as a resource id, so callers must check for it before
                // passing it to a resource lookup.
                return 0;
        }
    }

    public Spanned getText() {
        return mText;
    }

    @Override
    public String getModelId() {
        return this.getClass().getName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.document_layout;
    }
}
