package com.garravik.scapplication.ui.base.network;

import android.support.annotation.Nullable;

import com.garravik.scapplication.ui.base.network.respone.ActivityList;
import com.garravik.scapplication.ui.base.network.respone.AddCommentPage;
import com.garravik.scapplication.ui.base.network.respone.AddShopCarOperation;
import com.garravik.scapplication.ui.base.network.respone.AddressListPage;
import com.garravik.scapplication.ui.base.network.respone.Advanture;
import com.garravik.scapplication.ui.base.network.respone.AlbumCommentResponse;
import com.garravik.scapplication.ui.base.network.respone.AlbumDetailPage;
import com.garravik.scapplication.ui.base.network.respone.AlbumDetailTryPage;
import com.garravik.scapplication.ui.base.network.respone.AlbumList;
import com.garravik.scapplication.ui.base.network.respone.AlbumListPage;
import com.garravik.scapplication.ui.base.network.respone.AudioItemList;
import com.garravik.scapplication.ui.base.network.respone.BannerList;
import com.garravik.scapplication.ui.base.network.respone.BaseResponse;
import com.garravik.scapplication.ui.base.network.respone.BuyRightNowPage;
import com.garravik.scapplication.ui.base.network.respone.CityListPage;
import com.garravik.scapplication.ui.base.network.respone.CollectOperationResponse;
import com.garravik.scapplication.ui.base.network.respone.CommentsUserZanResponse;
import com.garravik.scapplication.ui.base.network.respone.DeleteOrder;
import com.garravik.scapplication.ui.base.network.respone.DepositPage;
import com.garravik.scapplication.ui.base.network.respone.EditAddrPage;
import com.garravik.scapplication.ui.base.network.respone.ExchangedListPage;
import com.garravik.scapplication.ui.base.network.respone.FeedBackPage;
import com.garravik.scapplication.ui.base.network.respone.GiftListPage;
import com.garravik.scapplication.ui.base.network.respone.GoodsDetailPage;
import com.garravik.scapplication.ui.base.network.respone.GoodsHomeList;
import com.garravik.scapplication.ui.base.network.respone.GoodsList;
import com.garravik.scapplication.ui.base.network.respone.GoodsSettlePage;
import com.garravik.scapplication.ui.base.network.respone.HomePackageAlbumList;
import com.garravik.scapplication.ui.base.network.respone.ListenerListResponse;
import com.garravik.scapplication.ui.base.network.respone.LoginResponse;
import com.garravik.scapplication.ui.base.network.respone.LoginWXResponse;
import com.garravik.scapplication.ui.base.network.respone.MyCollectPage;
import com.garravik.scapplication.ui.base.network.respone.MyOrderList;
import com.garravik.scapplication.ui.base.network.respone.OrderAddressOrder;
import com.garravik.scapplication.ui.base.network.respone.OrderDetail;
import com.garravik.scapplication.ui.base.network.respone.PackageList;
import com.garravik.scapplication.ui.base.network.respone.PackageListDetailPage;
import com.garravik.scapplication.ui.base.network.respone.PayOrderResult;
import com.garravik.scapplication.ui.base.network.respone.RegisterResponsePage;
import com.garravik.scapplication.ui.base.network.respone.SearchHotKey;
import com.garravik.scapplication.ui.base.network.respone.SearchResultPage;
import com.garravik.scapplication.ui.base.network.respone.SendSmsResponse;
import com.garravik.scapplication.ui.base.network.respone.ShopCarPage;
import com.garravik.scapplication.ui.base.network.respone.TagResponse;
import com.garravik.scapplication.ui.base.network.respone.TrackShowPage;
import com.garravik.scapplication.ui.base.network.respone.UpLoadImgResult;
import com.garravik.scapplication.ui.base.network.respone.UpdateUserInfo;
import com.garravik.scapplication.ui.base.network.respone.UserCancleZanResponse;
import com.garravik.scapplication.ui.base.network.respone.UserZanResponse;
import com.garravik.scapplication.ui.base.network.respone.WalletBalance;
import com.garravik.scapplication.ui.base.network.respone.WalletDetailPage;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * Retrofit 网络请求api
 */

public interface NetInterface {
    /**
     * 用户登录
     */
    @POST("c/user/login")
    @FormUrlEncoded
    Observable<LoginResponse> login(@Field("phone") String phone,
                                    @Field("password") String password,
                                    @Field("device_platform")String device_platform,
                                    @Field("device_id") String deviceId);

