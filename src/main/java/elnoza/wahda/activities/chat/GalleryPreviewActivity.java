/*
 * Shows full-screen previews of local media files for one chat room. onCreate parses the room id
 * and a JSON array of paths from the intent and loads the room into a ChatMessageViewModel. It
 * then takes the toolbar title and subtitle from that model and adds one ImageView per existing
 * file to the bound gallery container. Any toolbar item returns to that room's chat.
 */
package elnoza.wahda.activities.chat;

import android.databinding.ViewDataBinding;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;

import elnoza.wahda.R;
import elnoza.wahda.activities.AbstractCompatActivity;
import elnoza.wahda.databinding.GalleryPreviewLayoutBinding;
import elnoza.wahda.utils.Animations;
import elnoza.wahda.view.models.AbstractViewModel;
import elnoza.wahda.view.models.chat.ChatMessageViewModel;

public class GalleryPreviewActivity extends AbstractCompatActivity {

    private GalleryPreviewLayoutBinding mBinder;
    private Long mRoomId;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Gson gson = new Gson();
        // The id arrives as a string. The default "-1" gives -1 when it is absent, and non-numeric
        // text throws NumberFormatException.
        mRoomId = Long.parseLong(getIntent().getExtras().getString("roomId", "-1"));
        ((ChatMessageViewModel) mModel).fetchRoom(mRoomId);

        // Gson decodes a JSON array of path strings. The "[]" default yields an empty array, so
        // nothing is previewed.
        String[] mediaList = gson.fromJson(getIntent().getExtras().getString("paths", "[]"), String[].class);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Read after fetchRoom so the title and last-seen text come from the loaded room.
        getSupportActionBar().setTitle(((ChatMessageViewModel)mModel).getTitle());
        getSupportActionBar().setSubtitle(((ChatMessageViewModel) mModel).getLastSeen());


        addFilesToPreview(mediaList);
    }

    @Override
    public AbstractViewModel getModel() {
        return new ChatMessageViewModel(getLayoutId());
    }

    @Override
    public String getToolbarTitle() {
        return ((ChatMessageViewModel)mModel).getTitle();
    }

    @Override
    public String getToolbarSubtitle() {
        return ((ChatMessageViewModel)mModel).getLastSeen();
    }

    @Override
    public int getLayoutId() {
        return R.layout.gallery_preview_layout;
    }

    @Override
    public void setDataBinder(ViewDataBinding binder) {
        this.mBinder = (GalleryPreviewLayoutBinding) binder;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item, including the home arrow, opens ChatActivity for the same room with
        // ChatRoomsActivity named as its parent.
        Animations.showSubActivity(ChatActivity.class, ChatRoomsActivity.class, new HashMap<String, Long>() {{
            put("roomId", mRoomId);
        }});
        return true;
    }

    /**
     * Needs mBinder set by setDataBinder first. Paths whose file does not exist are skipped
     * without notice.
     */
    public void addFilesToPreview(String... mediaList){
        for (String media : mediaList) {
            File mediaFile = new File(media);
            if(mediaFile.exists()) {
                ImageView mediaView = new ImageView(this);
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);

                // Each image is sized to the whole display, for example 1080 by 1920 on such a
                // screen, and CENTER_INSIDE scales it down to fit without cropping.
                mediaView.setLayoutParams(new ViewGroup.LayoutParams(size.x, size.y));
                mediaView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                mediaView.setImageURI(Uri.fromFile(mediaFile));

                mBinder.galleryPreview.addView(mediaView);
            }
        }
    }
}
