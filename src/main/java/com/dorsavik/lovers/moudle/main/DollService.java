/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps to a path relative to the
 * Retrofit base URL, and its @Query, @QueryMap and @Body parameters become the query string or the
 * request body. Calling a method only builds a Call, which the caller must execute or enqueue, and
 * each Call can run once. Most responses are wrapped in BaseEntity with the payload type as its
 * parameter, while a few return BaseBean, RegionWrap or JSONObject directly.
 */
package com.dorsavik.lovers.moudle.main;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.PayConfigInfo;
import com.dorsavik.lovers.bean.AdIdInfo;
import com.dorsavik.lovers.bean.AlbumEntity;
import com.dorsavik.lovers.bean.AskEntity;
import com.dorsavik.lovers.bean.BaseBean;
import com.dorsavik.lovers.bean.BigEmojiEntity;
import com.dorsavik.lovers.bean.BindIdInfo;
import com.dorsavik.lovers.bean.ChatStatusEntity;
import com.dorsavik.lovers.bean.ConfirmOrderInfo;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.lovers.bean.DiaryCommentsListEntity;
import com.dorsavik.lovers.bean.DiaryDetailEntity;
import com.dorsavik.lovers.bean.Distributor;
import com.dorsavik.lovers.bean.IPV6Info;
import com.dorsavik.lovers.bean.LoveDiaryEntity;
import com.dorsavik.lovers.bean.MemorialDayBgEntity;
import com.dorsavik.lovers.bean.MemorialDayListEntity;
import com.dorsavik.lovers.bean.MenuInfo;
import com.dorsavik.lovers.bean.MoodEntity;
import com.dorsavik.lovers.bean.MyCoinInfo;
import com.dorsavik.lovers.bean.MyInfoBean;
import com.dorsavik.lovers.bean.OrderEntity;
import com.dorsavik.lovers.bean.OrderStatusEntity;
import com.dorsavik.lovers.bean.OurAnswerEntity;
import com.dorsavik.lovers.bean.PairAlbumDataListEntity;
import com.dorsavik.lovers.bean.PairAlbumListEntity;
import com.dorsavik.lovers.bean.PlayMsgDetailEntity;
import com.dorsavik.lovers.bean.QuickMsgEntity;
import com.dorsavik.lovers.bean.ShopData;
import com.dorsavik.lovers.bean.ShopPreCheckInfo;
import com.dorsavik.lovers.bean.SignRewardInfo;
import com.dorsavik.lovers.bean.SoulRoadEntity;
import com.dorsavik.lovers.bean.VipPurchaseItemEntity;
import com.dorsavik.lovers.bean.WrapBanner;
import com.dorsavik.lovers.bean.WrapChildProductInfo;
import com.dorsavik.lovers.bean.WrapHappyWayInfo;
import com.dorsavik.lovers.bean.WrapShopData;
import com.dorsavik.lovers.bean.WrapShopType;
import com.dorsavik.lovers.bean.WrapSignInfo;
import com.dorsavik.lovers.bean.WriteDiaryEntity;
import com.dorsavik.lovers.bean.address.RegionWrap;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Instances come from Retrofit.create, so changing an annotation, query key or parameter type
 * changes the request that is sent.
 */
public interface DollService {
    @GET("business/settings/layoutConf")
    Call<BaseEntity<List<ShopData>>> getHomeElements(@Query("type") String flag);


    @GET("business/settings/clearOnce")
    Call<BaseEntity<JSONObject>> clearOnce(@Query("onceFlag") String flag);

    /**
     * Paged list: current and size are sent as plain integers next to flag and typeId, and the
     * same paging pair appears on the album, soul-road and diary-comment lists.
     */
    @GET("ecnomy/mall/adornProduct")
    Call<BaseEntity<WrapShopData>> reqShopList(@Query("flag") String flag, @Query("typeId") int typeId, @Query("current") int current, @Query("size") int size);

    @GET("ecnomy/mall/adornTypeList")
    Call<BaseEntity<WrapShopType>> reqShopGrapType(@Query("flag") String flag);

    /**
     * The map is serialized by the Retrofit converter into the POST body, and saveGrap and
     * confirmOrder send the same map shape.
     */
    @POST("ecnomy/order/precheck")
    Call<BaseEntity<ShopPreCheckInfo>> shopPreCheck(@Body HashMap<String, List<ShopData>> body);

    @POST("business/prop/saveGarb")
    Call<BaseEntity<JSONObject>> saveGrap(@Body HashMap<String, List<ShopData>> body);

    /**
     * Mixes both styles: confirm travels in the URL while the item lists go in the POST body.
     */
    @POST("ecnomy/order/createGarbOrder")
    Call<BaseEntity<ConfirmOrderInfo>> confirmOrder(@Query("confirm") int reAmountConfirm, @Body HashMap<String, List<ShopData>> body);


