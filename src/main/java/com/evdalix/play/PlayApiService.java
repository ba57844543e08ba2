/*
 * Declares Retrofit endpoints for comments, songs, listening history, praise, votes, reproduced
 * songs, uploads and file download. Each call returns an RxJava Observable that makes the request
 * when subscribed, with replies wrapped in ModelBase and list pages in DataModel.
 */
package com.evdalix.play;

import com.evdalix.common.model.DataModel;
import com.evdalix.common.model.HistoryInfo;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.PraiseInfo;
import com.evdalix.common.model.PublishInfo;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.VoteInfo;
import com.evdalix.play.model.CommentBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface PlayApiService {
    /**
     * List endpoints take size and page as query parameters, while type and status are passed
     * through as free strings.
     */
    @GET("comment")
    Observable<ModelBase<DataModel<List<CommentBean>>>> getComments(@Query("type") String type, @Query("songId") int songId, @Query("size") int size, @Query("page") int page);

    @GET("userComment")
    Observable<ModelBase<DataModel<List<CommentBean>>>> getUserComments(@Query("songId") int songId);

    @POST("comment")
    Observable<ModelBase> addComment(@Body CommentBean data);

    @GET("song/{id}")
    Observable<ModelBase<SongInfo>> getSongInfo(@Path("id") int id);

    @GET("song")
    Observable<ModelBase<DataModel<List<SongInfo>>>> getSongs(@Query("size") int size, @Query("page") int page);

    @GET("history")
    Observable<ModelBase<DataModel<List<HistoryInfo>>>> getHistory(@Query("type") String type, @Query("memberId") int memberId, @Query("size") int size, @Query("page") int page);

    @POST("praise")
    Observable<ModelBase> addPraise(@Body PraiseInfo data);

    /**
     * The type path segment picks the member vote route, and the VoteInfo is sent as the request
     * body.
     */
    @POST("member/{type}/vote")
    Observable<ModelBase> addVote(@Body VoteInfo data, @Path("type") String type);

    @GET("songReproduce")
    Observable<ModelBase<DataModel<List<SongInfo>>>> getSongReproduce(@Query("status") String status, @Query("singerId") int singerId, @Query("size") int size, @Query("page") int page);

    @POST("songReproduce")
    Observable<ModelBase> addSongReproduce(@Body PublishInfo data);

    @DELETE("songReproduce/{id}")
    Observable<ModelBase<String>> deleteSongReproduce(@Path("id") int id);

    @DELETE("history/{id}")
    Observable<ModelBase<String>> deleteHistory(@Path("id") int id);

    /**
     * Sends a single multipart part, so the caller builds the MultipartBody.Part with its form
     * name and file body.
     */
    @Multipart
    @POST("file/upload")
    Observable<ModelBase> upload(@Part MultipartBody.Part part);

    @Streaming
    @GET//参数值就是网址的URL
    Observable<ResponseBody> loadFile(@Url String url);

    @GET("songReproduce/compareScore/{score}")
    Observable<ModelBase<String>> getCompareScore(@Path("score") int score);
}