    /**
     * 微信登录
     */
    @POST("c/user/login_with_wechat")
    @FormUrlEncoded
    Observable<LoginWXResponse> loginWX(@Field("access_token") String accessToken,
                                        @Field("device_id") String deviceId,
                                        @Field("device_platform") String devicePlat,
                                        @Field("open_id") String openid,
                                        @Field("union_id") String unionId);

    /**
     * 用户注册
     */
    @POST("c/user/register")
    @FormUrlEncoded
    Observable<RegisterResponsePage> registerInfo(@Field("birthday") long birthday,
                                                  @Field("avatar_url") String usericon,
                                                  @Field("baby_birthday") long babyBirthday,
                                                  @Field("baby_gender") int babySex,
                                                  @Field("city") String city,
                                                  @Field("city_code") String cityCode,
                                                  @Field("device_id") String deviceNo,
                                                  @Field("device_platform")String deviceType,
                                                  @Field("gender") int sex,
                                                  @Field("nickname") String nickName,
                                                  @Field("password") String password,
                                                  @Field("phone") String phone,
                                                  @Field("province") String province,
                                                  @Field("province_code") String provinceCode,
                                                  @Field("sign") String sign);

    /**
     * 登出
     */
    @POST("c/user/revoke_device")
    @FormUrlEncoded
    Observable<BaseResponse> loginOut(@Field("device_id") String deviceId,
                                      @Field("uid") long uid);

    /**
     * 获取验证码
     */
    @POST("c/user/get_catpcha")
    @FormUrlEncoded
    Observable<SendSmsResponse> getCatpcha(@Field("phone") String mobile);

    /**
     * 获取验证码
     */
    @POST("c/user/get_catpcha_login_reset")
    @FormUrlEncoded
    Observable<SendSmsResponse> getCatpchaLogined(@Field("phone") String mobile);

    /**
     * 验证验证码
     */
    @POST("c/user/verify_captcha")
    @FormUrlEncoded
    Observable<SendSmsResponse> verifyCaptcha(@Field("phone") String phone,
                                              @Field("captcha") long catpcha);

    /**
     * 获取地区列表
     */
    @POST("sys/location/list")
    @FormUrlEncoded
    Observable<CityListPage> getAddr(@Field("depth") int depth, @Field("top") String top);

    /**
     * 更新用户的信息
     */
    @POST("c/user/update")
    @FormUrlEncoded
    Observable<UpdateUserInfo> uploadUserInfo(@Field("birthday") long birthday,
                                              @Field("avatar_url") String usericon,
                                              @Field("baby_birthday") long babyBirthday,
                                              @Field("baby_gender") int babySex,
                                              @Field("city") String city,
                                              @Field("city_code") String cityCode,
                                              @Field("gender") int sex,
                                              @Field("nickname") String nickName,
                                              @Field("province") String province,
                                              @Field("province_code") String provinceCode,
                                              @Field("sign") String sign,
                                              @Field("phone") String uphone,
                                              @Field("password") String password,
                                              @Field("uid") long uid);


    /**
     * 上传用户反馈信息
     */
    @POST("c/feedback/send")
    @FormUrlEncoded
    Observable<FeedBackPage> uploadFeedBack(@Field("app_ver") String appver,
                                            @Field("contact") String contact,
                                            @Field("content") String content,
                                            @Field("image_url") String image_url,
                                            @Field("os") String os,
                                            @Field("uid") long uid);

    /**
     * 获取用户首页所有的banner
     */
    @POST("c/banner/list")
    @FormUrlEncoded
    Observable<BannerList> getHomeBanner(@Field("limit") int limit,
                                         @Field("page") int page);


    /**
     * 获取首页热门专辑
     */
    @POST("c/hot_album/list")
    @FormUrlEncoded
    Observable<HomePackageAlbumList> getHomeHotAlbum(@Field("limit") int limit,
                                                     @Field("page") int page);

    /**
     * 获取首页广告的banner
     */
    @POST("c/ad/list")
    @FormUrlEncoded
    Observable<Advanture> getHomeAD(@Field("limit") int limit,
                                    @Field("page") int page);

    /**
     * 获取首页商品推荐
     */
    @POST("c/hot_good/list")
    @FormUrlEncoded
    Observable<GoodsHomeList> getHomeHotGoods(@Field("limit") int limit,
                                              @Field("page") int page);