    /**
     * 获取配偶线上或者离线状态 ，及最近在线或者离线的时间 和网络信号 及电量
     */
    @GET("business/context/partnerState")
    Call<BaseEntity<ChatStatusEntity>> getPartnerState();

    /**
     * Declared with a raw BaseEntity, so the response payload has no declared type and only the
     * wrapper is typed.
     */
    @GET("business/context/reportState")
    Call<BaseEntity> reportPartnerState(@Query("net") String net, @Query("electricity") String electricity);

    /**
     * 获取留言详情
     */
    @GET("business/play/msgDetail")
    Call<BaseEntity<PlayMsgDetailEntity>> getMsgDetail(@Query("playType") int playType, @Query("playId") String playId);

    /**
     * 绑定情侣ID
     */
    @GET("business/pair/bindLover")
    Call<BaseEntity<BindIdInfo>> bindLoverID(@Query("matchCode") String matchCode);

    /**
     * 写入分享码，配对关系
     */
    @GET("business/pair/fillShareCode")
    Call<BaseEntity<JSONObject>> writeCode(@Query("shareCode") String shareCode);

    /**
     * 修改恋爱时间
     */
    @GET("business/pair/setTogetherTime")
    Call<BaseEntity<JSONObject>> setTogetherDay(@Query("date") String text);

    /**
     * 获取随机问题
     */
    @GET("business/askSoul/randomQuestion")
    Call<BaseEntity<List<AskEntity>>> getRandomAsk(@Query("token") String token, @Query("num") int num);

    /**
     * 拉取未完成问答
     */
    @GET("business/askSoul/unfinishedAsk")
    Call<BaseEntity<HashMap<String,Object>>> getUnfinishedAsk();

    /**
     * 问卷提交
     */
    @POST("business/askSoul/submitAsk")
    Call<BaseEntity<HashMap<String,Object>>> submitAsk(@Body HashMap<String, Object> body);

    /**
     * 提交答案
     */
    @POST("business/askSoul/giveAnswer")
    Call<BaseEntity<HashMap<String,Object>>> giveAnswer(@Body HashMap<String, Object> body);
    /**
     * 获取我们的答案
     */
    @GET("business/askSoul/resultAnswer")
    Call<BaseEntity<OurAnswerEntity>> getOurAnswer(@Query("soulId")String soulId);
    /**
     * 获取结果
     */
    @GET("business/askSoul/soulRoad")
    Call<BaseEntity<SoulRoadEntity>> soulRoadRecord(@Query("current") int current, @Query("size") int size);

    /**
     * 获取token
     */
    @GET("business/askSoul/start")
    Call<BaseEntity<HashMap<String,String>>> getStartToken();
    /**
     * 解除情侣关系
     */
    @GET("business/pair/dismiss")
    Call<BaseEntity<JSONObject>> removeRelation();

    /**
     * 获取配对信息
     */
    @GET("business/pair/myPairInfo")
    Call<BaseEntity<MyInfoBean>> reqMyInfo();

    /**
     * 获取我们的纪念日
     */
    @GET("business/memorialDay/list")
    Call<BaseEntity<MemorialDayListEntity>> getMemorialDayData();


    /**
     * 获取情侣相册数据
     */
    @GET("business/album/pairAlbumItems")
    Call<BaseEntity<PairAlbumDataListEntity>> getPairAlbumItemsData(@Query("albumId") String albumId, @Query("current") int current, @Query("size") int size);

    /**
     * 相册图片上传到服务器
     */
    @GET("business/album/uploadImage")
    Call<BaseEntity> uploadImageToServer(@Query("albumId") String albumId, @Query("downloadUrl") String downloadUrl, @Query("fileSize") long fileSize);

    /**
     * 相册图片删除
     */
    @GET("business/album/deleteImages")
    Call<BaseEntity> deleteImages(@Query("albumId") String albumId, @Query("imageList") String imageList);

    /**
     * 创建相册
     */
    @GET("business/album/createAlbum")
    Call<BaseEntity<AlbumEntity>> createAlbum(@Query("albumName") String albumName);

    /**
     * 获取情侣相册列表
     */
    @GET("business/album/getPairAlbum")
    Call<BaseEntity<PairAlbumListEntity>> getPetPairAlbumList();

    /**
     * 设置相册封面或名称
     */
    @GET("business/album/modifyAlbum")
    Call<BaseEntity> updateNameOrCover(@Query("albumId") String albumId, @Query("albumName") String albumName, @Query("cover") String cover);

