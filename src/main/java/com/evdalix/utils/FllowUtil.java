/*
 * Builds follow, unfollow and vote requests through the API service from RetroAdapter and hands
 * them back as Observables for the caller to subscribe to. Each raw ModelBase observable passes
 * through typed so callers see ModelBase<Object>.
 */
package com.evdalix.utils;

import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.VoteInfo;
import com.evdalix.common.model.request.FollowParams;
import com.evdalix.common.net.RetroAdapter;
import com.evdalix.common.net.RetroApiService;
import com.evdalix.core.ApplicationContextHolder;

import io.reactivex.Observable;

/**
 * Follow, unfollow and vote, shared by the lists that offer them.
 */
public class FllowUtil {

    public static Observable<ModelBase<Object>> followUser(int followerId, int starId) {
        FollowParams params = new FollowParams();
        params.setFollowerId(followerId);
        params.setStarId(starId);
        return typed(RetroAdapter.createService(RetroApiService.class).followUser(params));
    }

    public static Observable<ModelBase<Object>> unFollowUser(int followerId, int starId) {
        return typed(RetroAdapter.createService(RetroApiService.class).unfollowUser(followerId, starId));
    }

    /**
     * A vote of the logged-in user for a song of the given type.
     */
    public static Observable<ModelBase<Object>> sendVote(String type, int songId) {
        VoteInfo vote = new VoteInfo();
        // parseInt throws NumberFormatException unless a numeric user id is stored, so call this
        // only while logged in.
        vote.setMemberId(Integer.parseInt(SharedPreferenceUtils.getUserId(ApplicationContextHolder.getContext())));
        vote.setSongId(songId);
        return typed(RetroAdapter.createService(RetroApiService.class).sendVote(type, vote));
    }

    @SuppressWarnings("unchecked")
    private static Observable<ModelBase<Object>> typed(Observable<ModelBase> observable) {
        // Casting through the wildcard lets the raw observable be viewed as the parameterized one;
        // nothing is converted, so items stay raw ModelBase at runtime.
        return (Observable<ModelBase<Object>>) (Observable<?>) observable;
    }
}
