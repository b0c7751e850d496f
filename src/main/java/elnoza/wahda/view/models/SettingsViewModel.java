/*
 * Backs the settings screens: a notification sound picker with playback preview, a contact
 * visibility list, active sessions, a universal password form, and profile picture and username
 * updates. The list getters load the database lazily and cache the result in fields; bindList then
 * attaches an adapter chosen by the type of the list's first element. Several calls need earlier
 * ones: setBinder before the show/hide animations, fetchImage before storeProfilePic, and
 * fetchSoundType before listSounds and saveSound. Password input lives in static fields shared by
 * all instances. Only the non-transient instance fields go into a parcel.
 */
package elnoza.wahda.view.models;

import agency.tango.android.avatarview.views.AvatarView;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.widget.ListView;

import com.google.common.collect.Iterables;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import elnoza.wahda.BR;
import elnoza.wahda.R;
import elnoza.wahda.activities.settings.SettingsActivity;
import elnoza.wahda.activities.settings.SettingsNotificationsActivity;
import elnoza.wahda.activities.settings.SettingsSoundsActivity;
import elnoza.wahda.activities.settings.UniversalPasswordActivity;
import elnoza.wahda.data.Database;
import elnoza.wahda.data.realms.AccountRealm;
import elnoza.wahda.data.realms.ContactsRealm;
import elnoza.wahda.databinding.SettingsLayoutBinding;
import elnoza.wahda.enums.SoundTypeEnum;
import elnoza.wahda.services.rest.AbstractCallback;
import elnoza.wahda.services.rest.json.Contact;
import elnoza.wahda.services.rest.json.Message;
import elnoza.wahda.services.rest.json.Profile;
import elnoza.wahda.services.rest.request.AddProfileDataRequest;
import elnoza.wahda.services.rest.request.AddProfileImageRequest;
import elnoza.wahda.services.rest.request.ChangeOnlineStateRequest;
import elnoza.wahda.services.rest.request.RemoveProfilePicRequest;
import elnoza.wahda.services.rest.response.BaseResponse;
import elnoza.wahda.services.xmpp.message.SendMessage;
import elnoza.wahda.utils.Alerts;
import elnoza.wahda.utils.Animations;
import elnoza.wahda.utils.Broadcaster;
import elnoza.wahda.utils.DeviceInfo;
import elnoza.wahda.utils.GlideAvatarLoader;
import elnoza.wahda.view.adapters.ActiveSessionsAdapter;
import elnoza.wahda.view.adapters.SoundsAdapter;
import elnoza.wahda.view.adapters.UserSettingsAdapter;
import elnoza.wahda.view.models.components.AvatarBindingComponent;
import elnoza.wahda.view.models.components.ListBindingComponent;
import elnoza.wahda.view.models.settings.SettingsSoundItemViewModel;

import org.apache.commons.collections4.CollectionUtils;
import org.parceler.Parcel;
import org.parceler.Parcels;
import org.parceler.Transient;

@Parcel
public class SettingsViewModel extends AbstractViewModel implements ListBindingComponent, AvatarBindingComponent {

	/**
	 * Stays 0 when the no-arg constructor is used, until a parcel restore writes it.
	 */
	private int                                   mLayoutId;
	private SoundTypeEnum                         mSoundType;
	/**
	 * These three lists stay null until their list... method, a parcel restore or fetchSessions
	 * (which needs a non-null list) fills them.
	 */
	private ObservableArrayList<ActiveSessionsItemViewModel>   mSessions;
	private ObservableArrayList<ChangeStateUserItemViewModel>   mUsers;
    private Uri                                   mImage;
	private ObservableArrayList<SettingsSoundItemViewModel>     mSounds;

	@Transient
	private SettingsSoundItemViewModel mSelectedSound;
	@Transient
	private MediaPlayer mp ;
    @Transient
	private AccountRealm mAccount ;

    /**
     * Static, so the typed passwords are shared by every instance and never parceled; the
     * show/hide methods and resetValues clear them.
     */
    private static String mPassword ;
    private static String mPasswordRep ;

    private String mUsername ;