    /**
     * 修改用户信息
     */
    @GET("user/userController/modifySelfInfo")
    Call<BaseEntity<JSONObject>> modifySelfInfo(@Query("gender") String gender, @Query("nick") String nick, @Query("avatar") String avatar);

    @GET("user/sign/info")
    Call<BaseEntity<WrapSignInfo>> reqSignList();



    @GET("distributor/api/query")
    Call<BaseEntity<Distributor>> getDispatchAddress(@Query("appname") String appname, @Query("softId") String softId, @Query("version") String version);

    @GET("user/login/login")
    Call<BaseEntity<Data>> login(@QueryMap HashMap<String, String> map);

    /**
     * Same path as the map overload but with every field spelled out, and null arguments are
     * omitted from the URL, so unused fields can be passed as null.
     */
    @GET("user/login/login")
    Call<BaseEntity<Data>> login(@Query("phone") String phone, @Query("verifyCode") String verifyCode, @Query("loginType") String loginType, @Query("loginToken") String loginToken, @Query("openId") String openId, @Query("thirdNick") String thirdNick, @Query("thirdAvatar") String thirdAvatar, @Query("pushToken") String pushToken, @Query("imei") String imei, @Query("mac") String mac, @Query("idfa") String idfa, @Query("brand") String brand, @Query("model") String model, @Query("osVersion") String osVersion, @Query("ipv6") String ipv6, @Query("channelName") String channelName);

    @GET("user/login/sendSmsCode")
    Call<BaseEntity<JSONObject>> code(@Query("phone") String phone, @Query("type") String type);

    /**
     * The payload is an Integer rather than an object.
     */
    @GET("user/userController/bindPhone")
    Call<BaseEntity<Integer>> bindPhone(@Query("phone") String phone, @Query("verifyCode") String verifyCode);

    @GET("user/userController/retractAccount")
    Call<BaseEntity<JSONObject>> cancelAccount();


    @GET("operate/adv/reqWatchAds")
    Call<BaseEntity<AdIdInfo>> getAdIds(@Query("adsTag") String adsTag);

    @GET("user/userController/coinAmount")
    Call<BaseEntity<MyCoinInfo>> getMyCoin();

    @GET("user/login/logout")
    Call<BaseEntity<JSONObject>> logoff();

    @GET("user/sign/go")
    Call<BaseEntity<SignRewardInfo>> sign();

    /**
     * The argument named openId is sent under the key thirdToken, and the server sees only the
     * query name.
     */
    @GET("user/userController/bindThird")
    Call<BaseEntity<JSONObject>> bindThird(@Query("thirdType") String type, @Query("thirdToken") String openId);

    /**
     * position is an integer, and reqFloatList returns the same WrapBanner shape without any
     * parameter.
     */
    @GET("operate/adv/banner")
    Call<BaseEntity<WrapBanner>> reqBanner(@Query("position") int position);

    @GET("operate/adv/floating")
    Call<BaseEntity<WrapBanner>> reqFloatList();

    @GET("operate/adv/entranceMenu")
    Call<BaseEntity<List<MenuInfo>>> reqMenuList(@Query("flag") String flag);

    @GET("ecnomy/mall/childProduct")
    Call<BaseEntity<WrapChildProductInfo>> getChildPros(@Query("productId") int productId);

    @GET("common/oaid_cert")
    Call<BaseEntity<String>> reqPem();

    /**
     * POST with a string-map body and an untyped response payload.
     */
    @POST("operate/oversaw/audit")
    Call<BaseEntity> reportUser(@Body HashMap<String, String> map);

    /**
     * Returns BaseBean instead of BaseEntity, so its response is parsed into a different shape,
     * and the argument after version is sent under the key downfrom.
     */
    @GET("Activateuser/index ")
    Call<BaseBean> activateUser(@Query("os") String os, @Query("imei") String imei,
                                  @Query("version") String version, @Query("downfrom") String dwonfrom, @Query("key") String key,
                                  @Query("sign") String sign, @Query("appname") String appName);

    /**
     * The response is a bare JSONObject with no BaseEntity wrapper, and sid is sent as user_id.
     */
    @GET("log/index")
    Call<JSONObject> reportLog(@Query("user_id") String sid, @Query("app") String app,
                                     @Query("os") String os, @Query("fileid") String fileid);

    /**
     * Map values are Object and each is converted to a string, and a null key or value makes
     * Retrofit throw when the request is built.
     */
    @GET("userController/shareSuccess")
    Call<BaseEntity<String>> notifyServerShared(@QueryMap Map<String, Object> map);

    /**
     * The response is RegionWrap itself, with no BaseEntity wrapper.
     */
    @GET("business/sys/api/region")
    Call<RegionWrap> region();

