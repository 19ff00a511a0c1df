/*
 * Retrofit interface for the user endpoints under user/. They cover cash withdrawals and balance,
 * orders and prepay, services, traces, demands, comments, complaints, coupons, profile edits and
 * team lists. Each method posts a form-encoded body built from its @Field parameters in
 * declaration order. It returns an Observable that makes the request when subscribed. Every method
 * sends login_id, token and from, so the caller must pass these on each call; the interface keeps
 * nothing between calls.
 */
package com.fennoza.lookforme.server.api;

import com.bravevia.base.net.ApiResponse;
import com.fennoza.lookforme.server.response.AddOrderResp;
import com.fennoza.lookforme.server.response.AddServiceResp;
import com.fennoza.lookforme.server.response.BillListResp;
import com.fennoza.lookforme.server.response.CashListResp;
import com.fennoza.lookforme.server.response.CouponListResp;
import com.fennoza.lookforme.server.response.GetBaseInfoResp;
import com.fennoza.lookforme.server.response.GetPrepayResp;
import com.fennoza.lookforme.server.response.MoneyResp;
import com.fennoza.lookforme.server.response.OrderInfoResp;
import com.fennoza.lookforme.server.response.OrderListResp;
import com.fennoza.lookforme.server.response.PersonalCenterResp;
import com.fennoza.lookforme.server.response.ServiceGroupInfoResp;
import com.fennoza.lookforme.server.response.ServiceListResp;
import com.fennoza.lookforme.server.response.TeamResp;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Money fields such as amount and price are Strings, so decimal text like "12.50" reaches the
 * server exactly as written, with no float rounding. Id, count and duration fields are primitive
 * ints and are always written, 0 included. AddService takes sub_type as a String while EditService
 * takes an int; both are sent as text. Calls typed as ApiResponse parse into that base type rather
 * than a dedicated response class. OrderList declares token before login_id, which only changes
 * the order of pairs in the encoded body.
 */
public interface UserApi {
    /**
     * The trailing slash lets relative paths resolve beneath user/, so "add-cash" becomes
     * user/add-cash; Retrofit rejects a base URL whose path lacks it when the instance is built.
     */
    String BASE_URL = "https://service.example/user/";

    /**
     * 申请提现
     */
    @FormUrlEncoded
    @POST("add-cash")
    Observable<MoneyResp> AddCash(@Field("type") int type,
                                             @Field("ali_account") String ali_account,
                                             @Field("ali_name") String ali_name,
                                             @Field("amount") String amount,
                                             @Field("login_id") String login_id,
                                             @Field("token") String token,
                                             @Field("from") int from);

    /**
     * 添加订单
     */
    @FormUrlEncoded
    @POST("add-order")
    Observable<AddOrderResp> AddOrder(@Field("service_id") int service_id,
                                       @Field("count") int count,
                                       @Field("price") String price,
                                       @Field("unit") String unit,
                                       @Field("mobile") String mobile,
                                       @Field("token") String token,
                                       @Field("login_id") String login_id,
                                       @Field("from") int from);

    /**
     * 添加服务
     */
    @FormUrlEncoded
    @POST("add-service")
    Observable<AddServiceResp> AddService(@Field("title") String title,
                                              @Field("type") int type,
                                              @Field("sub_type") String sub_type,
                                              @Field("imgs") String imgs,
                                              @Field("price") String price,
                                              @Field("mode") int mode,
                                              @Field("desc") String desc,
                                              @Field("lat") String lat,
                                              @Field("lng") String lng,
                                              @Field("mode_desc") String mode_desc,
                                              @Field("service_time") int service_time,
                                              @Field("duration") int duration,
                                              @Field("target") int target,
                                              @Field("audio") String audio,
                                              @Field("audio_duration") int audio_duration,
                                              @Field("video") String video,
                                              @Field("login_id") String login_id,
                                              @Field("token") String token,
                                              @Field("from") int from);

    /**
     * 添加足迹
     */
    @FormUrlEncoded
    @POST("add-trace")
    Observable<ApiResponse> AddTrace(@Field("imgs") String imgs,
                                   @Field("content") String content,
                                   @Field("lat") String lat,
                                   @Field("lng") String lng,
                                   @Field("addr") String addr,
                                   @Field("login_id") String login_id,
                                   @Field("token") String token,
                                   @Field("from") int from);

