package elnoza.wahda.view.fragments;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import elnoza.wahda.BR;
import elnoza.wahda.view.models.chat.ChatMessageViewModel;

/**
 * One page of the emoji board. Its layout's grid is filled by a fresh ChatMessageViewModel; a tap
 * on an emoji reaches the chat through the smile broadcast.
 */
public class EmojiFragment extends Fragment {

    private static final String LAYOUT_ID = "layoutId";

    public static EmojiFragment newInstance(int layoutId) {
        EmojiFragment fragment = new EmojiFragment();
        Bundle args = new Bundle();
        args.putInt(LAYOUT_ID, layoutId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getArguments().getInt(LAYOUT_ID);
        ChatMessageViewModel model = new ChatMessageViewModel(layoutId);
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, container, false, model);
        binding.setVariable(BR.model, model);
        return binding.getRoot();
    }
}
