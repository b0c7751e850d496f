package elnoza.wahda.view.adapters;

import android.databinding.ObservableArrayList;

import elnoza.wahda.view.models.CountryPhoneItemModelView;

/**
 * The A-Z country list: one row a country with its calling code; the first country of each letter
 * carries the letter, which its row shows as a header.
 */
public class CountryPhoneAdapter extends AbstractListAdapter<CountryPhoneItemModelView> {

    public CountryPhoneAdapter(ObservableArrayList<CountryPhoneItemModelView> countries) {
        super(countries);
    }
}