    @Transient
    private SettingsLayoutBinding mBinder;

    public void fetchSessions(ObservableArrayList<ActiveSessionsItemViewModel> sessions){
        // mSessions must already be non-null (call listSessions first), or this throws
        // NullPointerException.
        mSessions.addAll(sessions);
    }

    public void fetchSoundType(SoundTypeEnum soundType){
        mSoundType = soundType;
    }

    public void fetchImage(Uri img){
        mImage = img;
    }


    @Override
    public void setBinder(ViewDataBinding aBinder) {
        this.mBinder = (SettingsLayoutBinding)aBinder;
    }

    public boolean isAllHidden(){
	    // Negates the account flag, so this is true when the contacts are not all hidden.
	    return !Database.registration().getAccount().isAllHidden();
    }

    @Bindable
    public boolean isBcAlert() {
        return mAccount.isBcAlert();
    }

    @Bindable
    public boolean isBcVibrate() {
        return mAccount.isBcVibrate();
    }

    @Bindable
    public boolean isBcEnabled() {
        // Each Enabled getter returns the matching popup flag of the account.
        return mAccount.isBcPopup();
    }

    @Bindable
    public boolean isGcAlert() {
        return mAccount.isGcAlert();
    }

    @Bindable
    public boolean isGcVibrate() {
        return mAccount.isGcVibrate();
    }

    @Bindable
    public boolean isGcEnabled() {
        return mAccount.isGcPopup();
    }

    @Bindable
    public boolean isScAlert() {
        return mAccount.isScAlert();
    }

    @Bindable
    public boolean isScVibrate() {
        return mAccount.isScVibrate();
    }

    @Bindable
    public boolean isScEnabled() {
        return mAccount.isScPopup();
    }

    @Bindable
    public String getName(){
        return Build.MODEL;
    }

    @Bindable
    public String getIpAddress(){
        return DeviceInfo.getIpAddress();
    }

    @Bindable
    public boolean isProfilePic() {
        String imageUrl = Database.registration().getAccount().getProfilePic();
        // False for both a null and an empty stored URL.
        return imageUrl != null && !imageUrl.isEmpty();
    }

    @Bindable
    public String getPassword() {
        // Reads the static field, so the value may have been typed into another instance.
        return mPassword;
    }

    public void setPassword(String password) {
        SettingsViewModel.mPassword = password;
    }

    @Bindable
    public String getPasswordRep() {
        return mPasswordRep;
    }

    @Bindable
    public boolean isMessageUniversal(){
        return Database.registration().getAccount().isMessagePassword();
    }

    @Bindable
    public boolean isRoomUniversal(){
        return Database.registration().getAccount().isRoomPassword();
    }

    @Bindable
    public boolean isCreatingUniversal(){
        return Database.registration().getAccount().isCreatingEnabled();
    }

    public void setPasswordRep(String passwordRep) {
        mPasswordRep = passwordRep;
    }

    public SettingsViewModel(){
        // Used by the parcel restore, which then overwrites mUsername from the parcel.
        mUsername = Database.registration().getAccount().getUserName();
        mAccount = Database.registration().getAccount() ;
    }

	public SettingsViewModel(int aLayoutId) {
		mLayoutId = aLayoutId;
        mUsername = Database.registration().getAccount().getUserName();
        mAccount = Database.registration().getAccount() ;
	}

	@Override
	public String getModelId() {
		return SettingsViewModel.class.getName();
	}

	@Override
	public int getLayoutId() {
		return mLayoutId;
	}