    @GET("ecnomy/order/chargeOrderStatus")
    Call<BaseEntity<OrderStatusEntity>> orderStatus(@Query("orderId") String orderId);

    /**
     * rmb is written into the query in its string form, so its scale carries over: 6.00 is sent as
     * 6.00, not 6. The argument named wx_app is sent as payFrom.
     */
    @GET("ecnomy/pay/createChargeOrder")
    Call<BaseEntity<OrderEntity>> createOrder(@Query("chargeId") String id, @Query("payFrom") String wx_app, @Query("rmb") BigDecimal rmb);

    /**
     * Unlike createOrder, rmb is already a String here and is sent exactly as given.
     */
    @GET("charge/userCharge/wechatConfig")
    Call<BaseEntity<PayConfigInfo>> reqWechatConfigV2(@Query("rmb") String rmb);

    /**
     * The json argument becomes the flow query value, so the whole string is URL-encoded into the
     * query rather than posted as a body.
     */
    @GET("log/gameLog")
    Call<BaseEntity<JSONObject>> sendGameLog(@Query("machineId") String id, @Query("flow") String json,@Query("logType") int type,@Query("msg") String msg);

    @GET("service/ip/ipv6")
    Call<BaseEntity<IPV6Info>> getIpv6();

    /**
     * 道具中心初始化
     */
    @GET("ecnomy/prop/vipHome")
    Call<BaseEntity<VipPurchaseItemEntity>>getVipPurchaseItem();

    @GET("business/sys/quick/word")
    Call<BaseEntity<List<QuickMsgEntity>>> getQuickMessage();


    @GET("business/sys/sensitive/word")
    Call<BaseEntity<String>> getSensitiveWorld();

    /**
     * 获取表情包
     */
    @GET("operate/emoji/emojiPack")
    Call<BaseEntity<List<BigEmojiEntity>>> emojiPack();

    /**
     * 生命旅程
     */
    @GET("business/road/list")
    Call<BaseEntity<WrapHappyWayInfo>> getHappyWayData(@Query("state") int state, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 生命旅程去完成
     */
    @GET("business/road/go")
    Call<BaseEntity<JSONObject>> roadGo(@Query("roadId") Long roadId, @Query("roadPic") String roadPic, @Query("place") String place, @Query("remark") String remark, @Query("completedTime") long completedTime);

    @GET("business/memorialDay/list/pic")
    Call<BaseEntity<List<MemorialDayBgEntity>>> getMemorialDayBgData();

    /**
     * The id and both dates are primitive longs and showType is an int, so zero is sent as 0
     * instead of being left out.
     */
    @GET("business/memorialDay/add")
    Call<BaseEntity>memorialDayAdd(@Query("memorialId") long memorialId,@Query("memorialDate") long memorialDate,@Query("background") String background,@Query("name") String name,@Query("showType") int showType);

    /**
     * A primitive id, so the key is always present in the query.
     */
    @GET("business/memorialDay/del")
    Call<BaseEntity>deleteMemorialDayData(@Query("id") long  id);

    @GET("business/loveDiary/feelingList")
    Call<BaseEntity<List<MoodEntity>>>getMoodList();

    /**
     * Diary fields go in the POST body as a string map, and updateDiary takes the same map shape
     * but returns an untyped payload.
     */
    @POST("business/loveDiary/writeDiary")
    Call<BaseEntity<WriteDiaryEntity>>writeDiary(@Body HashMap<String,String> params);

    @POST("business/loveDiary/updateDiary")
    Call<BaseEntity>updateDiary(@Body HashMap<String,String> params);

    /**
     * Selects one month of diaries, with year and month sent as separate integers.
     */
    @GET("business/loveDiary/diaryList")
    Call<BaseEntity<LoveDiaryEntity>> getLoveDiaryList(@Query("year")int year, @Query("month")int month);

    @GET("business/loveDiary/diaryDetail")
    Call<BaseEntity<DiaryDetailEntity>>getDiaryDetail(@Query("diaryId")int diaryId);

    @GET("business/loveDiary/getDiaryComments")
    Call<BaseEntity<DiaryCommentsListEntity>>getDiaryComments(@Query("diaryId")int diaryId,@Query("current")int current, @Query("size")int size);

    /**
     * Uses GET, so the comment text is URL-encoded into the query string rather than sent in a
     * body.
     */
    @GET("business/loveDiary/writeDiaryComment")
    Call<BaseEntity>writeDiaryComment(@Query("diaryId")int diaryId,@Query("content")String content);

    @GET("business/loveDiary/todayDiary")
    Call<BaseEntity<HashMap<String,String>>>checkWriteDiary();

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("business/feedback/submit")
    Call<BaseEntity<JSONObject>> submitSuggest(@Body RequestBody route);

}