    /**
     * add_demand
     */
    @FormUrlEncoded
    @POST("add-demand")
    Observable<ApiResponse> Add_demand(@Field("type") int type,
                                       @Field("sub_type") int sub_type,
                                       @Field("sex") int sex,
                                       @Field("target") String target,
                                       @Field("desc") String desc,
                                       @Field("login_id") String login_id,
                                       @Field("token") String token,
                                       @Field("from") int from);


    /**
     * bill_list
     */
    @FormUrlEncoded
    @POST("bill-list")
    Observable<BillListResp> BillList(@Field("page") int page,
                                      @Field("login_id") String login_id,
                                      @Field("token") String token,
                                      @Field("from") int from);


    /**
     * cash-list
     */
    @FormUrlEncoded
    @POST("cash-list")
    Observable<CashListResp> CashList(@Field("page") int page,
                                      @Field("login_id") String login_id,
                                      @Field("token") String token,
                                      @Field("from") int from);

    /**
     * comment
     */
    @FormUrlEncoded
    @POST("comment")
    Observable<ApiResponse> Comment(@Field("to") int to,
                                     @Field("content") String content,
                                     @Field("login_id") String login_id,
                                     @Field("token") String token,
                                     @Field("from") int from);

    /**
     * complaint
     */
    @FormUrlEncoded
    @POST("complaint")
    Observable<ApiResponse> Complaint(@Field("type") int type,
                                       @Field("order_id") int order_id,
                                       @Field("content") String content,
                                       @Field("imgs") String imgs,
                                       @Field("login_id") String login_id,
                                       @Field("token") String token,
                                       @Field("from") int from);

    /**
     * coupon-cash
     */
    @FormUrlEncoded
    @POST("coupon-cash")
    Observable<ApiResponse> Coupon_cash(@Field("c_id") int c_id,
                                       @Field("login_id") String login_id,
                                       @Field("token") String token,
                                       @Field("from") int from);

    /**
     * 优惠券列表
     */
    @FormUrlEncoded
    @POST("coupon-list")
    Observable<CouponListResp> Coupon_list(@Field("login_id") String login_id,
                                          @Field("token") String token,
                                          @Field("from") int from);

    /**
     * 删除足迹
     */
    @FormUrlEncoded
    @POST("del-trace")
    Observable<ApiResponse> DelTrace(@Field("trace_id") int trace_id,
                             @Field("login_id") String login_id,
                                          @Field("token") String token,
                                          @Field("from") int from);

    /**
     * edit
     */
    @FormUrlEncoded
    @POST("edit")
    Observable<GetBaseInfoResp> Edit(@Field("mobile") String mobile,
                                  @Field("captcha") String captcha,
                                  @Field("name") String name,
                                  @Field("imgs") String imgs,
                                  @Field("sex") int sex,
                                  @Field("company") String company,
                                  @Field("city_id") int city_id,
                                  @Field("degree") int degree,
                                  @Field("school") String school,
                                  @Field("post") String post,
                                  @Field("major") String major,
                                  @Field("lng") String lng,
                                  @Field("lat") String lat,
                                  @Field("birthday") String birthday,
                                  @Field("height") int height,
                                  @Field("video") String video,
                                  @Field("audio") String audio,
                                  @Field("audio_duration") int audio_duration,
                                  @Field("brief") String brief,
                                  @Field("login_id") String login_id,
                                  @Field("token") String token,
                                  @Field("black_box") String black_box,
                                  @Field("from") int from);


    /**
     * 服务编辑
     */
    @FormUrlEncoded
    @POST("edit-service")
    Observable<ApiResponse> EditService(@Field("title") String title,
                                    @Field("type") int type,
                                    @Field("sub_type") int sub_type,
                                    @Field("imgs") String imgs,
                                    @Field("price") String price,
                                    @Field("mode") int mode,
                                    @Field("desc") String desc,
                                    @Field("lat") String lat,
                                    @Field("lng") String lng,
                                    @Field("mode_desc") String mode_desc,
                                    @Field("service_time") int service_time,
                                    @Field("duration") int duration,
                                    @Field("target") int target,
                                    @Field("audio") String audio,
                                    @Field("audio_duration") int audio_duration,
                                    @Field("video") String video,
                                    @Field("service_id") int service_id,
                                    @Field("login_id") String login_id,
                                    @Field("token") String token,
                                    @Field("from") int from);