    @Bindable
    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        this.mUsername = username;
    }

    @Bindable
    public String getAvatarUrl(){
       return Database.registration().getAccount().getProfilePic();
    }

	@Override
	public void bindAvatar(AvatarView aImage, String aName, String aUrl, Context aContext) {
		new GlideAvatarLoader(aContext).loadImage(aImage, aUrl, aName);
	}

	@Override
	public void bindList(ListView aList, Object aViewModels, Context aContext) {
		final SettingsViewModel model = this;
		if (((List)aViewModels).size() > 0 && ((List)aViewModels).get(0) instanceof ChangeStateUserItemViewModel) {
			final UserSettingsAdapter adapter = new UserSettingsAdapter((ObservableArrayList)aViewModels);
			aList.setAdapter(adapter);
			aList.setOnItemClickListener((parent, view, position, id) -> {

				final ChangeStateUserItemViewModel item = adapter.getItem(position);
                // Flips the row's hidden flag first; the Contact built below carries the new
                // visibility as !isHidden.
                item.setHidden(!item.isHidden());
                ContactsRealm contactsRealm = Database.contacts().getContact(item.getPhoneNumber());
                // Sends a one-element list, so only the clicked contact gets the state change.
                model.setOfflineStatus(aContext, new ArrayList<Contact>() {{
                    add(new Contact(contactsRealm.getId(), contactsRealm.getPhoneNumber(),
                            contactsRealm.getJid(), contactsRealm.getAvatarUrl(),
                            contactsRealm.getPhoneNumber(), !item.isHidden(), true, contactsRealm.getLastSeen(), item.isOnline()));
                }});

			});
		}

        if (((List)aViewModels).size() > 0 && ((List)aViewModels).get(0) instanceof ActiveSessionsItemViewModel) {
            aList.setAdapter(new ActiveSessionsAdapter((ObservableArrayList<ActiveSessionsItemViewModel>) aViewModels));
        }

        if (((List)aViewModels).size() > 0 && ((List)aViewModels).get(0) instanceof SettingsSoundItemViewModel) {
            final SoundsAdapter adapter = new SoundsAdapter((ObservableArrayList)aViewModels);
            aList.setAdapter(adapter);
            aList.setOnItemClickListener((parent, view, position, id) -> {

                // Clicking the sound that is already playing only stops it and leaves the
                // selection unchanged.
                if(mp != null && mp.isPlaying()){
                    if(mSelectedSound != null && mSelectedSound.getPath() == adapter.getItem(position).getPath()){
                        mp.stop();
                        return;
                    }
                }

                //click on list item
                mSelectedSound = adapter.getItem(position);
                //stop current song
                if(mp != null && mp.isPlaying()){
                    mp.stop();
                }
                // The previous preview's player is let go before the next one is made.
                if(mp != null) mp.release();
                mp = MediaPlayer.create(aContext, Uri.parse(mSelectedSound.getPath()));
                mp.setLooping(false);
                mp.start();

                //find currently active sound
                int index = Iterables.indexOf(mSounds, input -> input.isSelected());
                //deactivate sound
				if(index > -1) {
					SettingsSoundItemViewModel viewModel = mSounds.get(index) ;
					viewModel.setSelected(false);
				}
                //activate new one
                mSelectedSound.setSelected(true);

            });
        }
	}

    public void stopMediaPlayer(){
        // isPlaying is checked first so stop is only called on a running player.
        if(mp != null && mp.isPlaying()){
            mp.stop();
        }
    }

    public ObservableArrayList<SettingsSoundItemViewModel> listSounds(){
		// Cached after the first call: a later fetchSoundType does not reload the list unless
		// mSounds is null again.
		if(mSounds == null){
			mSounds = Database.registration().listLocalNotificationSounds(mSoundType);
		}
		return mSounds ;
    }

	public ObservableArrayList<ChangeStateUserItemViewModel> listUsers(){
		if(mUsers == null){
			// Later calls return the same list, which filter refills in place.
			mUsers = Database.contacts().listContactStateModel();
		}
		return mUsers ;
	}

    public ObservableArrayList<ActiveSessionsItemViewModel> listSessions(Context aContext){
        if(mSessions == null){
            // Starts empty; only fetchSessions adds entries.
            mSessions = new ObservableArrayList<>();
        }
        return mSessions ;
    }

    /**
     * Matches a case-insensitive substring of the username or an exact phone number. An empty
     * input keeps every contact. mUsers is refilled in place, so the adapter that holds it follows,
     * also when nothing matches.
     */
    public void filter(String input){
        // A fresh database list each call, so filters do not stack: typing "an" and then "ann"
        // matches against all contacts both times, and "ann" keeps a user named "Joanna".
        List<ChangeStateUserItemViewModel> buff = Database.contacts().listContactStateModel();

        CollectionUtils.filter(buff, model -> model.getUsername().toLowerCase().contains(input.toLowerCase())
                || model.getPhoneNumber().equals(input));
        // listUsers guarantees mUsers is non-null before addAll.
        listUsers().clear();
        mUsers.addAll(buff);

        // refresh all bindings
        notifyPropertyChanged(BR._all);
    }

    public void setOfflineStatus(final Context aContext, boolean status){
        // The contacts are chosen by !status, and each one is then recorded with the state
        // !status.
        final List<Contact> sendTo = Database.contacts().listContacts(!status);
        final Contact me = Database.registration().getMyContact();
        new Thread(() -> {
            for(Contact u : sendTo) {
                // The same Contact object is sent for every recipient, carrying the online flag
                // status.
                me.setOnline(status);
                Broadcaster.xmpp(Parcels.wrap(new SendMessage(new Message(true, me, u))));
                Database.contacts().changeStateForUser(u.getId(), !status);
            }
            // The account-wide flag is stored as !status, matching what each contact received.
            Database.registration().setAllStatus(!status);
        }).run();
    }

    public void setOfflineStatus(final Context aContext, List<Contact> aSendTo){
        // The server request and the XMPP messages below run independently; a failed request only
        // shows an error and does not stop the messages.
        ChangeOnlineStateRequest request = new ChangeOnlineStateRequest(aSendTo, aContext);
        request.setRunBackground(true);
        request.send(new AbstractCallback<BaseResponse>(request, aContext) {
            @Override
            public void onSuccess(BaseResponse aData) {
                if (!aData.isSuccess()) {
                    Alerts.error(R.string.toast_server_error);
                }
            }
        });
        final Contact me = Database.registration().getMyContact();

        new Thread(() -> {
            for(Contact u : aSendTo) {
                // Per recipient, this contact appears online exactly when that recipient is not
                // hidden.
                me.setOnline(!u.isHidden());
                Broadcaster.xmpp(Parcels.wrap(new SendMessage(new Message(true, me, u))));
                Database.contacts().changeStateForUser(u.getId(), u.isHidden());
            }
        }).run();
    }

    public void showHidePasswordLayout(){
        // Both typed values are cleared so the form always opens empty; mBinder must be set
        // through setBinder first.
        mPasswordRep = null ;
        mPassword = null ;

        Animations.visibility(mBinder.cmPasswordLayout);
        // Each view gets a different start and end offset (120/-30, 80/-20, 40/-10), so the three
        // move by different amounts.
        Animations.translationY(mBinder.cmPassword, 120f, -30f);
        Animations.translationY(mBinder.cmPasswordRep, 80f, -20f);
        Animations.translationY(mBinder.cmButtonsLayout, 40f, -10f);
    }

    public void showHideUnlockLayout(){
        mPasswordRep = null ;
        mPassword = null ;

        Animations.visibility(mBinder.cmUnlockLayout);
        Animations.translationY(mBinder.cmUnlockPassword, 80f, -20f);
        Animations.translationY(mBinder.cmUnlockButtonsLayout, 40f, -10f);
    }

    public void unlockPasswordSettings(){
        AccountRealm account = Database.registration().getAccount();
        // A null input never matches, so an empty form shows the wrong-password error.
        if(mPassword != null && mPassword.equals(account.getUniversalPassword())){
            Animations.showSubActivity(UniversalPasswordActivity.class, SettingsActivity.class);
        }else{
            Alerts.error(R.string.toast_wrong_password);
        }
    }

    public void createUniversalPassword(){
        // Either field missing gives the wrong-password error; both present but different gives
        // the mismatch error.
        if(mPassword != null && mPasswordRep != null){
            if(mPassword.equals(mPasswordRep)){
                Database.registration().createUniversalPassword(mPassword);
                Animations.showSubActivity(UniversalPasswordActivity.class, SettingsActivity.class);
            }else {
                Alerts.error(R.string.toast_password_match_error);
            }
        }else {
            Alerts.error(R.string.toast_wrong_password);
        }
    }

    public boolean isPasswordValid(){
        AccountRealm account = Database.registration().getAccount();
        return mPassword != null && mPassword.equals(account.getUniversalPassword());
    }

    public void storePassword(){
        // Stores mPassword as it is, without the null and match checks that
        // createUniversalPassword makes.
        Database.registration().createUniversalPassword(mPassword);
    }

    public boolean isPasswordMatch(){
        return mPassword != null && mPassword.equals(mPasswordRep);
    }

    public void resetValues(){
        mPassword = null ;
        mPasswordRep = null ;
        // Both notifications are needed so the bound fields clear on screen too.
        notifyPropertyChanged(BR.password);
        notifyPropertyChanged(BR.passwordRep);
    }

    /**
     * mImage must be set through fetchImage first. If the file cannot be opened, no upload starts
     * and the user is told. The local record changes only after a successful response.
     */
    public void storeProfilePic(final Context context){
        try {
            // openInputStream throws FileNotFoundException when the Uri cannot be opened, which
            // jumps to the catch before any upload alert or request.
            InputStream stream = context.getContentResolver().openInputStream(mImage);
            Alerts.upload(context.getString(R.string.toast_uploading_image));
            final AddProfileImageRequest request = new AddProfileImageRequest(context, stream);
            request.setRunBackground(true);
            request.send(new AbstractCallback<BaseResponse>(request, context) {
                @Override
                public void onSuccess(BaseResponse aData) {
                    if (aData.isSuccess()) {
                        //update local data
                        Database.registration().addProfilePic();
                        // Both avatar bindings are refreshed, since the URL and the has-picture
                        // flag both come from the updated account.
                        notifyPropertyChanged(BR.avatarUrl);
                        notifyPropertyChanged(BR.profilePic);
                        Alerts.ok(context.getString(R.string.toast_image_changed));
                    }
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Alerts.error(R.string.toast_image_not_opened);
        }
    }

    public void removeProfilePic(final Context aContext){
        RemoveProfilePicRequest request = new RemoveProfilePicRequest(aContext);
        request.setRunBackground(true);
        request.send(new AbstractCallback<BaseResponse>(request, aContext) {
            @Override
            public void onSuccess(BaseResponse aData) {
                if(aData.isSuccess()){
                    //update local data
                    Database.registration().removeProfilePic();
                    notifyPropertyChanged(BR.avatarUrl);
                    notifyPropertyChanged(BR.profilePic);
                    Alerts.ok(aContext.getString(R.string.toast_image_deleted));
                }
            }
        });
    }

    public void saveSound(){
        // Without a clicked sound nothing is stored, but the screen still goes back.
        if(mSelectedSound != null){
            // Saved under mSoundType, so fetchSoundType must have run first.
            Database.registration().saveSound(mSoundType, mSelectedSound.getPath());
        }
        Animations.backToActivity();
    }

    public void showSoundActivity(final SoundTypeEnum aType){
        Animations.showSubActivity(SettingsSoundsActivity.class, SettingsNotificationsActivity.class, new HashMap<String, Object>(){{
            // The type goes by its constant name under the "type" key.
            put("type", aType.name());
        }});
    }

    public void saveProfileData(final Context context){
        // Sends the current mUsername; the local profile is updated only after a successful
        // response.
        final Profile profile = new Profile(mUsername);
        AddProfileDataRequest request = new AddProfileDataRequest(context, profile);
        request.setRunBackground(true);
        request.send(new AbstractCallback<BaseResponse>(request, context) {
            @Override
            public void onSuccess(BaseResponse aData) {
                if(aData.isSuccess()){
                    Database.registration().updateProfile(profile);
                    Alerts.ok(context.getString(R.string.toast_profile_data_stored));
                }else{
                    Alerts.error(R.string.toast_server_error);
                }
            }

        });
    }

	@Override
	public AvatarBindingComponent getAvatarBindingComponent() {
		// One object serves as both binding components, so bindAvatar and bindList run against
		// this model's own state.
		return this;
	}

	@Override
	public ListBindingComponent getListBindingComponent() {
		return this;
	}

}
