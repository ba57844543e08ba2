/*
 * Declares the app's HTTP endpoints for Retrofit, each returning an RxJava2 Observable made by the
 * call adapter that RetroAdapter installs. Paths starting with / resolve against the host root and
 * drop any path in the base URL. Paths without a leading slash, such as sheet and comment, resolve
 * under the base URL's path, and a full URL in an annotation replaces the host. Retrofit
 * substitutes and encodes @Path and @Query arguments, the converter turns @Body objects into the
 * request body, and @Field values become a form body.
 */
package com.evdalix.common.net;

import com.evdalix.common.model.ActivityInfoModel;
import com.evdalix.common.model.ActivitySongInfo;
import com.evdalix.common.model.BannerInfo;
import com.evdalix.common.model.ColumnChannelListSongs;
import com.evdalix.common.model.ColumnChannelSongs;
import com.evdalix.common.model.CommentBean;
import com.evdalix.common.model.DataModel;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.PraiseInfo;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.SongSheetInfo;
import com.evdalix.common.model.SpecialCollect;
import com.evdalix.common.model.SpecialInfo;
import com.evdalix.common.model.VoteInfo;
import com.evdalix.common.model.request.FollowParams;
import com.evdalix.common.model.request.PWD;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetroApiService {
    //送审接口
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("/enroll")
    Observable<ModelBase> sentActivity(@Field("phone") String phone,@Field("activityId") String activityId);
    //签到接口
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/enroll")
    Observable<ModelBase> sentActivityCheckIn(@Body  ActivityInfoModel activityCheckInModel);

    //获取插入成活动内的歌
    @GET("sheet/add/{songIds}/to/{sheetId}")
    Observable<ModelBase<SongInfo>> addSongsToSheet(@Path("songIds") String songIds,@Path("sheetId") int sheetId);
    //detail
    @GET("/activity/activityTime/{activity}/{period}/ranking/")
    Observable<ModelBase<List<ActivitySongInfo>>> getActivitySortList(@Path("activity") String activity, @Path("period") String tag);
    //活动参加排行榜
    @GET("/activity/{activity}/{period}/ranking/")
    Observable<ModelBase<List<ActivitySongInfo>>> getActivityJoinSortList(@Path("activity") String activity, @Path("period") String tag);
    //Type: 1: 巡演， 2: 原创音乐节， 3: 中国原创音乐榜
    @GET("/song_region_statis/rank_byregion")
    Observable<ModelBase<List<SongInfo>>> getSongAreaList(@Query("page") int page, @Query("size") int size, @Query("type") String Type);
    //序列化参数获取音乐榜
    @GET("/songReproduce")
    Observable<ModelBase<DataModel<List<SongInfo>>>> getSongList(@Query("page") int page, @Query("size") int size, @Query("type") String type, @Query("sort") String sort, @Query("singerCity") String city);
    // 盟的音乐
    @GET("/song_play_statis/rank_byincrement")
    Observable<ModelBase<List<SongInfo>>> getRankByincrement(@Query("page") int page, @Query("size") int size);

    //取消点赞
    @GET("/praise/{memberId}/closepraised/{targetId}/of/{type}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ModelBase<SpecialInfo>> cancelPraise(@Path("memberId") String memberId,@Path("targetId") String targetId,@Path("type") String type);

    //取消收藏
    @GET("/collect/{memberId}/closecollect/{id}/of/TOPIC")
    Observable<ModelBase<SpecialInfo>> cancelSpecialCollect(@Path("memberId") String memberId,@Path("id") String id);

    /**
     * 獲取排行榜
     * @param type Type: 1: 巡演， 2: 原创音乐节， 3: 中国原创音乐榜
     * @param size
     * @param page
     * @param city
     * @return
     */
    @GET("/songReproduce/{type}/ranking")
    Observable<ModelBase<DataModel<List<SongInfo>>>> getSortList(@Path("type") String type,@Query("size") int size, @Query("page") int page, @Query("city") String city);

    /**
     * 获取歌曲排行榜主歌
     * @param songId
     * @param type Type: 1: 巡演， 2: 原创音乐节， 3: 中国原创音乐榜
     * @param size
     * @param page
     * @param city
     * @return
     */
    @GET("/songReproduce/{songId}/{type}/ranking")
    Observable<ModelBase<DataModel<List<SongInfo>>>> getSongSortList(@Path("songId") int songId,@Path("type") String type,@Query("size") int size, @Query("page") int page, @Query("city") String city);

    /**
     * 获取神曲列表
     * @param page
     * @param size
     * @param type
     * @return
     */
    @GET("/song")
    Observable<ModelBase<DataModel<List<SongInfo>>>> getNewSongList(@Query("page") int page, @Query("size") int size, @Query("type") String type);

    /**
     * 获取专辑列表
     * @param size
     * @param page
     * @return
     */
    @GET("/channel")
    Observable<ModelBase<DataModel<List<ColumnChannelSongs>>>> getChannelList(@Query("size") int size, @Query("page") int page);

    /**
     * 根据相应专辑获取歌曲列表
     * @param id
     * @param size
     * @param page
     * @return
     */
    @GET("/channelCategory/{id}")
    Observable<ModelBase<ColumnChannelListSongs>> getChannelCategoryListItem(@Path("id") int id, @Query("size") int size, @Query("page") int page);

    /**
     * 获取专辑分类列表
     * @param size
     * @param page
     * @return
     */
    @GET("/channelCategory")
    Observable<ModelBase<DataModel<List<ColumnChannelListSongs>>>> getChannelCategoryList(@Query("size") int size, @Query("page") int page);

    /**
     * 音乐专题列表
     * @param size
     * @param page
     * @return
     */
    @GET("/topic")
    Observable<ModelBase<DataModel<List<SpecialInfo>>>> getTopicList(@Query("size") int size,@Query("page") int page);

    /**
     * 获取banner
     * @param type  1:listen热门 2:find最新
     * @return
     */
    @GET("/banner")
    Observable<ModelBase<DataModel<List<BannerInfo>>>> getBanners(@Query("type") String type);
    /**
     * 音乐专题详情
     * @return
     */
    @GET("/topic/{memberid}/find/{id}")
    Observable<ModelBase<SpecialInfo>> getTopicDetail(@Path("memberid") String memberid,@Path("id") String id);
    /**
     * 根据城市获取天气
     * @param city
     * @return
     */
    @GET("https://www.sojson.com/open/api/weather/json.shtml")
    Observable<ModelBase> getWeather(@Query("city") String city);
    /**
     * 发送评论
     * @param commentInfo
     * @return
     */
    @POST("comment")
    Observable<ModelBase> addComment(@Body CommentBean commentInfo);

    /**
     * 给专辑点赞
     * @param praiseInfo
     * @return
     */
    @POST("/praise")
    Observable<ModelBase> addPraise(@Body PraiseInfo praiseInfo);

    /**
     * 获取专辑评论
     * @param page
     * @param size
     * @param topicId
     * @return
     */
    @GET("/comment?type=TOPIC")
    Observable<ModelBase<DataModel<List<CommentBean>>>> getSpecialComments(@Query("page") int page, @Query("size") int size, @Query("topicId") String topicId);

    /**
     * 发送收藏专辑
     * @param specialCollect
     * @return
     */
    @POST("/collect")
    Observable<ModelBase> sentSpecialCollect(@Body SpecialCollect specialCollect);
    /**
     * A relative path, so it resolves under the base URL's path rather than the host root, like
     * the sheet/add route and comment; builderId is sent as a query parameter together with the
     * common GET parameters.
     */
    @GET("sheet")
    Observable<ModelBase<DataModel<List<SongSheetInfo>>>> getSheet(@Query("builderId") int builderId);

    /**
     * type fills the path segment and the converter serializes the VoteInfo body; as a JSON body
     * it gets no common parameters. Below, unfollowUser binds fid and toId to followerId and
     * starId, pwdset sends a PWD body whose only field is pwd, and getWeather's full URL replaces
     * the host, so the base URL is not used for it.
     */
    @POST("/member/{type}/vote")
    Observable<ModelBase> sendVote(@Path("type") String type,@Body VoteInfo vote);

    /**
     * 获取验证码
     * @param mobile
     * @return
     */
    @GET("/member/sms")
    Observable<ModelBase> sendSms(@Query("mobile") String mobile);
    /**
     * 验证验证码
     * @param mobile
     * @param smscode
     * @return
     */
    @GET("/member/validate/sms")
    Observable<ModelBase> checkSms(@Query("mobile") String mobile,@Query("smscode") String smscode);
    /**
     * 加关注
     * @param followParams
     * @return
     */
    @POST("/fan")
    Observable<ModelBase> followUser(@Body FollowParams followParams);
    /**
     * 取关关注
     * @param fid
     * @param toId
     * @return
     */
    @GET("/fan/{followerId}/closefollowed/{starId}")
    Observable<ModelBase> unfollowUser(@Path("followerId") int fid,@Path("starId") int toId);
    /**
     * 添加密码
     * @param id
     * @param pwd
     * @return
     */
    @POST("/member/{id}/pwdset")
    Observable<ModelBase<Boolean>> pwdset(@Path("id") String id,@Body PWD pwd);
    /**
     * 获取活动
     * @return
     */
    @GET("/activity/{id}")
    Observable<ModelBase<ActivityInfoModel>> getActivity(@Path("id") String id);
}
