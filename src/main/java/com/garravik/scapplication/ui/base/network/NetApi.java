/*
 * Exposes the app's server API as RxJava 1 Observables by wrapping a Retrofit-generated
 * NetInterface proxy. Each public method forwards its arguments to the matching interface method,
 * adds fixed values such as "android", "app" or a page size where needed, and chains
 * subscribeOn(Schedulers.io()) with observeOn(AndroidSchedulers.mainThread()). The network call
 * then runs off the UI thread and results reach subscribers on the main thread. Many methods also
 * append the current user id from CoreApplication.getUid(). That id is read when the wrapper
 * method is called, not when the Observable is subscribed, so an Observable built before login or
 * logout keeps the old id. Paged methods pick between two interface overloads: a page or id of 0
 * selects the overload that leaves that argument out.
 */
package com.garravik.scapplication.ui.base.network;

import android.content.Context;
import android.support.annotation.Nullable;

import com.garravik.scapplication.CoreApplication;
import com.garravik.scapplication.ui.base.Urls;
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

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Scoped as a singleton by the injector, so screens share one proxy and do not call
 * Retrofit.create repeatedly.
 */
@Singleton
public class NetApi {

    /**
     * Retrofit proxy built once in the constructor; every wrapper below delegates to it.
     */
    private NetInterface mServer;
    /**
     * Holds the Application object as a Context, so this long-lived singleton does not keep any
     * Activity alive.
     */
    private Context mContext;

    /**
     * The "default" qualifier picks which of the injector's Retrofit bindings supplies the base
     * URL, converters and call adapter. The adapter must be able to return rx.Observable for the
     * interface methods to work.
     */
    @Inject
    public NetApi(@Named("default") Retrofit adapter, CoreApplication application) {
        // create validates the NetInterface annotations and returns a dynamic proxy that turns
        // each call into an HTTP request.
        mServer = adapter.create(NetInterface.class);
        mContext = application;
    }