    /**
     * 获取首页的专辑包
     */
    @POST("c/hot_package/list")
    @FormUrlEncoded
    Observable<HomePackageAlbumList> getHomeHotPackage(@Field("limit") int limit,
                                                       @Field("page") int page);

    /**
     * 获取全部商品的列表 第一页
     */
    @POST("c/good/list")
    @FormUrlEncoded
    Observable<GoodsList> getGoodsList(@Field("limit") int limit,
                                       @Field("tag_id") String tag_id);

    /**
     * 获取全部商品的列表
     */
    @POST("c/good/list")
    @FormUrlEncoded
    Observable<GoodsList> getGoodsList(@Field("cursor") long cursor,
                                       @Field("limit") int limit,
                                       @Field("tag_id") String tag_id);

    /**
     * 获取商品的详细信息
     */
    @POST("c/good/show")
    @FormUrlEncoded
    Observable<GoodsDetailPage> getGoodsDetail(@Field("id") long id);


    /**
     * 获取全部专辑的列表 第一页
     */
    @POST("c/album/list")
    @FormUrlEncoded
    Observable<AlbumList> getAlbumList(@Field("limit") int limit,
                                       @Field("tag_id") String tag_id);

    /**
     * 获取全部专辑的列表
     */
    @POST("c/album/list")
    @FormUrlEncoded
    Observable<AlbumList> getAlbumList(@Field("cursor") long cursor,
                                       @Field("limit") int limit,
                                       @Field("tag_id") String tag_id);

    /**
     * 获取专辑的详情
     */
    @POST("c/album/show")
    @FormUrlEncoded
    Observable<AlbumDetailPage> getAlbumDetail(@Field("album_id") long album_id);

    /**
     * 获取专辑试听素材的详情
     */
    @POST("c/album_with_free_track/show")
    @FormUrlEncoded
    Observable<AlbumDetailTryPage> getAlbumDetailByTry(@Field("album_id") long album_id);

    /**
     * 获取专辑包的列表
     */
    @POST("c/package/list")
    @FormUrlEncoded
    Observable<PackageList> getPackageList(@Field("cursor") long cursor,
                                           @Field("limit") int limit);

    /**
     * 获取专辑包列表的第一页
     */
    @POST("c/package/list")
    @FormUrlEncoded
    Observable<PackageList> getPackageList(@Field("limit") int limit);


    /**
     * 获取搜索的热门关键字
     */
    @POST("c/hot_search/list")
    Observable<SearchHotKey> getHotKey();


    /**
     * 搜索关键字
     */
    @POST("c/search")
    @FormUrlEncoded
    Observable<SearchResultPage> searchByKey(@Field("content") String content);

    /**
     * 获取用户购物车
     */
    @POST("c/cart/show")
    @FormUrlEncoded
    Observable<ShopCarPage> getShopCar(@Field("uid") long uid);

    /**
     * 添加商品进入购物车
     */
    @POST("c/cart/add")
    @FormUrlEncoded
    Observable<AddShopCarOperation> addToShopCar(@Field("item_id") long item_id,
                                                 @Field("item_type") int item_type,
                                                 @Field("uid") long uid);

    /**
     * 删除购物车中的商品
     */
    @POST("c/cart/remove")
    @FormUrlEncoded
    Observable<ShopCarPage> removeShopCar(@Field("order_id") String order_id,
                                          @Field("uid") long uid);

    /**
     * 选择购物车中商品
     */
    @POST("c/cart/select")
    @FormUrlEncoded
    Observable<ShopCarPage> selectGooods(@Field("order_ids") String order_id,
                                         @Field("uid") long uid);

    /**
     * 取消选择购物车中商品
     */
    @POST("c/cart/unselect")
    @FormUrlEncoded
    Observable<ShopCarPage> unSelectGooods(@Field("order_ids") String order_id,
                                           @Field("uid") long uid);

    /**
     * 商品点击结算
     */
    @POST("c/shopping_item/billing")
    @FormUrlEncoded
    Observable<GoodsSettlePage> getGoodsSettle(@Field("item_id") long item_id,
                                               @Field("uid") long uid);

    /**
     * 购物车结算
     */
    @POST("c/cart/checkout")
    @FormUrlEncoded
    Observable<BuyRightNowPage> getShopcarSettle(@Field("uid") long uid);

