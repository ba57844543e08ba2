/*
 * Retrofit interface for the home module's server calls: login and SMS, song sheets, songs,
 * banners, search, hot keys, notices, and following users. Each method returns an RxJava
 * Observable that sends its request when subscribed. Paged lists take size and page as query
 * parameters. Every path starts with "/", which Retrofit resolves from the base URL's host and
 * drops any path the base URL has.
 */
package com.evdalix.rsktv.home;

import com.evdalix.common.model.BannerInfo;
import com.evdalix.common.model.DataModel;
import com.evdalix.common.model.HotKey;
import com.evdalix.common.model.ModelBase;
import com.evdalix.common.model.PushInfo;
import com.evdalix.common.model.QQUserInfo;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.SongSheetInfo;
import com.evdalix.common.model.User;
import com.evdalix.common.model.UserInfo;
import com.evdalix.common.model.request.FollowParams;
import com.evdalix.rsktv.home.entity.SearchInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The four login calls wrap the body in Response, which exposes the HTTP status and headers as
 * well as the ModelBase body. The other calls deliver only the body.
 */
public interface HomeApiService {

    /**
     * 登录返回用户信息
     *
     * @param account
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("/member/login")
    Observable<Response<ModelBase<User>>> login(@Field("account") String account, @Field("password") String password);

    @FormUrlEncoded
    @POST("/member/login4sms")
    Observable<Response<ModelBase<User>>> loginSms(@Field("mobile") String mobile, @Field("smsCode") String smsCode);

    /**
     * Sends the WeChat openid and access token as form fields and returns the matching user.
     */
    @FormUrlEncoded
    @POST("/member/login4wechat")
    Observable<Response<ModelBase<User>>> login4wechat(@Field("openid") String openid, @Field("accessToken") String accessToken);

    /**
     * Sends the QQUserInfo object as the request body through the Retrofit converter in use, not
     * as form fields.
     */
    @POST("/member/login4qq")
    Observable<Response<ModelBase<User>>> login4qq(@Body QQUserInfo qqUserInfo);

    /**
     * 根据手机号找回密码
     *
     * @param phone 手机号
     * @return
     */
    @GET("/member/fetchpwd")
    Observable<ModelBase<Boolean>> findAccountByMobile(@Query("phone") String phone);

    /**
     * 绑定手机号
     *
     * @param mobile
     * @return
     */
    @GET("/member/bind/phone")
    Observable<ModelBase> bindPhone(@Query("value") String mobile);


    /**
     * 触发发送短信验证码
     *
     * @param mobile 电话号码
     * @return 发送状态
     */
    @GET("/member/sms")
    Observable<ModelBase> sendSms(@Query("mobile") String mobile);

    /**
     * 添加歌单
     *
     * @param sheetInfo 歌单
     * @return
     */
    @POST("/sheet")
    Observable<ModelBase> addSheet(@Body SongSheetInfo sheetInfo);

    /**
     * 删除歌单
     *
     * @param id
     * @return
     */
    @DELETE("/sheet/{id}")
    Observable<ModelBase> deleteSheet(@Path("id") int id);

    /**
     * 获取个人所有歌单
     *
     * @param builderId
     * @return
     */
    @GET("/sheet/of/{builderId}")
    Observable<ModelBase<List<SongSheetInfo>>> getSheet(@Path("builderId") int builderId);

    /**
     * 获取推荐歌曲
     *
     * @param size
     * @param page
     * @return
     */
    @GET("/song?recommend=true&type=SONG")
    Observable<ModelBase<DataModel<List<SongInfo>>>> getSongRecommend(@Query("size") int size, @Query("page") int page);

    /**
     * 获取横幅数据
     *
     * @return
     */
    @GET("/banner")
    Observable<ModelBase<DataModel<List<BannerInfo>>>> getBanners(@Query("type") String type, @Query("size") int size, @Query("page") int page);

    /**
     * 搜索
     *
     * @param keyword
     * @param size
     * @param page
     * @return
     */
    @GET("/search/{type}/{keyword}/searchResult")
    Observable<ModelBase<SearchInfo>> search(@Path("type") String type, @Path("keyword") String keyword, @Query("size") int size, @Query("page") int page);

    @GET("/song")
    Observable<ModelBase<DataModel<List<SongInfo>>>> getSong(@Query("size") int size, @Query("page") int page);
    /**
     * 搜索热词接口
     *
     * @return
     */
    @GET("/hotkey")
    Observable<ModelBase<DataModel<List<HotKey>>>> hotKeys(@Query("size") int size, @Query("page") int page);

    /**
     * 推送的通知
     *
     * @param size
     * @param page
     * @return
     */
    @GET("/notice")
    Observable<ModelBase<DataModel<List<PushInfo>>>> getNotice(@Query("size") int size, @Query("page") int page);


    /**
     * 获取推荐用户信息
     *
     * @param size
     * @param page
     * @return
     */
    @GET("/member?sort=fans,DESC")
    Observable<ModelBase<DataModel<List<UserInfo>>>> getRecommendUser(@Query("size") int size, @Query("page") int page);

    /**
     * 关注用户
     *
     * @param followParams
     * @return
     */
    @POST("/fan")
    Observable<ModelBase> followUser(@Body FollowParams followParams);

    /**
     * 取消关注
     *
     * @param fanId 关注者ID
     * @param starId 被关注用户ID
     * @return
     */
    @GET("/fan/{followerId}/closefollowed/{starId}")
    Observable<ModelBase> unFollowUser(@Path("followerId") String fanId, @Path("starId") String starId);

    /**
     * 查找用户
     *
     * @param keyword 用户关键字
     * @param size
     * @param page
     * @return
     */
    @GET("/fan/searchStars/{keyword}")
    Observable<ModelBase<DataModel<List<UserInfo>>>> searchUser(@Path("keyword") String keyword, @Query("size") int size, @Query("page") int page);
}
