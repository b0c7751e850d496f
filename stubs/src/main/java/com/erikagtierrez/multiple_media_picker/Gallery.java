package com.erikagtierrez.multiple_media_picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Stands in for the media picker activity of the multiple_media_picker library, which is not
 * served here. It takes the same extras ("title"; "mode": 1 photos and videos, 2 photos, 3 videos;
 * optional "maxSelection"), lists the matching files of the shared picture, camera and movie
 * folders with check boxes, and on "Done" returns the checked files' absolute paths as the
 * "result" string list.
 */
public class Gallery extends Activity {

    private static final String[] PHOTOS = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"};
    private static final String[] VIDEOS = {".mp4", ".3gp", ".mkv", ".webm", ".mov"};

    private final ArrayList<String> mPaths = new ArrayList<>();
    private ListView mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        int mode = getIntent().getIntExtra("mode", 1);
        int maxSelection = getIntent().getIntExtra("maxSelection", Integer.MAX_VALUE);
        for (String folder : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM, Environment.DIRECTORY_MOVIES}) {
            collect(Environment.getExternalStoragePublicDirectory(folder), mode);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        mList = new ListView(this);
        mList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, mPaths));
        mList.setOnItemClickListener((parent, view, position, id) -> {
            if (mList.getCheckedItemCount() > maxSelection) {
                mList.setItemChecked(position, false);
            }
        });
        root.addView(done);
        root.addView(mList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);

        done.setOnClickListener(v -> {
            ArrayList<String> result = new ArrayList<>();
            for (int i = 0; i < mPaths.size(); i++) {
                if (mList.isItemChecked(i)) {
                    result.add(mPaths.get(i));
                }
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", result));
            finish();
        });
    }

    private void collect(File dir, int mode) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, mode);
            } else if ((mode != 3 && endsWith(file, PHOTOS)) || (mode != 2 && endsWith(file, VIDEOS))) {
                mPaths.add(file.getAbsolutePath());
            }
        }
    }

    private static boolean endsWith(File file, String[] extensions) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
