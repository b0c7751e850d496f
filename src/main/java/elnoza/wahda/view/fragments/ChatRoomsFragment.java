package elnoza.wahda.view.fragments;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import elnoza.wahda.BR;
import elnoza.wahda.view.models.chat.ChatRoomsViewModel;

/**
 * One page of the chat rooms pager: messages, secret or groups. The page's layout id comes in the
 * arguments under "layoutId"; the layout binds a ChatRoomsViewModel.
 */
public class ChatRoomsFragment extends Fragment {

    public static ChatRoomsFragment newInstance(int layoutId) {
        ChatRoomsFragment fragment = new ChatRoomsFragment();
        Bundle args = new Bundle();
        args.putInt("layoutId", layoutId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getArguments().getInt("layoutId");
        ChatRoomsViewModel model = new ChatRoomsViewModel(layoutId);
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, container, false, model);
        binding.setVariable(BR.model, model);
        return binding.getRoot();
    }
}