    /**
     * 订单编辑
     */
    @FormUrlEncoded
    @POST("edit-order")
    Observable<ApiResponse> Edit_order(@Field("order_id") int order_id,
                                   @Field("service_id") int service_id,
                                   @Field("mobile") String mobile,
                                   @Field("price") String price,
                                   @Field("unit") String unit,
                                   @Field("count") int count,
                                   @Field("login_id") String login_id,
                                   @Field("token") String token,
                                   @Field("from") int from);

    /**
     * expose
     */
    @FormUrlEncoded
    @POST("expose")
    Observable<ApiResponse> Expose(@Field("to") int to,
                                 @Field("item_id") String item_id,
                                 @Field("login_id") String login_id,
                                 @Field("token") String token,
                                 @Field("from") int from);


    /**
     * get baseinfo
     */
    @FormUrlEncoded
    @POST("get-base-info")
    Observable<GetBaseInfoResp> GetBaseInfo(@Field("login_id") String login_id,
                                          @Field("token") String token,
                                          @Field("from") int from);


    /**
     * get-prepay
     */
    @FormUrlEncoded
    @POST("get-prepay")
    Observable<GetPrepayResp> GetPrepay(@Field("pay_type") int pay_type,
                                   @Field("id") int id,
                                   @Field("login_id") String login_id,
                                   @Field("token") String token,
                                   @Field("from") int from);


    /**
     * logout
     */
    @FormUrlEncoded
    @POST("logout")
    Observable<ApiResponse> Logout(@Field("login_id") String login_id,
                                  @Field("token") String token,
                                  @Field("from") int from);

    /**
     * money
     */
    @FormUrlEncoded
    @POST("money")
    Observable<MoneyResp> Money                           (@Field("login_id") String login_id,
                                  @Field("token") String token,
                                  @Field("from") int from);

    /**
     * order-info
     */
    @FormUrlEncoded
    @POST("order-info")
    Observable<OrderInfoResp> OrderInfo(@Field("order_id") int order_id,
                                @Field("login_id") String login_id,
                                       @Field("token") String token,
                                       @Field("from") int from);

    /**
     * order-list
     */
    @FormUrlEncoded
    @POST("order-list")
    Observable<OrderListResp> OrderList(@Field("type") int type,
                                       @Field("tab") int tab,
                                       @Field("page") int page,
                                       @Field("token") String token,@Field("login_id") String login_id,
                                       @Field("from") int from);

    /**
     * personal-center
     */
    @FormUrlEncoded
    @POST("personal-center")
    Observable<PersonalCenterResp> PersonalCenter(@Field("login_id") String login_id,
                                       @Field("token") String token,
                                       @Field("from") int from);


    /**
     * prepay
     */
    @FormUrlEncoded
    @POST("prepay")
    Observable<GetPrepayResp> Prepay(@Field("pay_type") int pay_type,
                                         @Field("id") int id,
                                         @Field("login_id") String login_id,
                                         @Field("token") String token,
                                         @Field("from") int from);


    /**
     * sell-service
     */
    @FormUrlEncoded
    @POST("sell-service")
    Observable<ApiResponse> Sell_service(@Field("typeCode") String typeCode,
                                         @Field("freeTimes") int freeTimes,
                                         @Field("price") String price,
                                         @Field("lat") String lat,
                                         @Field("lng") String lng,
                                         @Field("sex") int sex,
                                         @Field("login_id") String login_id,
                                         @Field("token") String token,
                                         @Field("from") int from);


    /**
     * service-list
     */
    @FormUrlEncoded
    @POST("service-list")
    Observable<ServiceListResp> ServiceList(@Field("login_id") String login_id,
                                         @Field("token") String token,
                                         @Field("from") int from);


    /**
     * service-group-info
     */
    @FormUrlEncoded
    @POST("service-group-info")
    Observable<ServiceGroupInfoResp> Service_group_info(@Field("login_id") String login_id,
                                         @Field("token") String token,
                                         @Field("from") int from);


    /**
     * set-order
     */
    @FormUrlEncoded
    @POST("set-order")
    Observable<ApiResponse> SetOrder(@Field("id") int id,
                                        @Field("status") int status,
                                        @Field("login_id") String login_id,
                                        @Field("token") String token,
                                        @Field("from") int from);


    /**
     * team
     */
    @FormUrlEncoded
    @POST("team")
    Observable<TeamResp> Team(@Field("page") int page,
                                         @Field("login_id") String login_id,
                                         @Field("token") String token,
                                         @Field("from") int from);
}
