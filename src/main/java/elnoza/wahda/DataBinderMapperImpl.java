/*
 * Resolves which binding class to build for an inflated layout, translating between layout
 * resource ids, the string tags carried by root views, and numeric binding-property ids.
 * getDataBinder turns an R.layout id into a small private key through INTERNAL_LAYOUT_ID_LOOKUP,
 * then checks the root view's tag before constructing the matching binding implementation.
 * getLayoutId runs the other way, from tag string back to resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString reads property names out of InnerBrLookup.
 * collectDependencies hands back the one other mapper this one relies on. All tables are static
 * and filled by their initializers, and no code here writes to them afterwards.
 */
package elnoza.wahda;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import elnoza.wahda.databinding.AddMemberLayoutBindingImpl;
import elnoza.wahda.databinding.AddNewChatItemLayoutBindingImpl;
import elnoza.wahda.databinding.AddNewChatLayoutBindingImpl;
import elnoza.wahda.databinding.AddPhoneLayoutBindingImpl;
import elnoza.wahda.databinding.CallLayoutBindingImpl;
import elnoza.wahda.databinding.ChatMessageGroupItemLayoutBindingImpl;
import elnoza.wahda.databinding.ChatMessageLayoutBindingImpl;
import elnoza.wahda.databinding.ChatMessageOwnerItemLayoutBindingImpl;
import elnoza.wahda.databinding.ChatMessageRecipientItemLayoutBindingImpl;
import elnoza.wahda.databinding.ChatRoomItemLayoutBindingImpl;
import elnoza.wahda.databinding.ChatRoomsLayoutBindingImpl;
import elnoza.wahda.databinding.ChooseCountryLayoutBindingImpl;
import elnoza.wahda.databinding.ContactItemLayoutBindingImpl;
import elnoza.wahda.databinding.ContactLayoutBindingImpl;
import elnoza.wahda.databinding.CountryPhoneListItemLayoutBindingImpl;
import elnoza.wahda.databinding.DocumentLayoutBindingImpl;
import elnoza.wahda.databinding.EmojiActivityFragmentLayoutBindingImpl;
import elnoza.wahda.databinding.EmojiFlagsFragmentLayoutBindingImpl;
import elnoza.wahda.databinding.EmojiFoodFragmentLayoutBindingImpl;
import elnoza.wahda.databinding.EmojiGridItemLayoutBindingImpl;
import elnoza.wahda.databinding.EmojiNatureFragmentLayoutBindingImpl;
import elnoza.wahda.databinding.EmojiObjectFragmentLayoutBindingImpl;
import elnoza.wahda.databinding.EmojiSmileFragmentLayoutBindingImpl;
import elnoza.wahda.databinding.EmojiSymbolsFragmentLayoutBindingImpl;
import elnoza.wahda.databinding.EmojiTravelFragmentLayoutBindingImpl;
import elnoza.wahda.databinding.FileMessageGroupItemLayoutBindingImpl;
import elnoza.wahda.databinding.FileMessageOwnerItemLayoutBindingImpl;
import elnoza.wahda.databinding.FileMessageRecipientItemLayoutBindingImpl;
import elnoza.wahda.databinding.GalleryItemLayoutBindingImpl;
import elnoza.wahda.databinding.GalleryPreviewLayoutBindingImpl;
import elnoza.wahda.databinding.GridItemLayoutBindingImpl;
import elnoza.wahda.databinding.GroupsFragmentLayoutBindingImpl;
import elnoza.wahda.databinding.MessagesFragmentLayoutBindingImpl;
import elnoza.wahda.databinding.SecondsChooserDialogLayoutBindingImpl;
import elnoza.wahda.databinding.SecretFragmentLayoutBindingImpl;
import elnoza.wahda.databinding.SettingsActiveSessionsLayoutBindingImpl;
import elnoza.wahda.databinding.SettingsLayoutBindingImpl;
import elnoza.wahda.databinding.SettingsNotificationsLayoutBindingImpl;
import elnoza.wahda.databinding.SettingsSessionsItemLayoutBindingImpl;
import elnoza.wahda.databinding.SettingsSoundItemLayoutBindingImpl;
import elnoza.wahda.databinding.SettingsSoundsLayoutBindingImpl;
import elnoza.wahda.databinding.SettingsUniversalPasswordLayoutBindingImpl;
import elnoza.wahda.databinding.SettingsUserSettingsLayoutBindingImpl;
import elnoza.wahda.databinding.SettingsUserStateItemLayoutBindingImpl;
import elnoza.wahda.databinding.SetttingsUserStateLayoutBindingImpl;
import elnoza.wahda.databinding.VideoLayoutBindingImpl;
import elnoza.wahda.databinding.VideoNotificationCalleeLayoutBindingImpl;
import elnoza.wahda.databinding.VideoNotificationCallerLayoutBindingImpl;