    /**
     * 商品点击增加
     */
    @POST("c/shopping_item_add/count")
    @FormUrlEncoded
    Observable<GoodsSettlePage> addGoodsCount(@Field("item_id") long item_id,
                                              @Field("uid") long uid);

    /**
     * 商品点击减少
     */
    @POST("c/shopping_item_sub/count")
    @FormUrlEncoded
    Observable<GoodsSettlePage> subGoodsCount(@Field("item_id") long item_id,
                                              @Field("uid") long uid);

    /**
     * 获取收货地址列表
     */
    @POST("c/address/list")
    @FormUrlEncoded
    Observable<AddressListPage> addrList(@Field("limit") int limit,
                                         @Field("uid") long uid);

    /**
     * 设置默认地址
     */
    @POST("c/default_address/update")
    @FormUrlEncoded
    Observable<BaseResponse> setDefault(@Field("address_id") long address_id,
                                        @Field("uid") long uid);

    /**
     * 根据id删除地址
     */
    @POST("c/address/remove")
    @FormUrlEncoded
    Observable<BaseResponse> deleteAddr(@Field("ids") String ids);


    /**
     * 添加新地址
     */
    @POST("c/address/new")
    @FormUrlEncoded
    Observable<BaseResponse> addAddr(@Field("city") String city,
                                     @Field("city_code") String city_code,
                                     @Field("district") String district,
                                     @Field("district_code") String district_code,
                                     @Field("full_name") String full_name,
                                     @Field("gender") int gender,
                                     @Field("phone") String phone,
                                     @Field("post_code") String post_code,
                                     @Field("province") String province,
                                     @Field("province_code") String province_code,
                                     @Field("state") int state,
                                     @Field("street") String street,
                                     @Field("uid") long uid);

    /**
     * 修改地址
     */
    @POST("c/address/update")
    @FormUrlEncoded
    Observable<EditAddrPage> editAddr(@Field("id") long id,
                                      @Field("city") String city,
                                      @Field("city_code") String city_code,
                                      @Field("district") String district,
                                      @Field("district_code") String district_code,
                                      @Field("full_name") String full_name,
                                      @Field("gender") int gender,
                                      @Field("phone") String phone,
                                      @Field("post_code") String post_code,
                                      @Field("province") String province,
                                      @Field("province_code") String province_code,
                                      @Field("state") int state,
                                      @Field("street") String street,
                                      @Field("uid") long uid);

    /**
     * 根据商品提交订单
     */
    @POST("c/shopping_item_go_to/pay")
    @FormUrlEncoded
    Observable<DepositPage> submitGoodsOrder(@Field("city") String city,
                                             @Field("city_code") String city_code,
                                             @Field("coupon_code") String coupon_code,
                                             @Field("district") String district,
                                             @Field("district_code") String district_code,
                                             @Field("full_name") String full_name,
                                             @Field("gender") int gender,
                                             @Field("open_id") String open_id,
                                             @Field("order_pay_type") int order_pay_type,
                                             @Field("pay_source") String pay_source,
                                             @Field("phone") String phone,
                                             @Field("post_code") String post_code,
                                             @Field("province") String province,
                                             @Field("province_code") String province_code,
                                             @Field("street") String street,
                                             @Field("uid") long uid);

    /**
     * 购物车中选择商品后提交
     */
    @POST("c/cart/pay")
    @FormUrlEncoded
    Observable<DepositPage> rightPayCar(@Field("open_id") String open_id,
                                        @Field("order_pay_type") int order_pay_types,
                                        @Field("pay_source") String pay_source,
                                        @Field("uid") long uid);

    /**
     * 立即支付
     */
    @POST("c/buy_now/pay")
    @FormUrlEncoded
    Observable<DepositPage> rightPay(@Field("open_id") String open_id,
                                     @Field("order_pay_type") int order_pay_type,
                                     @Field("pay_source") String pay_source,
                                     @Field("uid") long uid);

    /**
     * 专辑赠送结算
     */
    @POST("c/gift/album/checkout")
    @FormUrlEncoded
    Observable<PayOrderResult> giveByAlbum(@Field("album_id") long album_id,
                                           @Field("pay_source") String pay_source,
                                           @Field("uid") long uid);

    /**
     * 专辑包赠送结算
     */
    @POST("c/gift/package/checkout")
    @FormUrlEncoded
    Observable<PayOrderResult> giveByPackage(@Field("package_id") long package_id,
                                             @Field("pay_source") String pay_source,
                                             @Field("uid") long uid);


