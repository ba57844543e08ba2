/*
 * Declares Retrofit endpoints used around a playing song: member and song lookup, history,
 * collecting, following and complaints, each returned as an RxJava Observable.
 */
package com.evdalix.play;

import com.evdalix.common.model.Collect;
import com.evdalix.common.model.ComplainInfo;
import com.evdalix.common.model.FanInfo;
import com.evdalix.common.model.HistoryInfo;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.User;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface PlayingApiService {
    @GET("member/{id}")
    Observable<ModelBase<User>> getMemberInfo(@Path("id") int id);

    @GET("song/{id}")
    Observable<ModelBase<SongInfo>> getSongInfo(@Path("id") int id);

    @POST("history")
    Observable<ModelBase> addHistory(@Body HistoryInfo data);

    @POST("collect")
    Observable<ModelBase> addCollect(@Body Collect data);

    @POST("fan")
    Observable<ModelBase> addFan(@Body FanInfo data);

    @POST("complain")
    Observable<ModelBase> complain(@Body ComplainInfo data);

    /**
     * Unfollowing uses GET with both ids in the path rather than DELETE or a request body.
     */
    @GET("fan/{followerId}/closefollowed/{starId}")
    Observable<ModelBase> removeFan(@Path("followerId") int followerId, @Path("starId") int starId);

    /**
     * The target type is fixed to SONG in the path, so this only removes song collections.
     */
    @GET("collect/{collectorId}/closecollect/{targetId}/of/SONG")
    Observable<ModelBase> removeCollect(@Path("collectorId") int collectorId, @Path("targetId") int targetId);

    /**
     * Same streaming full-URL download as PlayApiService.loadFile; the caller must consume and
     * close the body.
     */
    @Streaming
    @GET//参数值就是网址的URL
    Observable<ResponseBody> loadFile(@Url String url);
}