/**
 * Holds no instance state, so every answer depends only on the static tables and the arguments
 * passed in.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private keys 1 through 48, one per layout, in alphabetical order of the layout names. They
   * must stay distinct and above zero: INTERNAL_LAYOUT_ID_LOOKUP answers 0 for a missing key, and
   * getDataBinder treats any value that is not above zero as an unknown layout. Adding a layout
   * means a new constant here, a put in the static block, a switch case, and a tag entry in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ADDMEMBERLAYOUT = 1;

  private static final int LAYOUT_ADDNEWCHATITEMLAYOUT = 2;

  private static final int LAYOUT_ADDNEWCHATLAYOUT = 3;

  private static final int LAYOUT_ADDPHONELAYOUT = 4;

  private static final int LAYOUT_CALLLAYOUT = 5;

  private static final int LAYOUT_CHATMESSAGEGROUPITEMLAYOUT = 6;

  private static final int LAYOUT_CHATMESSAGELAYOUT = 7;

  private static final int LAYOUT_CHATMESSAGEOWNERITEMLAYOUT = 8;

  private static final int LAYOUT_CHATMESSAGERECIPIENTITEMLAYOUT = 9;

  private static final int LAYOUT_CHATROOMITEMLAYOUT = 10;

  private static final int LAYOUT_CHATROOMSLAYOUT = 11;

  private static final int LAYOUT_CHOOSECOUNTRYLAYOUT = 12;

  private static final int LAYOUT_CONTACTITEMLAYOUT = 13;

  private static final int LAYOUT_CONTACTLAYOUT = 14;

  private static final int LAYOUT_COUNTRYPHONELISTITEMLAYOUT = 15;

  private static final int LAYOUT_DOCUMENTLAYOUT = 16;

  private static final int LAYOUT_EMOJIACTIVITYFRAGMENTLAYOUT = 17;

  private static final int LAYOUT_EMOJIFLAGSFRAGMENTLAYOUT = 18;

  private static final int LAYOUT_EMOJIFOODFRAGMENTLAYOUT = 19;

  private static final int LAYOUT_EMOJIGRIDITEMLAYOUT = 20;

  private static final int LAYOUT_EMOJINATUREFRAGMENTLAYOUT = 21;

  private static final int LAYOUT_EMOJIOBJECTFRAGMENTLAYOUT = 22;

  private static final int LAYOUT_EMOJISMILEFRAGMENTLAYOUT = 23;

  private static final int LAYOUT_EMOJISYMBOLSFRAGMENTLAYOUT = 24;

  private static final int LAYOUT_EMOJITRAVELFRAGMENTLAYOUT = 25;

  private static final int LAYOUT_FILEMESSAGEGROUPITEMLAYOUT = 26;

  private static final int LAYOUT_FILEMESSAGEOWNERITEMLAYOUT = 27;

  private static final int LAYOUT_FILEMESSAGERECIPIENTITEMLAYOUT = 28;

  private static final int LAYOUT_GALLERYITEMLAYOUT = 29;

  private static final int LAYOUT_GALLERYPREVIEWLAYOUT = 30;

  private static final int LAYOUT_GRIDITEMLAYOUT = 31;

  private static final int LAYOUT_GROUPSFRAGMENTLAYOUT = 32;

  private static final int LAYOUT_MESSAGESFRAGMENTLAYOUT = 33;

  private static final int LAYOUT_SECONDSCHOOSERDIALOGLAYOUT = 34;

  private static final int LAYOUT_SECRETFRAGMENTLAYOUT = 35;

  private static final int LAYOUT_SETTINGSACTIVESESSIONSLAYOUT = 36;

  private static final int LAYOUT_SETTINGSLAYOUT = 37;

  private static final int LAYOUT_SETTINGSNOTIFICATIONSLAYOUT = 38;

  private static final int LAYOUT_SETTINGSSESSIONSITEMLAYOUT = 39;

  private static final int LAYOUT_SETTINGSSOUNDITEMLAYOUT = 40;

  private static final int LAYOUT_SETTINGSSOUNDSLAYOUT = 41;

  private static final int LAYOUT_SETTINGSUNIVERSALPASSWORDLAYOUT = 42;

  private static final int LAYOUT_SETTINGSUSERSETTINGSLAYOUT = 43;

  private static final int LAYOUT_SETTINGSUSERSTATEITEMLAYOUT = 44;

  private static final int LAYOUT_SETTTINGSUSERSTATELAYOUT = 45;

  private static final int LAYOUT_VIDEOLAYOUT = 46;

  private static final int LAYOUT_VIDEONOTIFICATIONCALLEELAYOUT = 47;

  /**
   * The highest key, 48, is also the number of layouts; the sizes given to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys match it, though both are only
   * starting capacities and would grow if more entries were added.
   */
  private static final int LAYOUT_VIDEONOTIFICATIONCALLERLAYOUT = 48;

  /**
   * Maps each R.layout resource id to its private key. Resource ids are large, scattered integers,
   * so a SparseIntArray keeps them compact; its get(int) returns 0 for an id that was never put
   * here, which is the signal for a layout this mapper does not know.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

  static {
    // Filled once when the class initializes, before any getDataBinder call can read it. If two
    // puts shared a resource id, the later one would replace the earlier, so the ids here and the
    // cases in the switch must stay one-to-one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_member_layout, LAYOUT_ADDMEMBERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_new_chat_item_layout, LAYOUT_ADDNEWCHATITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_new_chat_layout, LAYOUT_ADDNEWCHATLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_phone_layout, LAYOUT_ADDPHONELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.call_layout, LAYOUT_CALLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_message_group_item_layout, LAYOUT_CHATMESSAGEGROUPITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_message_layout, LAYOUT_CHATMESSAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_message_owner_item_layout, LAYOUT_CHATMESSAGEOWNERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_message_recipient_item_layout, LAYOUT_CHATMESSAGERECIPIENTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_room_item_layout, LAYOUT_CHATROOMITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_rooms_layout, LAYOUT_CHATROOMSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choose_country_layout, LAYOUT_CHOOSECOUNTRYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_item_layout, LAYOUT_CONTACTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_layout, LAYOUT_CONTACTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.country_phone_list_item_layout, LAYOUT_COUNTRYPHONELISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.document_layout, LAYOUT_DOCUMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emoji_activity_fragment_layout, LAYOUT_EMOJIACTIVITYFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emoji_flags_fragment_layout, LAYOUT_EMOJIFLAGSFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emoji_food_fragment_layout, LAYOUT_EMOJIFOODFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emoji_grid_item_layout, LAYOUT_EMOJIGRIDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emoji_nature_fragment_layout, LAYOUT_EMOJINATUREFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emoji_object_fragment_layout, LAYOUT_EMOJIOBJECTFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emoji_smile_fragment_layout, LAYOUT_EMOJISMILEFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emoji_symbols_fragment_layout, LAYOUT_EMOJISYMBOLSFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emoji_travel_fragment_layout, LAYOUT_EMOJITRAVELFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_message_group_item_layout, LAYOUT_FILEMESSAGEGROUPITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_message_owner_item_layout, LAYOUT_FILEMESSAGEOWNERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_message_recipient_item_layout, LAYOUT_FILEMESSAGERECIPIENTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_item_layout, LAYOUT_GALLERYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_preview_layout, LAYOUT_GALLERYPREVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_item_layout, LAYOUT_GRIDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.groups_fragment_layout, LAYOUT_GROUPSFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.messages_fragment_layout, LAYOUT_MESSAGESFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seconds_chooser_dialog_layout, LAYOUT_SECONDSCHOOSERDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.secret_fragment_layout, LAYOUT_SECRETFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_active_sessions_layout, LAYOUT_SETTINGSACTIVESESSIONSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_layout, LAYOUT_SETTINGSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_notifications_layout, LAYOUT_SETTINGSNOTIFICATIONSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_sessions_item_layout, LAYOUT_SETTINGSSESSIONSITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_sound_item_layout, LAYOUT_SETTINGSSOUNDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_sounds_layout, LAYOUT_SETTINGSSOUNDSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_universal_password_layout, LAYOUT_SETTINGSUNIVERSALPASSWORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_user_settings_layout, LAYOUT_SETTINGSUSERSETTINGSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_user_state_item_layout, LAYOUT_SETTINGSUSERSTATEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setttings_user_state_layout, LAYOUT_SETTTINGSUSERSTATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_layout, LAYOUT_VIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_notification_callee_layout, LAYOUT_VIDEONOTIFICATIONCALLEELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_notification_caller_layout, LAYOUT_VIDEONOTIFICATIONCALLERLAYOUT);
  }

  /**
   * Builds the binding for a single-root layout. Example: with layoutId R.layout.call_layout the
   * lookup yields 5, the switch reaches the call_layout case, and a root tagged
   * "layout/call_layout_0" produces a CallLayoutBindingImpl built from the given component and
   * view. A layout id absent from the table skips every check and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A result of 0 here means the id was never registered.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views from other layouts may carry any tag or
      // none.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to any tag string, so the method
      // fails outright instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every key from 1 to 48 has a case, so for a registered layout each branch either returns
      // or throws; there is no default, and the null after the switch is reached only for
      // unregistered ids.
      switch(localizedLayoutId) {
        case  LAYOUT_ADDMEMBERLAYOUT: {
          // equals is called on the literal, so any tag that is not exactly this string, including
          // a non-String object, fails the test and goes to the throw rather than raising a
          // ClassCastException.
          if ("layout/add_member_layout_0".equals(tag)) {
            // The binding is built straight from the component and the already inflated view; this
            // mapper does no inflation of its own.
            return new AddMemberLayoutBindingImpl(component, view);
          }
          // A tag from another layout lands here. For instance, a root tagged
          // "layout/contact_layout_0" passed with R.layout.add_member_layout throws with a message
          // naming add_member_layout and echoing the received tag through its toString.
          throw new IllegalArgumentException("The tag for add_member_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDNEWCHATITEMLAYOUT: {
          if ("layout/add_new_chat_item_layout_0".equals(tag)) {
            return new AddNewChatItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_new_chat_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDNEWCHATLAYOUT: {
          if ("layout/add_new_chat_layout_0".equals(tag)) {
            return new AddNewChatLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_new_chat_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDPHONELAYOUT: {
          if ("layout/add_phone_layout_0".equals(tag)) {
            return new AddPhoneLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_phone_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CALLLAYOUT: {
          if ("layout/call_layout_0".equals(tag)) {
            return new CallLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for call_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATMESSAGEGROUPITEMLAYOUT: {
          if ("layout/chat_message_group_item_layout_0".equals(tag)) {
            return new ChatMessageGroupItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_message_group_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATMESSAGELAYOUT: {
          if ("layout/chat_message_layout_0".equals(tag)) {
            return new ChatMessageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_message_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATMESSAGEOWNERITEMLAYOUT: {
          if ("layout/chat_message_owner_item_layout_0".equals(tag)) {
            return new ChatMessageOwnerItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_message_owner_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATMESSAGERECIPIENTITEMLAYOUT: {
          if ("layout/chat_message_recipient_item_layout_0".equals(tag)) {
            return new ChatMessageRecipientItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_message_recipient_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATROOMITEMLAYOUT: {
          if ("layout/chat_room_item_layout_0".equals(tag)) {
            return new ChatRoomItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_room_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATROOMSLAYOUT: {
          if ("layout/chat_rooms_layout_0".equals(tag)) {
            return new ChatRoomsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_rooms_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHOOSECOUNTRYLAYOUT: {
          if ("layout/choose_country_layout_0".equals(tag)) {
            return new ChooseCountryLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for choose_country_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTITEMLAYOUT: {
          if ("layout/contact_item_layout_0".equals(tag)) {
            return new ContactItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_item_layout is invalid. Received: " + tag);
        }
        // contact_layout and contact_item_layout are separate cases with distinct tags; because
        // equals compares the whole string, one tag never satisfies the other's check.
        case  LAYOUT_CONTACTLAYOUT: {
          if ("layout/contact_layout_0".equals(tag)) {
            return new ContactLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COUNTRYPHONELISTITEMLAYOUT: {
          if ("layout/country_phone_list_item_layout_0".equals(tag)) {
            return new CountryPhoneListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for country_phone_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCUMENTLAYOUT: {
          if ("layout/document_layout_0".equals(tag)) {
            return new DocumentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for document_layout is invalid. Received: " + tag);
        }
        // Each emoji fragment layout has its own case, tag and binding class; the tag check keeps
        // a view from one being bound as another.
        case  LAYOUT_EMOJIACTIVITYFRAGMENTLAYOUT: {
          if ("layout/emoji_activity_fragment_layout_0".equals(tag)) {
            return new EmojiActivityFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for emoji_activity_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EMOJIFLAGSFRAGMENTLAYOUT: {
          if ("layout/emoji_flags_fragment_layout_0".equals(tag)) {
            return new EmojiFlagsFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for emoji_flags_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EMOJIFOODFRAGMENTLAYOUT: {
          if ("layout/emoji_food_fragment_layout_0".equals(tag)) {
            return new EmojiFoodFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for emoji_food_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EMOJIGRIDITEMLAYOUT: {
          if ("layout/emoji_grid_item_layout_0".equals(tag)) {
            return new EmojiGridItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for emoji_grid_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EMOJINATUREFRAGMENTLAYOUT: {
          if ("layout/emoji_nature_fragment_layout_0".equals(tag)) {
            return new EmojiNatureFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for emoji_nature_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EMOJIOBJECTFRAGMENTLAYOUT: {
          if ("layout/emoji_object_fragment_layout_0".equals(tag)) {
            return new EmojiObjectFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for emoji_object_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EMOJISMILEFRAGMENTLAYOUT: {
          if ("layout/emoji_smile_fragment_layout_0".equals(tag)) {
            return new EmojiSmileFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for emoji_smile_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EMOJISYMBOLSFRAGMENTLAYOUT: {
          if ("layout/emoji_symbols_fragment_layout_0".equals(tag)) {
            return new EmojiSymbolsFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for emoji_symbols_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EMOJITRAVELFRAGMENTLAYOUT: {
          if ("layout/emoji_travel_fragment_layout_0".equals(tag)) {
            return new EmojiTravelFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for emoji_travel_fragment_layout is invalid. Received: " + tag);
        }
        // The file message item layouts follow the same pattern as the chat message ones: each
        // resource id resolves to its own binding class, and a view inflated from one cannot be
        // bound under another's id.
        case  LAYOUT_FILEMESSAGEGROUPITEMLAYOUT: {
          if ("layout/file_message_group_item_layout_0".equals(tag)) {
            return new FileMessageGroupItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for file_message_group_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FILEMESSAGEOWNERITEMLAYOUT: {
          if ("layout/file_message_owner_item_layout_0".equals(tag)) {
            return new FileMessageOwnerItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for file_message_owner_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FILEMESSAGERECIPIENTITEMLAYOUT: {
          if ("layout/file_message_recipient_item_layout_0".equals(tag)) {
            return new FileMessageRecipientItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for file_message_recipient_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GALLERYITEMLAYOUT: {
          if ("layout/gallery_item_layout_0".equals(tag)) {
            return new GalleryItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gallery_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GALLERYPREVIEWLAYOUT: {
          if ("layout/gallery_preview_layout_0".equals(tag)) {
            return new GalleryPreviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gallery_preview_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GRIDITEMLAYOUT: {
          if ("layout/grid_item_layout_0".equals(tag)) {
            return new GridItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPSFRAGMENTLAYOUT: {
          if ("layout/groups_fragment_layout_0".equals(tag)) {
            return new GroupsFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for groups_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGESFRAGMENTLAYOUT: {
          if ("layout/messages_fragment_layout_0".equals(tag)) {
            return new MessagesFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for messages_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SECONDSCHOOSERDIALOGLAYOUT: {
          if ("layout/seconds_chooser_dialog_layout_0".equals(tag)) {
            return new SecondsChooserDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for seconds_chooser_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SECRETFRAGMENTLAYOUT: {
          if ("layout/secret_fragment_layout_0".equals(tag)) {
            return new SecretFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for secret_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSACTIVESESSIONSLAYOUT: {
          if ("layout/settings_active_sessions_layout_0".equals(tag)) {
            return new SettingsActiveSessionsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_active_sessions_layout is invalid. Received: " + tag);
        }
        // settings_layout shares its leading word with eight other settings layouts; each is told
        // apart by its full resource id and its full tag string.
        case  LAYOUT_SETTINGSLAYOUT: {
          if ("layout/settings_layout_0".equals(tag)) {
            return new SettingsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSNOTIFICATIONSLAYOUT: {
          if ("layout/settings_notifications_layout_0".equals(tag)) {
            return new SettingsNotificationsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_notifications_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSSESSIONSITEMLAYOUT: {
          if ("layout/settings_sessions_item_layout_0".equals(tag)) {
            return new SettingsSessionsItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_sessions_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSSOUNDITEMLAYOUT: {
          if ("layout/settings_sound_item_layout_0".equals(tag)) {
            return new SettingsSoundItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_sound_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSSOUNDSLAYOUT: {
          if ("layout/settings_sounds_layout_0".equals(tag)) {
            return new SettingsSoundsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_sounds_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSUNIVERSALPASSWORDLAYOUT: {
          if ("layout/settings_universal_password_layout_0".equals(tag)) {
            return new SettingsUniversalPasswordLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_universal_password_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSUSERSETTINGSLAYOUT: {
          if ("layout/settings_user_settings_layout_0".equals(tag)) {
            return new SettingsUserSettingsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_user_settings_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSUSERSTATEITEMLAYOUT: {
          if ("layout/settings_user_state_item_layout_0".equals(tag)) {
            return new SettingsUserStateItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_user_state_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTTINGSUSERSTATELAYOUT: {
          // The expected tag repeats the resource name exactly, three t's included; this string,
          // the resource name and the key in InnerLayoutIdLookup must change together or the tag
          // check stops matching.
          if ("layout/setttings_user_state_layout_0".equals(tag)) {
            return new SetttingsUserStateLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setttings_user_state_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOLAYOUT: {
          if ("layout/video_layout_0".equals(tag)) {
            return new VideoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_layout is invalid. Received: " + tag);
        }
        // The callee and caller layouts differ by one word in their tags, and each builds its own
        // binding class.
        case  LAYOUT_VIDEONOTIFICATIONCALLEELAYOUT: {
          if ("layout/video_notification_callee_layout_0".equals(tag)) {
            return new VideoNotificationCalleeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_notification_callee_layout is invalid. Received: " + tag);
        }
        // Last case, key 48; a new layout would take key 49 and a case after this one.
        case  LAYOUT_VIDEONOTIFICATIONCALLERLAYOUT: {
          if ("layout/video_notification_caller_layout_0".equals(tag)) {
            return new VideoNotificationCallerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_notification_caller_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP; the null result tells the
    // caller this mapper has no binding for that id.
    return null;
  }

  /**
   * Variant for layouts supplied as several root views. A null or empty array returns null at
   * once, before any lookup. For a registered layout the first view's tag must be non-null or a
   * RuntimeException follows; there is no switch here, so every path that does not throw returns
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Index 0 is safe because the empty case has already returned; only views[0] is examined and
      // the other elements are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unregistered ids and for registered ones whose first view is tagged.
    return null;
  }

  /**
   * Turns a root-view tag back into its R.layout id, the reverse of the tag check in
   * getDataBinder. Example: "layout/video_layout_0" gives R.layout.video_layout, while a null tag
   * or a string with no entry, such as one without the "_0" suffix, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here also means a null tag never causes InnerLayoutIdLookup to be loaded.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys initializes that nested class and fills its
    // map; later calls reuse the same map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds boxed Integers, so a miss comes back as null and is turned into 0 here;
    // returning the null directly would throw a NullPointerException on unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding property by its numeric id, as listed in InnerBrLookup. Id 0 gives "_all" and
   * 38 gives "name"; an id outside 0 to 76 has no entry and yields null, since SparseArray.get
   * returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup; no null check is made, so a miss is passed straight back
    // to the caller as null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on: exactly one, the base adapters mapper from the data
   * binding library. Each call creates a new list and a new mapper instance, so callers may keep
   * or change the list they receive without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding-property names by id. As a static nested class, its table is built on the
   * first read of sKeys, which only convertBrIdToString performs, and not when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys run 0 to 76, which is 77 entries; the 78 passed in is only a starting capacity.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(78);

    static {
      // Key 0 maps to "_all"; keys 1 to 76 each carry one property name, with no gaps and no name
      // repeated.
      sKeys.put(0, "_all");
      sKeys.put(1, "date");
      sKeys.put(2, "country");
      sKeys.put(3, "milliseconds");
      sKeys.put(4, "fileName");
      sKeys.put(5, "myUsername");
      sKeys.put(6, "messageUniversal");
      sKeys.put(7, "prefix");
      sKeys.put(8, "bcVibrate");
      sKeys.put(9, "moreThanOneFile");
      sKeys.put(10, "fileCount");
      sKeys.put(11, "callType");
      sKeys.put(12, "scVibrate");
      sKeys.put(13, "ban");
      sKeys.put(14, "postponeIcon");
      sKeys.put(15, "path");
      sKeys.put(16, "password");
      sKeys.put(17, "datetime");
      sKeys.put(18, "seenIcon");
      sKeys.put(19, "draft");
      sKeys.put(20, "basicChat");
      sKeys.put(21, "countrySelected");
      sKeys.put(22, "checked");
      sKeys.put(23, "model");
      sKeys.put(24, "state");
      sKeys.put(25, "selected");
      sKeys.put(26, "gcEnabled");
      sKeys.put(27, "photoFile");
      sKeys.put(28, "image");
      sKeys.put(29, "avatarUrl");
      sKeys.put(30, "ipAddress");
      sKeys.put(31, "passwordRep");
      sKeys.put(32, "groupName");
      sKeys.put(33, "lastSeen");
      sKeys.put(34, "phoneNumber");
      sKeys.put(35, "expirationTime");
      sKeys.put(36, "destruct");
      sKeys.put(37, "letter");
      sKeys.put(38, "name");
      sKeys.put(39, "gcAlert");
      sKeys.put(40, "expiration");
      sKeys.put(41, "device");
      sKeys.put(42, "secured");
      sKeys.put(43, "postpone");
      sKeys.put(44, "errorIcon");
      sKeys.put(45, "transfered");
      sKeys.put(46, "bcAlert");
      sKeys.put(47, "code");
      sKeys.put(48, "audioFile");
      sKeys.put(49, "creatingUniversal");
      sKeys.put(50, "hidden");
      sKeys.put(51, "icon");
      sKeys.put(52, "scEnabled");
      sKeys.put(53, "title");
      sKeys.put(54, "bcEnabled");
      sKeys.put(55, "scAlert");
      sKeys.put(56, "local");
      sKeys.put(57, "gcVibrate");
      sKeys.put(58, "listEmpty");
      sKeys.put(59, "deliveredIcon");
      sKeys.put(60, "voiceMessageFile");
      sKeys.put(61, "groupChat");
      sKeys.put(62, "profilePic");
      sKeys.put(63, "roomUniversal");
      sKeys.put(64, "filePath");
      sKeys.put(65, "message");
      sKeys.put(66, "secureChat");
      sKeys.put(67, "readed");
      sKeys.put(68, "myAvatarUrl");
      sKeys.put(69, "sendingIcon");
      sKeys.put(70, "secureMessage");
      sKeys.put(71, "progress");
      sKeys.put(72, "online");
      sKeys.put(73, "location");
      sKeys.put(74, "videoFile");
      sKeys.put(75, "privateRoom");
      // Last entry, key 76; convertBrIdToString returns null for 77 and above.
      sKeys.put(76, "username");
    }
  }

  /**
   * Maps each root-view tag string to its R.layout id for getLayoutId. Like InnerBrLookup, it is
   * filled on first use of sKeys, and each tag here must equal, character for character, the
   * string that the matching case in getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * One entry per layout, 48 in all, each key formed as "layout/" plus the resource name plus
     * "_0".
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(48);

    static {
      // Order has no effect on HashMap lookups; it follows the order of the LAYOUT_ constants and
      // the switch cases, so a missing or extra entry shows up by position.
      sKeys.put("layout/add_member_layout_0", R.layout.add_member_layout);
      sKeys.put("layout/add_new_chat_item_layout_0", R.layout.add_new_chat_item_layout);
      sKeys.put("layout/add_new_chat_layout_0", R.layout.add_new_chat_layout);
      sKeys.put("layout/add_phone_layout_0", R.layout.add_phone_layout);
      sKeys.put("layout/call_layout_0", R.layout.call_layout);
      sKeys.put("layout/chat_message_group_item_layout_0", R.layout.chat_message_group_item_layout);
      sKeys.put("layout/chat_message_layout_0", R.layout.chat_message_layout);
      sKeys.put("layout/chat_message_owner_item_layout_0", R.layout.chat_message_owner_item_layout);
      sKeys.put("layout/chat_message_recipient_item_layout_0", R.layout.chat_message_recipient_item_layout);
      sKeys.put("layout/chat_room_item_layout_0", R.layout.chat_room_item_layout);
      sKeys.put("layout/chat_rooms_layout_0", R.layout.chat_rooms_layout);
      sKeys.put("layout/choose_country_layout_0", R.layout.choose_country_layout);
      sKeys.put("layout/contact_item_layout_0", R.layout.contact_item_layout);
      sKeys.put("layout/contact_layout_0", R.layout.contact_layout);
      sKeys.put("layout/country_phone_list_item_layout_0", R.layout.country_phone_list_item_layout);
      sKeys.put("layout/document_layout_0", R.layout.document_layout);
      sKeys.put("layout/emoji_activity_fragment_layout_0", R.layout.emoji_activity_fragment_layout);
      sKeys.put("layout/emoji_flags_fragment_layout_0", R.layout.emoji_flags_fragment_layout);
      sKeys.put("layout/emoji_food_fragment_layout_0", R.layout.emoji_food_fragment_layout);
      sKeys.put("layout/emoji_grid_item_layout_0", R.layout.emoji_grid_item_layout);
      sKeys.put("layout/emoji_nature_fragment_layout_0", R.layout.emoji_nature_fragment_layout);
      sKeys.put("layout/emoji_object_fragment_layout_0", R.layout.emoji_object_fragment_layout);
      sKeys.put("layout/emoji_smile_fragment_layout_0", R.layout.emoji_smile_fragment_layout);
      sKeys.put("layout/emoji_symbols_fragment_layout_0", R.layout.emoji_symbols_fragment_layout);
      sKeys.put("layout/emoji_travel_fragment_layout_0", R.layout.emoji_travel_fragment_layout);
      sKeys.put("layout/file_message_group_item_layout_0", R.layout.file_message_group_item_layout);
      sKeys.put("layout/file_message_owner_item_layout_0", R.layout.file_message_owner_item_layout);
      sKeys.put("layout/file_message_recipient_item_layout_0", R.layout.file_message_recipient_item_layout);
      sKeys.put("layout/gallery_item_layout_0", R.layout.gallery_item_layout);
      sKeys.put("layout/gallery_preview_layout_0", R.layout.gallery_preview_layout);
      sKeys.put("layout/grid_item_layout_0", R.layout.grid_item_layout);
      sKeys.put("layout/groups_fragment_layout_0", R.layout.groups_fragment_layout);
      sKeys.put("layout/messages_fragment_layout_0", R.layout.messages_fragment_layout);
      sKeys.put("layout/seconds_chooser_dialog_layout_0", R.layout.seconds_chooser_dialog_layout);
      sKeys.put("layout/secret_fragment_layout_0", R.layout.secret_fragment_layout);
      sKeys.put("layout/settings_active_sessions_layout_0", R.layout.settings_active_sessions_layout);
      sKeys.put("layout/settings_layout_0", R.layout.settings_layout);
      sKeys.put("layout/settings_notifications_layout_0", R.layout.settings_notifications_layout);
      sKeys.put("layout/settings_sessions_item_layout_0", R.layout.settings_sessions_item_layout);
      sKeys.put("layout/settings_sound_item_layout_0", R.layout.settings_sound_item_layout);
      sKeys.put("layout/settings_sounds_layout_0", R.layout.settings_sounds_layout);
      sKeys.put("layout/settings_universal_password_layout_0", R.layout.settings_universal_password_layout);
      sKeys.put("layout/settings_user_settings_layout_0", R.layout.settings_user_settings_layout);
      sKeys.put("layout/settings_user_state_item_layout_0", R.layout.settings_user_state_item_layout);
      sKeys.put("layout/setttings_user_state_layout_0", R.layout.setttings_user_state_layout);
      sKeys.put("layout/video_layout_0", R.layout.video_layout);
      sKeys.put("layout/video_notification_callee_layout_0", R.layout.video_notification_callee_layout);
      // Last of the 48 tags; a tag accepted by getDataBinder but not entered here would make
      // getLayoutId return 0 for it.
      sKeys.put("layout/video_notification_caller_layout_0", R.layout.video_notification_caller_layout);
    }
  }
}