    /**
     * 充值
     *
     * @param open_id        微信id
     * @param order_pay_type 支付类型
     * @param pay_source     支付来源
     * @param total_fee      总价格
     * @param uid            用户id
     */
    @POST("c/cash_account/deposit.json")
    @FormUrlEncoded
    Observable<DepositPage> deposit(@Field("open_id") String open_id,
                                    @Field("order_pay_type") int order_pay_type,
                                    @Field("pay_source") String pay_source,
                                    @Field("total_fee") float total_fee,
                                    @Field("uid") long uid);

    /**
     * 专辑赠送支付
     */
    @POST("c/gift/album/pay")
    @FormUrlEncoded
    Observable<DepositPage> rightPayAlbum(@Field("album_id") long album_id,
                                          @Field("open_id") String open_id,
                                          @Field("order_pay_type") int order_pay_type,
                                          @Field("pay_source") String pay_source,
                                          @Field("uid") long uid);

    /**
     * 专辑包赠送支付
     */
    @POST("c/gift/package/pay")
    @FormUrlEncoded
    Observable<DepositPage> rightPayPackage(@Field("package_id") long package_id,
                                            @Field("open_id") String open_id,
                                            @Field("order_pay_type") int order_pay_type,
                                            @Field("pay_source") String pay_source,
                                            @Field("uid") long uid);

    /**
     * 获取订单的地址
     */
    @POST("c/order_address/show")
    @FormUrlEncoded
    Observable<OrderAddressOrder> getOrderAddress(@Field("user_order_id") long user_order_id);

    /**
     * 获取订单的详情
     */
    @POST("c/my_order_detail/list")
    @FormUrlEncoded
    Observable<OrderDetail> getOrderDetail(@Field("user_order_id") long user_order_id);

    /**
     * 删除某个订单
     */
    @POST("c/order/remove")
    @FormUrlEncoded
    Observable<DeleteOrder> deleteOrder(@Field("order_id") long order_id);

    /**
     * 自己购买结算
     */
    @POST("c/buy_now/checkout")
    @FormUrlEncoded
    Observable<BuyRightNowPage> rightSettlement(@Field("item_id") long item_id,
                                                @Field("item_type") int item_type,
                                                @Field("uid") long uid);

    /**
     * 获取订单列表 第一页
     */
    @POST("c/order/list")
    @FormUrlEncoded
    Observable<MyOrderList> getOrderList(@Field("limit") int limit,
                                         @Nullable @Field("state") Integer state,
                                         @Field("uid") long uid);

    /**
     * 获取订单列表
     */
    @POST("c/order/list")
    @FormUrlEncoded
    Observable<MyOrderList> getOrderList(@Field("cursor") @Nullable Long cursor,
                                         @Field("limit") int limit,
                                         @Field("state") @Nullable Integer state,
                                         @Field("uid") long uid);

    /**
     * 获取兑换记录列表
     */
    @POST("c/exchange_log/list")
    @FormUrlEncoded
    Observable<ExchangedListPage> getExchangeList(@Field("uid") long uid);

    /**
     * 获取兑换的商品列表
     */
    @POST("c/exchange_log/list")
    @FormUrlEncoded
    Observable<ExchangedListPage> getExchangeList(@Field("cursor") long cursor,
                                                  @Field("uid") long uid);

    /**
     * 获取兑换的商品的详情
     */
    @POST("c/coupon/virtual_item/show")
    @FormUrlEncoded
    Observable<ExchangedListPage> getExchangeGoods(@Field("coupon_code") String coupon_code);

    /**
     * 进行兑换操作
     */
    @POST("c/gift/redeem")
    @FormUrlEncoded
    Observable<BaseResponse> exchange(@Field("coupon") String id,
                                      @Field("phone") String phone,
                                      @Field("uid") long uid);

    /**
     * 获取礼品列表 第一页
     */
    @POST("c/gift/list")
    @FormUrlEncoded
    Observable<GiftListPage> getGiftList(@Field("limit") int limit,
                                         @Field("uid") long uid);

    /**
     * 获取礼品列表
     */
    @POST("c/gift/list")
    @FormUrlEncoded
    Observable<GiftListPage> getGiftList(@Field("cursor") long cursor,
                                         @Field("limit") int limit,
                                         @Field("uid") long uid);

    /**
     * 获取故事的详情
     */
    @POST("c/track/show")
    @FormUrlEncoded
    Observable<TrackShowPage> getTrackShow(@Field("track_id") long track_id,
                                           @Field("uid") long uid);