    /**
     * Passes limit and page to the server unchanged. The two scheduler calls below follow the same
     * pattern as every other wrapper in this class.
     */
    public Observable<BannerList> getHomeBanner(int limit , int page){
        return mServer.getHomeBanner(limit , page)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Shares its response type with getHomeHotAlbum; the two methods differ only in which
     * interface method, and so which endpoint, they call.
     */
    public Observable<HomePackageAlbumList> getHomeHotPackage(int limit , int page){
        return mServer.getHomeHotPackage(limit , page)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HomePackageAlbumList> getHomeHotAlbum(int limit , int page){
        return mServer.getHomeHotAlbum(limit , page)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GoodsHomeList> getHomeHotGoods(int limit , int page){
        return mServer.getHomeHotGoods(limit , page)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the home-page ad data, paged with the same limit and page pair as the other
     * home-page calls.
     */
    public Observable<Advanture> getHomeAD(int limit , int page){
        return mServer.getHomeAD(limit , page)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The id is a paging argument. An id of 0 calls the one-argument overload, which sends only
     * Urls.pageSize. Any other value, for example 57, calls getPackageList(57, Urls.pageSize).
     */
    public Observable<PackageList>getPackageList(long id){
        // The comparison is exact, so negative ids are forwarded as real ids and only 0 selects
        // the first form.
        if (id == 0){
            return mServer.getPackageList(Urls.pageSize)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        return mServer.getPackageList(id,Urls.pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Follows the same id-0 rule as getPackageList, and also forwards the name filter unchanged in
     * both branches.
     */
    public Observable<AlbumList> getAlbumList(long id,String name){
        if (id == 0){
            return mServer.getAlbumList(Urls.pageSize,name)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        return mServer.getAlbumList(id,Urls.pageSize,name)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Follows the same branching as getAlbumList(long, String). Here an id of 0 calls
     * getGoodsList(Urls.pageSize, name).
     */
    public Observable<GoodsList> getGoodsList(long id,String name){
        if (id == 0){
            return mServer.getGoodsList(Urls.pageSize,name)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        return mServer.getGoodsList(id,Urls.pageSize,name)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Follows the same branching again, for activity lists, with the name filter passed in both
     * forms.
     */
    public Observable<ActivityList> getActivityList(long id,String name){
        if (id == 0){
            return mServer.getActivityList(Urls.pageSize,name)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        return mServer.getActivityList(id,Urls.pageSize,name)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends a fixed count of 20 instead of Urls.pageSize, so callers get at most what the server
     * returns for that limit and cannot page further.
     */
    public Observable<TagResponse> getTagList(String type){
        return mServer.getTagList(20,type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Hard-codes the platform as "android" as the third argument, so the parameter order must
     * match NetInterface.login exactly.
     */
    public Observable<LoginResponse> loginPassword(String username , String password,String device_id){
        return mServer.login(username , password , "android" , device_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads the uid at call time. It must therefore be called while the uid of the user being
     * logged out is still set in CoreApplication.
     */
    public Observable<BaseResponse> loginOut(String device_id){
        return mServer.loginOut(device_id,CoreApplication.getUid())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Always asks for the province level with a fixed value of 3. Callers cannot change these
     * arguments.
     */
    public Observable<CityListPage> getAddr(){
        return mServer.getAddr(3,"province")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards the twelve address fields in their declared order and appends the current uid as
     * the last argument. Swapping two String parameters here would compile but send the wrong
     * fields.
     */
    public Observable<BaseResponse> addAddr(String city,
                                            String city_code,
                                            String district,
                                            String district_code,
                                            String full_name,
                                            int gender,
                                            String phone,
                                            String post_code,
                                            String province,
                                            String province_code,
                                            int state,
                                            String street){
        return mServer.addAddr(city,city_code,district,district_code,full_name,
                gender,phone,post_code,province,province_code,state,street,CoreApplication.getUid())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the same fields as addAddr, with the address id placed first to select which stored
     * address is changed.
     */
    public Observable<EditAddrPage> editAddr(long user_address_id,
                                             String city,
                                             String city_code,
                                             String district,
                                             String district_code,
                                             String full_name,
                                             int gender,
                                             String phone,
                                             String post_code,
                                             String province,
                                             String province_code,
                                             int state,
                                             String street){
        return mServer.editAddr(user_address_id,city,city_code,district,district_code,full_name,
                gender,phone,post_code,province,province_code,state,street,CoreApplication.getUid())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Inserts the constant "app" between order_pay_type and phone, then appends the uid. Because
     * most arguments are Strings, the order of the forwarded list must match NetInterface by hand.
     */
    public Observable<DepositPage> submitGoodsOrder(String city,
                                                    String city_code,
                                                    String coupon_code,
                                                    String district,
                                                    String district_code,
                                                    String full_name,
                                                    int gender,
                                                    String open_id,
                                                    int order_pay_type,
                                                    String phone,
                                                    String post_code,
                                                    String province,
                                                    String province_code,
                                                    String street){
        return mServer.submitGoodsOrder(city,city_code,coupon_code,district,district_code,full_name,
                gender,open_id,order_pay_type,"app",phone,post_code,province,province_code,
                street,CoreApplication.getUid())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Adds "android" as the third forwarded argument, between device_id and open_id, so the order
     * differs from this method's own parameter list.
     */
    public Observable<LoginWXResponse> loginWX(String access_token , String device_id,String open_id,String union_id){
        return mServer.loginWX(access_token , device_id , "android" , open_id , union_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the phone number alone with no uid. It has the same signature as getCatpchaLogined but
     * calls a different interface method.
     */
    public Observable<SendSmsResponse> getCatpcha(String phone){
        return mServer.getCatpcha(phone)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes only the phone number. Unlike changePhone, it does not append the uid itself.
     */
    public Observable<SendSmsResponse> getCatpchaLogined(String phone){
        return mServer.getCatpchaLogined(phone)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The captcha travels as a long, so callers must parse the entered digits into a number before
     * calling.
     */
    public Observable<SendSmsResponse> verifyCaptcha(String phone,long captcha){
        return mServer.verifyCaptcha(phone,captcha)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the new phone, the verified captcha and the current uid together in a single request.
     */
    public Observable<BaseResponse> changePhone(String phone,long captcha){
        return mServer.changePhone(phone,captcha,CoreApplication.getUid())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike most list calls, it passes neither a page size nor the stored uid. The caller
     * supplies the uid as a boxed Long.
     */
    public Observable<ListenerListResponse> userAlbumList(int page,Long uid){
        return mServer.userAlbumList(page,uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Always sends Urls.pageSize as the limit, and forwards page unchanged even when it is 0.
     */
    public Observable<AlbumCommentResponse> albumComments(long album_id,int page){
        return mServer.albumComments(album_id,Urls.pageSize,page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Applies the page-0 rule. Page 0 calls the two-argument overload (id, pageSize), and page 3,
     * for example, calls albumTrackComments(id, pageSize, 3).
     */
    public Observable<AlbumCommentResponse> albumTrackComments(long id,long page){
        if (page == 0){
            return mServer.albumTrackComments(id,Urls.pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }else {
            return mServer.albumTrackComments(id,Urls.pageSize,page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Takes the uid from the caller instead of CoreApplication, so the caller decides which user
     * the like is recorded for.
     */
    public Observable<UserZanResponse> commentLike(long album_id,long like_id,long uid){
        return mServer.commentLike(album_id , like_id , uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Undoes commentLike. It takes the same three arguments, again with a caller-supplied uid.
     */
    public Observable<UserCancleZanResponse> cancleCommentLike(long album_id,long like_id,long uid){
        return mServer.cancleCommentLike(album_id , like_id , uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Is the track counterpart of commentLike, keyed by track_id instead of album_id.
     */
    public Observable<UserZanResponse> commentTrackLike(long track_id, long like_id, long uid){
        return mServer.commentTrackLike(track_id , like_id , uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Undoes commentTrackLike with the same track, like and uid triple.
     */
    public Observable<UserCancleZanResponse> cancleCommentTrackLike(long track_id,long like_id,long uid){
        return mServer.cancleCommentTrackLike(track_id , like_id , uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Fetches the comment data tied to the given user for one album, with the uid supplied by the
     * caller.
     */
    public Observable<CommentsUserZanResponse> albumCommentsUser(long album_id, long uid){
        return mServer.albumCommentsUser(album_id ,uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Is the track counterpart of albumCommentsUser.
     */
    public Observable<CommentsUserZanResponse> albumTrackCommentsUser(long track_id,long uid){
        return mServer.albumTrackCommentsUser(track_id ,uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both ids come from the caller; nothing is read from CoreApplication here.
     */
    public Observable<TrackShowPage> getTrackShow(long item_id , long uid){
        return mServer.getTrackShow(item_id ,uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Inserts Urls.pageSize as the limit after the id, then forwards page, try_on_state and uid in
     * that order.
     */
    public Observable<AudioItemList> virtualItem(long id,int page,int try_on_state,long uid){
        return mServer.virtualItem(id,Urls.pageSize,page,try_on_state,uid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Is an overload of getAlbumList that takes a single id and returns AlbumListPage. It does not
     * page and has no id-0 branch.
     */
    public Observable<AlbumListPage> getAlbumList(long item_id){
        return mServer.getAlbumList(item_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches the album detail shape used for the try variant. It calls a different interface
     * method from getAlbumDetail, with the same single id.
     */
    public Observable<AlbumDetailTryPage> getAlbumDetailByTry(long item_id){
        return mServer.getAlbumDetailByTry(item_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AlbumDetailPage> getAlbumDetail(long item_id){
        return mServer.getAlbumDetail(item_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GoodsDetailPage> getGoodsDetail(long item_id){
        return mServer.getGoodsDetail(item_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Appends the uid, so the settlement reflects the current user's order for this item.
     */
    public Observable<GoodsSettlePage> getGoodsSettle(long item_id){
        return mServer.getGoodsSettle(item_id,CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses only the uid and no item id, so the server decides which cart contents to settle.
     */
    public Observable<BuyRightNowPage> getShopcarSettle(){
        return mServer.getShopcarSettle(CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Is the decrement half of the count pair. Both halves return GoodsSettlePage, so the UI can
     * redraw from the response.
     */
    public Observable<GoodsSettlePage> subGoodsCount(long order_good_id){
        return mServer.subGoodsCount(order_good_id,CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Mirrors subGoodsCount for incrementing the count of one order line.
     */
    public Observable<GoodsSettlePage> addGoodsCount(long order_good_id){
        return mServer.addGoodsCount(order_good_id,CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the uid with the activity id, so the returned data can depend on the current user.
     */
    public Observable<ActivityList> getActivityDetail(long activity_id){
        return mServer.getActivityDetail(activity_id,CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * The id is forwarded unchanged together with the current uid.
     */
    public Observable<BaseResponse> signUp(long id){
        return mServer.signUp(id,CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PackageListDetailPage> getPackageDetail(long id){
        return mServer.getPackageDetail(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Adds the constant "app" before the uid, the same marker the payment calls below use.
     */
    public Observable<PayOrderResult> giveByAlbum(long item_id){
        return mServer.giveByAlbum(item_id,"app",CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The three cart-changing calls below also return ShopCarPage, so callers can refresh from
     * whichever call finished last.
     */
    public Observable<ShopCarPage> getShopCar(){
        return mServer.getShopCar(CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * order_item_ids is one String forwarded as-is. Joining several ids into it is the caller's
     * job.
     */
    public Observable<ShopCarPage> removeShopCar(String order_item_ids){
        return mServer.removeShopCar(order_item_ids,CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same id-string convention as removeShopCar.
     */
    public Observable<ShopCarPage> selectGooods(String order_item_ids){
        return mServer.selectGooods(order_item_ids,CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reverses selectGooods for the same id string.
     */
    public Observable<ShopCarPage> unSelectGooods(String order_item_ids){
        return mServer.unSelectGooods(order_item_ids,CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no arguments and no uid.
     */
    public Observable<SearchHotKey> getHotKey(){
        return mServer.getHotKey().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards the search text without trimming or checking for empty.
     */
    public Observable<SearchResultPage> searchByKey(String searchByKey){
        return mServer.searchByKey(searchByKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * item_type is forwarded next to item_id, so the same call can add different kinds of item.
     */
    public Observable<AddShopCarOperation> addToShopCar(long item_id, int item_type){
        return mServer.addToShopCar(item_id,item_type,CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Appends the uid after the comment text and item id.
     */
    public Observable<AddCommentPage> addTrackComment(String content, long item_id){
        return mServer.addTrackComment(content,item_id,CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The uid comes from the caller, and track_time is sent as a String.
     */
    public Observable<CollectOperationResponse> addCollect(String item_name,long item_id ,String track_time,long uid){
        return mServer.addCollect(item_name , item_id , track_time , uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * cancle_id is a String, which lets a caller pass more than a single numeric id.
     */
    public Observable<CollectOperationResponse> cancleCollect(String cancle_id,long uid){
        return mServer.cancleCollect(cancle_id , uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds one multipart body for all given paths and sends it in a single request. An empty
     * list still sends a request with no file parts.
     */
    public Observable<UpLoadImgResult> upload(List<String> filePath) {
        // The map key carries the file name into the multipart Content-Disposition header
        Map<String, RequestBody> photos = new HashMap<>();
        if(filePath.size()>0){
            // Each path becomes one part. Parts are keyed by file name in a HashMap, so two paths
            // ending in the same name, such as a/x.jpg and b/x.jpg, collide and only the later
            // file is sent.
            for(int i=0;i<filePath.size();i++){
                File file = new File(filePath.get(i));
                // Cuts everything up to the last backslash. For "/sdcard/DCIM/a.jpg", lastIndexOf
                // returns -1, so substring(0) keeps the whole string.
                String fileName = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("\\") + 1);
                // Then cuts up to the last forward slash, so "/sdcard/DCIM/a.jpg" becomes "a.jpg".
                // If neither separator is present, the path is kept whole.
                fileName = fileName.substring(fileName.lastIndexOf("/") +1);
                // For "a.jpg" the key is files"; filename="a.jpg. Every file is labelled image/jpg
                // whatever its real format, and the body reads the file only when the request is
                // written.
                photos.put("files\"; filename=\""+fileName , RequestBody.create(MediaType.parse("image/jpg"), file));
            }

        }

        // Sends the map in one call, so the server receives every collected part in the same
        // request.
        return mServer.upload(photos).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Forwards the thirteen profile fields in their declared order, with the uid appended last.
     * Birthdays are passed as longs.
     */
    public Observable<UpdateUserInfo> uploadUserInfo(  long birthday,
                                                       String imgUrl,
                                                       long baby_birthday,
                                                       int baby_gender,
                                                       String city,
                                                       String city_code,
                                                       int gender,
                                                       String nickname,
                                                       String province,
                                                       String province_code,
                                                       String sign_txt ,String phone,String password){
        // Phone and password sit between sign_txt and the uid. Keeping this order in step with
        // NetInterface.uploadUserInfo is required.
        return mServer.uploadUserInfo(birthday , imgUrl , baby_birthday, baby_gender , city , city_code , gender , nickname , province , province_code , sign_txt , phone , password, CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends mobile and password together with the current uid.
     */
    public Observable<BaseResponse> updateMobileAndPass(String mobile  , String password){
        return mServer.updateMobileAndPass(mobile , password, CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Unlike the profile update, it appends no uid. "android" is inserted right after device_id,
     * so the forwarded order differs from the declared one.
     */
    public Observable<RegisterResponsePage> registerInfo(  long birthday,
                                                              String imgUrl,
                                                              long baby_birthday,
                                                              int baby_gender,
                                                              String city,
                                                              String city_code,
                                                              String device_id,
                                                              int gender,
                                                              String nickname,
                                                              String password,
                                                              String phone,
                                                              String province,
                                                              String province_code,
                                                              String sign_txt){
        return mServer.registerInfo(birthday , imgUrl , baby_birthday, baby_gender , city , city_code , device_id , "android" , gender , nickname , password , phone , province , province_code , sign_txt ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches the wallet detail list for the current uid; it takes no paging arguments.
     */
    public Observable<WalletDetailPage> myWalletDetail(){
        return mServer.myWalletDetail(CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls the interface method myWalletBalance, so the public name and the interface name
     * differ.
     */
    public Observable<WalletBalance> getBalance(){
        return mServer.myWalletBalance(CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * The four pay methods share the same tail: open_id, order_pay_type, "app", then the uid.
     */
    public Observable<DepositPage> rightPay(String open_id , int order_pay_type){
        return mServer.rightPay(open_id , order_pay_type , "app",CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Matches rightPay but calls a separate interface method for paying from the cart.
     */
    public Observable<DepositPage> rightPayCar(String open_id , int order_pay_type){
        return mServer.rightPayCar(open_id , order_pay_type , "app",CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Adds the album's item_id before the shared pay arguments.
     */
    public Observable<DepositPage> rightPayAlbum(long item_id,String open_id , int order_pay_type){
        return mServer.rightPayAlbum(item_id,open_id , order_pay_type , "app",CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Matches rightPayAlbum, calling the interface method used for packages.
     */
    public Observable<DepositPage> rightPayPackage(long item_id,String open_id , int order_pay_type){
        return mServer.rightPayPackage(item_id,open_id , order_pay_type , "app",CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Links the external account to the current uid using the given token and open_id.
     */
    public Observable<BaseResponse> bindWechat(String access_token ,String open_id){
        return mServer.bindWechat(access_token , open_id , CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The price is a float and is forwarded unchanged after "app", so any rounding to currency
     * units is up to the caller or the server.
     */
    public Observable<DepositPage> deposit(String open_id , int order_pay_type,float price){
        return mServer.deposit(open_id , order_pay_type , "app",price ,CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Page 0 calls the overload without a page. Any other value, for example page 2, calls
     * getGiftList(2, Urls.pageSize, uid).
     */
    public Observable<GiftListPage> getGiftList(long page){

        if (page == 0){
            return mServer.getGiftList(Urls.pageSize , CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        return mServer.getGiftList(page , Urls.pageSize , CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends no page size in either branch. Page 0 sends only the uid, and any other page sends
     * page plus uid.
     */
    public Observable<ExchangedListPage> getExchangeList(long page){
        if (page == 0){
            return mServer.getExchangeList(CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        return mServer.getExchangeList(page , CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Redeems a coupon code for the current uid, together with the phone number given by the
     * caller.
     */
    public Observable<BaseResponse> exchange(String coupon_code , String phone){
        return mServer.exchange(coupon_code , phone , CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Looks up goods by coupon code alone, without a uid.
     */
    public Observable<ExchangedListPage> getExchangeGoods(String coupon_code){
        return mServer.getExchangeGoods(coupon_code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Follows the same page-0 split as getExchangeList, with no page size sent in either form.
     */
    public Observable<MyCollectPage> getMyCollectList(long page){

        if (page == 0){
            return mServer.getMyCollectList(CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        return mServer.getMyCollectList(page , CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * ids is one caller-built String. The response is a fresh MyCollectPage the list can redraw
     * from.
     */
    public Observable<MyCollectPage> deleteCollectItem(String ids){
        return mServer.deleteCollectItem(ids , CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The app version, contact, content, image URL and OS strings all come from the caller; only
     * the uid is added here.
     */
    public Observable<FeedBackPage> uploadFeedBack(String app_ver,String contact,String content,String image_url,String os){
        return mServer.uploadFeedBack(app_ver , contact , content , image_url , os ,CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }



    /**
     * Settles a single item directly, identified by item_id and item_type, for the current uid.
     */
    public Observable<BuyRightNowPage> rightSettlement(long item_id , int item_type){
        return mServer.rightSettlement(item_id , item_type , CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * order_state may be null, which callers can use to leave out the state filter. Page 0 picks
     * the overload without a page, as in getGiftList.
     */
    public Observable<MyOrderList> getOrderList(long page , @Nullable Integer order_state){
        if (page == 0){
            return mServer.getOrderList(Urls.pageSize,order_state,CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        return mServer.getOrderList(page , Urls.pageSize,order_state,CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes only the order id and no uid. The three order calls below are keyed the same way.
     */
    public Observable<OrderDetail> getOrderDetail(long id){
        return mServer.getOrderDetail(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards the order id unchanged, with no uid added.
     */
    public Observable<DeleteOrder> deleteOrder(long id){
        return mServer.deleteOrder(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Looks up an order's address by the order id alone.
     */
    public Observable<OrderAddressOrder> getOrderAddress(long id){
        return mServer.getOrderAddress(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses a fixed limit of 20 with no page argument, so at most 20 addresses can be fetched this
     * way.
     */
    public Observable<AddressListPage> getAddrList(){
        return mServer.addrList(20 ,CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * ids is sent without the uid, unlike addAddr and editAddr.
     */
    public Observable<BaseResponse> deleteAddr(String ids){
        return mServer.deleteAddr(ids).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Marks one address as the default for the current uid.
     */
    public Observable<BaseResponse> setDefault(long id){
        return mServer.setDefault(id,CoreApplication.getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
