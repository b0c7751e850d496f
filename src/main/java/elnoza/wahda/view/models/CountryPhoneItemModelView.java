/*
 * Bindable row for one country in a phone-prefix list, serializable through Parceler. Its four
 * strings are fixed at construction, and prefix is readable but has no @Bindable getter.
 */
package elnoza.wahda.view.models;

import android.databinding.Bindable;

import elnoza.wahda.R;

import org.parceler.Parcel;

@Parcel
public class CountryPhoneItemModelView extends AbstractViewModel {

    private String country;
    private String code;
    private String prefix;
    private String letter;

    public CountryPhoneItemModelView() {
    }

    /**
     * Argument order is letter, country, prefix, code, which is neither field order nor the
     * wrapper's parcel order.
     */
    public CountryPhoneItemModelView(String letter, String country, String prefix, String code) {
        this.letter = letter;
        this.code = code;
        this.prefix = prefix;
        this.country = country;
    }

    @Bindable
    public String getLetter() {
        return letter;
    }

    @Bindable
    public String getCountry() {
        return country;
    }

    public String getPrefix() {
        return prefix;
    }

    @Bindable
    public String getCode() {
        return code;
    }

    @Override
    public String getModelId() {
        return CountryPhoneItemModelView.class.getName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.country_phone_list_item_layout;
    }
}