    /**
     * 进行收藏操作
     */
    @POST("c/fav/new")
    @FormUrlEncoded
    Observable<CollectOperationResponse> addCollect(@Field("item_name") String item_name,
                                                    @Field("track_id") long track_id,
                                                    @Field("track_time") String track_time,
                                                    @Field("uid") long uid);

    /**
     * 获取用户的收藏 第一页
     */
    @POST("c/fav/list")
    @FormUrlEncoded
    Observable<MyCollectPage> getMyCollectList(@Field("uid") long uid);

    /**
     * 添加故事评论
     */
    @POST("c/comment/track/new")
    @FormUrlEncoded
    Observable<AddCommentPage> addTrackComment(@Field("message") String message,
                                               @Field("track_id") long track_id,
                                               @Field("uid") long uid);

    /**
     * 获取用户的收藏
     */
    @POST("c/fav/list")
    @FormUrlEncoded
    Observable<MyCollectPage> getMyCollectList(@Field("cursor") long cursor,
                                               @Field("uid") long uid);

    /**
     * 进行取消收藏操作
     */
    @POST("c/fav/remove")
    @FormUrlEncoded
    Observable<CollectOperationResponse> cancleCollect(@Field("ids") String id,
                                                       @Field("uid") long uid);

    /**
     * 删除我收藏的东西
     */
    @POST("c/fav/remove")
    @FormUrlEncoded
    Observable<MyCollectPage> deleteCollectItem(@Field("fav_ids") String fav_ids,
                                                @Field("uid") long uid);

    /**
     * 更新用户的手机号和密码
     */
    @POST("c/wechat_add/user_info")
    @FormUrlEncoded
    Observable<BaseResponse> updateMobileAndPass(@Field("phone") String phone,
                                                 @Field("password") String password,
                                                 @Field("uid") long uid);

    /**
     * 获取故事的评论 第一页
     */
    @POST("c/track_comments_with/count")
    @FormUrlEncoded
    Observable<AlbumCommentResponse> albumTrackComments(@Field("track_id") long track_id,
                                                        @Field("limit") int limit);

    /**
     * 获取故事的评论
     */
    @POST("c/track_comments_with/count")
    @FormUrlEncoded
    Observable<AlbumCommentResponse> albumTrackComments(@Field("track_id") long track_id,
                                                        @Field("limit") int limit,
                                                        @Field("cursor") Long cursor);

    /**
     * 获取专辑的评论
     *
     * @param album_id 专辑id
     * @param limit    页的大小
     * @param page     页
     */
    @POST("c/album_comments_with/count")
    @FormUrlEncoded
    Observable<AlbumCommentResponse> albumComments(@Field("album_id") long album_id,
                                                   @Field("limit") int limit,
                                                   @Field("page") int page);

    /**
     * 获取用户点赞的专辑评论
     *
     * @param album_id 专辑id
     * @param uid      用户id
     */
    @POST("c/user_like/comments")
    @FormUrlEncoded
    Observable<CommentsUserZanResponse> albumCommentsUser(@Field("album_id") long album_id,
                                                          @Field("uid") long uid);

    /**
     * 点赞专辑评论
     *
     * @param album_id   专辑id
     * @param comment_id 评论id
     * @param uid        用户id
     */
    @POST("c/comment_like/album/new")
    @FormUrlEncoded
    Observable<UserZanResponse> commentLike(@Field("album_id") long album_id,
                                            @Field("comment_id") long comment_id,
                                            @Field("uid") long uid);

    /**
     * 点赞故事评论
     *
     * @param track_id   故事id
     * @param comment_id 评论id
     * @param uid        用户id
     */
    @POST("c/comment_like/track/new")
    @FormUrlEncoded
    Observable<UserZanResponse> commentTrackLike(@Field("track_id") long track_id,
                                                 @Field("comment_id") long comment_id,
                                                 @Field("uid") long uid);

    /**
     * 取消点赞专辑评论
     *
     * @param album_id   专辑id
     * @param comment_id 评论id
     * @param uid        用户id
     */
    @POST("c/comment_like/album/remove")
    @FormUrlEncoded
    Observable<UserCancleZanResponse> cancleCommentLike(@Field("album_id") long album_id,
                                                        @Field("comment_id") long comment_id,
                                                        @Field("uid") long uid);

