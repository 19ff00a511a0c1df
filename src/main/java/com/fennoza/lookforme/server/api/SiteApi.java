/*
 * Retrofit interface for the site endpoints. Each method posts a form-encoded body whose fields
 * are its @Field parameters, in declaration order, and returns an Observable of the parsed
 * response. Retrofit sends the request when that Observable is subscribed, and again on each new
 * subscription. Every call sends an int from field, and every call except GetToken also sends
 * token.
 */
package com.fennoza.lookforme.server.api;

import com.bravevia.base.net.ApiResponse;
import com.fennoza.lookforme.server.response.CheckMobileResp;
import com.fennoza.lookforme.server.response.GetTokenResp;
import com.fennoza.lookforme.server.response.GetUserInfoResp;
import com.fennoza.lookforme.server.response.IndexResp;
import com.fennoza.lookforme.server.response.LoginResp;
import com.fennoza.lookforme.server.response.RegisterResp;
import com.fennoza.lookforme.server.response.SellResp;
import com.fennoza.lookforme.server.response.ServiceResp;
import com.fennoza.lookforme.server.response.TopTeamResp;
import com.fennoza.lookforme.server.response.TopThreeResp;
import com.fennoza.lookforme.server.response.TraceListResp;
import com.fennoza.lookforme.server.response.UpgradeResp;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit.create supplies the implementation at runtime; the interface itself holds no state
 * beyond the base URL constant.
 */
public interface SiteApi {
    /**
     * The trailing slash lets relative paths resolve beneath site/, so "check-mobile" becomes
     * site/check-mobile; Retrofit rejects a base URL whose path lacks it.
     */
    String BASE_URL = "https://service.example/site/";

    /**
     * A null mobile or token is left out of the form body rather than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("check-mobile")
    Observable<CheckMobileResp> CheckMobile(@Field("mobile") String mobile,
                                            @Field("token") String token,
                                            @Field("from") int from);

    /**
     * timestamp is a long, so it is written as its full decimal value; pwd, random_str and
     * signature are sent as text exactly as the caller builds them.
     */
    @FormUrlEncoded
    @POST("get-token")
    Observable<GetTokenResp> GetToken(@Field("app_id") String app_id,
                       @Field("pwd") String pwd,
                       @Field("random_str") String random_str,
                       @Field("timestamp") long timestamp,
                       @Field("signature") String signature,
                       @Field("p") int p,
                       @Field("from") int from);

    @FormUrlEncoded
    @POST("get-user-info")
    Observable<GetUserInfoResp> GetUserInfo(@Field("u_id") String u_id,
                       @Field("login_id") String login_id,
                       @Field("token") String token,
                       @Field("from") int from);


    /**
     * lat and lng are Strings, so coordinates reach the server in whatever text form the caller
     * formats, for example "31.23".
     */
    @FormUrlEncoded
    @POST("index")
    Observable<IndexResp> Index(@Field("lat") String lat,
                                         @Field("lng") String lng,
                                         @Field("login_id") String login_id,
                                         @Field("token") String token,
                                         @Field("from") int from);


    @FormUrlEncoded
    @POST("login")
    Observable<LoginResp> Login(@Field("mobile") String mobile,
                        @Field("pwd") String pwd,
                        @Field("captcha") String captcha,
                        @Field("token") String token,
                        @Field("from") int from);


    /**
     * The response is parsed as ApiResponse itself rather than a dedicated response class.
     */
    @FormUrlEncoded
    @POST("mobile-captcha")
    Observable<ApiResponse> MobileCaptcha(@Field("mobile") String mobile,
                                  @Field("type") int type,
                                  @Field("captcha") String captcha,
                                  @Field("token") String token,
                                  @Field("from") int from);


    /**
     * This call has fourteen fields, and imgs is a single String, so several images have to travel
     * inside that one value.
     */
    @FormUrlEncoded
    @POST("register")
    Observable<RegisterResp> Register(@Field("mobile") String mobile,
                              @Field("pwd") String pwd,
                              @Field("re_mobile") String re_mobile,
                              @Field("shop_id") String shop_id,
                              @Field("name") String name,
                              @Field("sex") int sex,
                              @Field("city_id") int city_id,
                              @Field("imgs") String imgs,
                              @Field("token") String token,
                              @Field("captcha") String captcha,
                              @Field("from") int from,
                              @Field("black_box") String black_box,
                              @Field("lat") String lat,
                              @Field("lng") String lng);


    @FormUrlEncoded
    @POST("reset-pwd")
    Observable<TraceListResp> ResetPwd(@Field("mobile") String mobile,
                               @Field("pwd") String pwd,
                               @Field("captcha") String captcha,
                               @Field("token") String token,
                               @Field("from") int from);


    /**
     * Sends only token and from, with no login_id.
     */
    @FormUrlEncoded
    @POST("sell")
    Observable<SellResp> Sell(@Field("token") String token,
                                       @Field("from") int from);


    /**
     * Every filter here is a primitive int, so each one is always written to the body, 0 included;
     * a caller cannot leave a filter out.
     */
    @FormUrlEncoded
    @POST("service")
    Observable<ServiceResp> Service(@Field("lat") String lat,
                                             @Field("lng") String lng,
                                             @Field("type") int type,
                                             @Field("page") int page,
                                             @Field("sub_type") int sub_type,
                                             @Field("second_type") int second_type,
                                             @Field("top") int top,
                                             @Field("sex") int sex,
                                             @Field("city_id") int city_id,
                                             @Field("target_id") int target_id,
                                             @Field("login_id") String login_id,
                                             @Field("token") String token,
                                             @Field("from") int from);


    @FormUrlEncoded
    @POST("top-team")
    Observable<TopTeamResp> TopTeam(@Field("id") int id,
                                    @Field("page") int page,
                                    @Field("login_id") String login_id,
                                    @Field("token") String token,
                                    @Field("from") int from);


    @FormUrlEncoded
    @POST("top-three")
    Observable<TopThreeResp> TopThree(@Field("login_id") String login_id,
                              @Field("token") String token,
                              @Field("from") int from);


    /**
     * u_id is an int here, while GetUserInfo takes it as a String; both end up as the same decimal
     * text in the form.
     */
    @FormUrlEncoded
    @POST("trace-list")
    Observable<TraceListResp> TraceList(@Field("u_id") int u_id,
                                @Field("page") int page,
                                @Field("login_id") String login_id,
                                @Field("token") String token,
                                @Field("from") int from);


    /**
     * Takes the same three fields as TopThree and differs only in path and response type.
     */
    @FormUrlEncoded
    @POST("upgrade")
    Observable<UpgradeResp> Upgrade(@Field("login_id") String login_id,
                            @Field("token") String token,
                            @Field("from") int from);


}
