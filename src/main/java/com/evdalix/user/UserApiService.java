/*
 * Declares the user-profile HTTP endpoints as a Retrofit interface. Each method maps to a GET or
 * POST, with ids placed in the path and paging, filters and values in the query string. Calls
 * return RxJava Observables, and most responses are wrapped in ModelBase, often around a DataModel
 * that holds a List page. Callers get an implementation from RetroAdapter.createService and choose
 * the threads themselves, as BindPhoneActivity does.
 */
package com.evdalix.user;

import com.evdalix.common.model.Collect;
import com.evdalix.common.model.CommentBean;
import com.evdalix.common.model.DataModel;
import com.evdalix.common.model.FollowInfo;
import com.evdalix.common.model.MemberInfo;
import com.evdalix.common.model.Message;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.User;
import com.evdalix.common.model.UserInfo;
import com.evdalix.common.model.Vist;
import com.evdalix.common.model.VoteInfo;
import com.evdalix.common.model.request.FollowParams;
import com.evdalix.user.entity.History;
import com.evdalix.user.entity.VoteCount;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserApiService {
    @GET("/vist")
    Observable<ModelBase<DataModel<List<Vist>>>> vistHistory(@Query("masterId")int masterId, @Query("page")int page);
    @GET("/songReproduce")
    Observable<ModelBase<DataModel<List<SongInfo>>>> getWorksStatus(@Query("status")String status, @Query("singerId")int singerId, @Query("page")int page);
    /**
     * The singerId argument is sent as the collectorId query parameter.
     */
    @GET("/collect")
    Observable<ModelBase<DataModel<List<Collect>>>> getCollect(@Query("collectorId")int singerId,@Query("type")String type,@Query("page")int page);
    /**
     * Unlike its neighbours, this response is a DataModel with no ModelBase wrapper, so callers
     * read the page directly.
     */
    @GET("/song/of/{singerId}")
    Observable<DataModel<List<SongInfo>>> getMySongs(@Path("singerId")int singerId, @Query("page")int page);
    @GET("/member/me/{id}")
    Observable<ModelBase<UserInfo>> getMe(@Path("id")int id);
    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL's path
     * rather than from the host root, as the other endpoints do.
     */
    @GET("member/memberInfo/{id}")
    Observable<ModelBase<MemberInfo>> getMemberInfo(@Path("id")int id);
    @GET("/fan/{id}/fans")
    Observable<ModelBase<DataModel<List<FollowInfo>>>> getMyFans(@Path("id")int id,@Query("page")int page);
    @GET("/fan/{id}/start")
    Observable<ModelBase<DataModel<List<FollowInfo>>>> getMyStar(@Path("id")int id,@Query("page")int page);
    @GET("/member/{id}")
    Observable<ModelBase<User>> getUserById(@Path("id")int id);
    /**
     * The whole User object is sent as the request body.
     */
    @POST("/member")
    Observable<ModelBase> updateUser(@Body User user);
    /**
     * Adding a song to a list is done with a GET, and both ids go into the path.
     */
    @GET("/sheet/add/{songId}/to/{id}")
    Observable<ModelBase> addSongToList(@Path("songId")int songId,@Path("id")int id);
    @GET("/songReproduce/resetStatus/{id}")
    Observable<ModelBase> resetStatus(@Path("id")int id);
    @GET("/fan/{followerId}/hasfollowed/{starId}")
    Observable<ModelBase<Boolean>> isFollow(@Path("followerId")int followerId,@Path("starId")int starId);
    /**
     * The boolean is written into the path as the text true or false.
     */
    @GET("/comment/commentMe/{memberId}/{follower}")
    Observable<ModelBase<DataModel<List<CommentBean>>>> commentToMe(@Path("memberId") int memberId, @Path("follower") boolean flag);
    @GET("/history")
    Observable<ModelBase<DataModel<List<History>>>> getPlayHistory(@Query("memberId")int memberId,@Query("type")String type,@Query("size")int size,@Query("page")int page,@Query("sort")String sort);
    @POST("/fan")
    Observable<ModelBase<Object>> followUser(@Body FollowParams param);
    /**
     * Sends the file as a single multipart part; the response data is a String.
     */
    @POST("/file/upload")
    @Multipart
    Observable<ModelBase<String>> upLoadFile(@Part MultipartBody.Part file);
    @GET("/member/current")
    Observable<ModelBase> getMyInfo(@Query("id") int memberId);
    @GET("/notice")
    Observable<ModelBase<DataModel<List<Message>>>> getMyMessage(@Query("page") int page);
    @GET("/song")
    Observable<ModelBase<DataModel<List<SongInfo>>>> recommendeds(@Query("type") String type,@Query("weekRecommend")boolean flag);
    @GET("/songReproduce/publish/{id}")
    Observable<ModelBase> publish(@Path("id") int id);
    @GET("/comment")
    Observable<ModelBase<DataModel<List<CommentBean>>>> getMyComments(@Query("publisherId")int memberId,@Query("page")int page);
    /**
     * Returns a bare List rather than a paged DataModel, and takes no page parameter.
     */
    @GET("/member/{member}/voteCountByDay")
    Observable<ModelBase<List<VoteCount>>> voteCountByDay(@Path("member") int memberId);
    @GET("/member/{member}/myvote")
    Observable<ModelBase<DataModel<List<VoteInfo>>>> MyVote(@Path("member") int memberId, @Query("page") int page);
    @GET("/member/{member}/voteToMe")
    Observable<ModelBase<DataModel<List<VoteInfo>>>> voteToMe(@Path("member") int memberId, @Query("page") int page);
    /**
     * The phone number or openid goes in a single value query parameter. BindPhoneActivity reads
     * the Boolean data as whether the binding took effect.
     */
    @GET("/member/bind/phone")
    Observable<ModelBase<Boolean>> bindPhone(@Query("value") String phone);
    @GET("/member/bind/qq")
    Observable<ModelBase<Boolean>> bindQQ(@Query("value") String openid);
}