    /**
     * 取消点赞故事评论
     *
     * @param track_id   故事id
     * @param comment_id 评论id
     * @param uid        用户id
     */
    @POST("c/comment_like/track/remove")
    @FormUrlEncoded
    Observable<UserCancleZanResponse> cancleCommentTrackLike(@Field("track_id") long track_id,
                                                             @Field("comment_id") long comment_id,
                                                             @Field("uid") long uid);

    /**
     * 获取用户点赞的故事评论
     *
     * @param track_id 故事id
     * @param uid      用户id
     */
    @POST("c/user_like_track/comments")
    @FormUrlEncoded
    Observable<CommentsUserZanResponse> albumTrackCommentsUser(@Field("track_id") long track_id,
                                                               @Field("uid") long uid);

    /**
     * 图片上传
     */
    @Multipart
    @POST("sys/image/upload")
    Observable<UpLoadImgResult> upload(@PartMap Map<String, RequestBody> params);

    /**
     * 获取账户余额
     */
    @POST("c/cash_account/balance")
    @FormUrlEncoded
    Observable<WalletBalance> myWalletBalance(@Field("uid") long uid);

    /**
     * 获取账户的交易明细
     */
    @POST("c/cash_account/transactions")
    @FormUrlEncoded
    Observable<WalletDetailPage> myWalletDetail(@Field("uid") long uid);

    /**
     * 用户专辑列表听读日志
     *
     * @param page 页码
     * @param uid  用户id
     */
    @POST("c/user_album_list.json")
    @FormUrlEncoded
    Observable<ListenerListResponse> userAlbumList(@Field("page") int page,
                                                   @Field("uid") long uid);

    /**
     * 获取专辑下的音频列表
     */
    @POST("intra_sys/biz/virtual_item/by_album_id.json")
    @FormUrlEncoded
    Observable<AudioItemList> virtualItem(@Field("album_id") long album_id,
                                          @Field("limit") int limit,
                                          @Field("page") int page,
                                          @Field("try_on_state") int try_on_state,
                                          @Field("uid") long uid);

    /**
     * 微信绑定
     *
     * @param access_token 微信认证token
     * @param uid          用户id
     * @param open_id      微信open_id
     */
    @POST("c/user/bind_wechat")
    @FormUrlEncoded
    Observable<BaseResponse> bindWechat(@Field("access_token") String access_token,
                                        @Field("open_id") String open_id,
                                        @Field("uid") long uid);

    /**
     * 个人信息修改手机号
     *
     * @param phone   手机号
     * @param catpcha 验证码
     * @param uid     用户id
     */
    @POST("c/user/update_phone")
    @FormUrlEncoded
    Observable<BaseResponse> changePhone(@Field("phone") String phone,
                                         @Field("captcha") long catpcha,
                                         @Field("uid") long uid);

    /**
     * app获取首页的标签列表
     *
     * @param type 标签类型
     */
    @POST("c/tag/list")
    @FormUrlEncoded
    Observable<TagResponse> getTagList(@Field("limit") int limit,
                                       @Field("type") String type);


    /**
     * 专辑包下面的专辑
     *
     * @param id 对应的专辑包的id
     */
    @POST("package/get_album/list")
    @FormUrlEncoded
    Observable<AlbumListPage> getAlbumList(@Field("album_set_id") long id);

    /**
     * 获取活动详情
     */
    @POST("c/meetup/show")
    @FormUrlEncoded
    Observable<ActivityList> getActivityDetail(@Field("id") long id,
                                               @Field("uid") long uid);

    /**
     * 获取活动列表 第一页
     */
    @POST("c/meetup/list")
    @FormUrlEncoded
    Observable<ActivityList> getActivityList(@Field("limit") int limit,
                                             @Field("tag_id") String tag_id);

    /**
     * 获取活动列表
     */
    @POST("c/meetup/list")
    @FormUrlEncoded
    Observable<ActivityList> getActivityList(@Field("cursor") long cursor,
                                             @Field("limit") int limit,
                                             @Field("tag_id") String tag_id);

    /**
     * 立即报名
     */
    @POST("c/meetup/signup")
    @FormUrlEncoded
    Observable<BaseResponse> signUp(@Field("id") long id,
                                    @Field("uid") long uid);


    /**
     * 获取专辑包的详情
     */
    @POST("c/package/show")
    @FormUrlEncoded
    Observable<PackageListDetailPage> getPackageDetail(@Field("album_set_id") long album_set_id);
}
