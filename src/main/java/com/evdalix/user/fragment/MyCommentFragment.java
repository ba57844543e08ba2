/*
 * Reads the signed-in user's id from shared preferences, asks the server once for the comments
 * addressed to that user, and fills the list when the view is created. The follower flag is sent
 * unchanged with that single request, and no paging or refresh is wired here.
 */
package com.evdalix.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evdalix.common.base.BaseFragment;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.user.R;
import com.evdalix.user.UserApiService;
import com.evdalix.user.adapter.MyCommmentAdapter;
import com.evdalix.utils.SharedPreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Shows the comments made to the signed-in user as one unpaged list, from members the user
 * follows or from the others, as the "follower" argument says.
 */
public class MyCommentFragment extends BaseFragment {
    private RecyclerView recyclerView;
    /**
     * Stays false when there are no arguments or the key is absent.
     */
    private boolean follower = false;
    private MyCommmentAdapter adapter;

    public MyCommentFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            follower = getArguments().getBoolean("follower", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_only_list, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyCommmentAdapter(new ArrayList<>(), 0);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getCommentData();
    }

    private void getCommentData() {
        // A missing or empty stored id is sent as -1. A non-numeric one makes parseInt throw here,
        // before any request is made.
        String userId = SharedPreferenceUtils.getUserId(getActivity());
        int id = -1;
        if (!TextUtils.isEmpty(userId)) {
            id = Integer.parseInt(userId);
        }
        // Fetches on the IO scheduler, unwraps the response to its content list and replaces the
        // adapter data on the main thread.
        RetroAdapter.createService(UserApiService.class)
                .commentToMe(id, follower)
                .subscribeOn(Schedulers.io())
                .map(ModelBase::getData)
                .map(dataModel -> dataModel.getContent())
                .filter(list -> list != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> adapter.setNewData(list), throwable -> {
                    // On failure, a blank view replaces the loading placeholder and the error
                    // message appears as a toast. The RecyclerView's context is used for both.
                    throwable.printStackTrace();
                    adapter.setEmptyView(new View(recyclerView.getContext()));
                    Toast.makeText(recyclerView.getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                });

        // Set right after subscribing, so the loading layout shows while the list is empty, until
        // the response or the error replaces it.
        if (adapter.getData().size() == 0) {
            View emptyView = getLayoutInflater().inflate(R.layout.item_loading_view, (ViewGroup) recyclerView.getParent(), false);
            adapter.setEmptyView(emptyView);
        }
    }
}
