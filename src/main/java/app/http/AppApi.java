/*
 * Maps the app's server calls onto one Retrofit interface, so callers get each request as an
 * RxJava Observable instead of building URLs and parsing JSON themselves. Inputs reach the server
 * in four ways: typed query parameters, a JSON body given as a Gson JsonObject or a bean, a
 * free-form query map, or one multipart part. Every result except fetchOrderState arrives wrapped
 * in HttpResponse, whose type argument tells the converter which payload class to build; some
 * methods use the raw HttpResponse and name no payload type. The methods share no state and the
 * interface imposes no call order; with Retrofit's RxJava adapter, nothing is sent until an
 * Observable is subscribed.
 */
package app.http;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teltavik.comics.base_topStories.account_topStories.LoginResultBean;
import com.teltavik.comics.base_topStories.beans_topStories.CommonBeanWrapper;
import com.teltavik.comics.base_topStories.beans_topStories.ConfigBean;
import com.teltavik.comics.base_topStories.beans_topStories.ListModel;
import belneren.UserPreference;
import com.teltavik.comics.base_topStories.billing_topStories.SkuTypeBean;
import com.teltavik.comics.base_topStories.db_topStories.beans_topStories.ReadHistoryBean;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.kotlin_topStories.deeplink.model.Web2AppBean;
import com.teltavik.comics.kotlin_topStories.deeplink.model.Web2AppUuid;
import com.teltavik.comics.kotlin_topStories.ui_topStories.mine_topStories.model_topStories.PassCardHistoryModel;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverBannerBean;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverModel;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.DiscoverTabNameBean;
import com.teltavik.comics.page_topStories.discover_topStories.bean_topStories.SearchHotV2Bean;
import com.teltavik.comics.page_topStories.genres_topStories.bean_topStories.GenresTagBean;
import com.teltavik.comics.page_topStories.h5_topStories.bean_topStories.FilePathBean;
import com.teltavik.comics.page_topStories.library_topStories.bean_topStories.DailySignTaskInfo;
import com.teltavik.comics.page_topStories.library_topStories.bean_topStories.GuessData;
import com.teltavik.comics.page_topStories.library_topStories.bean_topStories.LibraryData;
import com.teltavik.comics.page_topStories.main_topStories.datasource_topStories.PopBean;
import com.teltavik.comics.page_topStories.main_topStories.datasource_topStories.WelcomeReward;
import com.teltavik.comics.page_topStories.main_topStories.preferences_topStories.PreferenceTagsModel;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.AccountBean;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.AccountCancellationInfo;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.AutoUnlockConfigBean;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.BikiniBottomBean;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.DayCoinsModel;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.InboxEvent;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.MessageBean;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.OrderStateData;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.ProductData;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.ProfileBean;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.PurchaseHistoryBean;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.VIPInfoListModel;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.AddBookshelf;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BatchUnlockButton;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookBackgroundBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookDetailCataloguesBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookDetailsBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookProductBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookRecommendBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookUnlockBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.CataloguesBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.HomeRecommendData;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.LastReadRecommend;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.PassCard;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.ReadStatisticBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.ReadTaskBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.RemoveBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.UnlockConsume;
import com.teltavik.comics.page_topStories.search_topStories.bean_topStories.SearchBookBean;
import com.teltavik.comics.page_topStories.search_topStories.bean_topStories.SearchHintBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import belneren.FS;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit service where each method is one request. Paths carry no leading slash, so they are
 * appended to the base URL's path rather than replacing it. No method returns Call, so the
 * Retrofit instance needs a call adapter factory that yields Observable, plus a converter for the
 * JsonObject, JsonElement and bean bodies. Without them Retrofit throws IllegalArgumentException
 * when a method is first used.
 */
public interface AppApi {

    /**
     * Shares its exact path with fetchAccount but parses the reply as ProfileBean instead of
     * AccountBean, so one response shape feeds two bean classes and a change to that path or its
     * JSON affects both methods.
     */
    @GET("f975b723ff53168ddcf7b1455caa9fd4c84aa4ff9897eb57fa0a4b0982d26bc8")
    Observable<HttpResponse<ProfileBean>> getProfile();

    /**
     * Sends no query or body, so the request carries only what the underlying client adds, and the
     * reply is parsed into ConfigBean.
     */
    @GET("f975b723ff53168ddcf7b1455caa9fd48b965025aeecc0d80d9bffe16390d97a")
    Observable<HttpResponse<ConfigBean>> init();

    @GET("0eb2abe09e7064c7cfdef234413f652bdfe4b833ed9a3e2db82cf4d7ebff5fa54aa080a5fc15599609a33881b9db5ef6a88e3116f75f6fbe34fb399c772c2d24")
    Observable<HttpResponse<LastReadRecommend>> fetchLastReadRecommend(@Query("bookId") String bookId);


    /**
     * All four parameters are primitives, so each is always written to the query string in
     * declaration order; calling with (2, 0L, 20, 0) yields
     * pushMessageType=2&timeStamp=0&limit=20&offset=0.
     */
    @GET("f975b723ff53168ddcf7b1455caa9fd49e73f07bac4d77a17fbf7be10e01d446")
    Observable<HttpResponse<CommonBeanWrapper<MessageBean>>> listPushMessages(@Query("pushMessageType") int pushMessageType, @Query("timeStamp") long timeStamp, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * A POST whose data travels entirely in the query string, so Retrofit sends it with an empty
     * body. A null cid drops the cid parameter, while type is always sent.
     */
    @POST("0eb2abe09e7064c7cfdef234413f652b1889c6a4c4ba53e6fdbf680067da1bcb0d7113e8de7ed3e720c015698a0accaa")
    Observable<HttpResponse> submitCidAction(@Query("cid") String cid,
                                      @Query("type") int type);


    /**
     * Uses the same thirdPartyPayment key and ProductData result as fetchPaymentProducts but a
     * different path, so the two are called the same way and still reach different endpoints.
     */
    @GET("f975b723ff53168ddcf7b1455caa9fd43c1aa73e5df2dd4f3650128bdec1e5a7")
    Observable<HttpResponse<ProductData>> fetchProductsByPayment(@Query("thirdPartyPayment") int thirdPartyPayment);

    /**
     * Has no paging parameters, so the whole tag list comes back in a single response.
     */
    @GET("0eb2abe09e7064c7cfdef234413f652bfe1e6e0dfddd986266c6a85cb1c0a8ed20729cddc6f8b9b1e016fecdbb0290b6")
    Observable<HttpResponse<CommonBeanWrapper<PreferenceTagsModel>>> fetchPreferenceTags();

    /**
     * The user's chosen reading-preference tags, and saving them (PreferenceActivity). No path of
     * the first commit has these shapes, so the paths are the stand-in's.
     */
    @GET("user/preference")
    Observable<HttpResponse<UserPreference>> getUserPreference();

    @POST("user/preference")
    Observable<HttpResponse> submitPreference(@Body UserPreference body);

    /**
     * Retrofit URL-encodes the keyword, so spaces and non-ASCII text should be passed unescaped;
     * encoding them first would encode them twice. A null keyword drops the key from the URL,
     * while type, limit and offset are always sent.
     */
    @GET("0eb2abe09e7064c7cfdef234413f652bb3a0314e6605a66468e3ebc5783a40be")
    Observable<HttpResponse<CommonBeanWrapper<SearchBookBean>>> searchBooks(@Query("keyword") String keyword, @Query("type") int type, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * POST with the id as a query parameter and no body; deleteEntryById follows the same pattern
     * on another path. The splash ad's click report (WelcomePresenter.reportSplashClick) sends it.
     */
    @POST("f975b723ff53168ddcf7b1455caa9fd48a01fa903821bd09e9028c98013795e4")
    Observable<HttpResponse> removeHistoryById(@Query("id") String id);

    /**
     * The payload is a bare List rather than a CommonBeanWrapper, so the reply carries the items
     * directly and there is no wrapper object around them.
     */
    @GET("0eb2abe09e7064c7cfdef234413f652bce4a663a4d7d30c5e983f33314fab04a7af2f85436476023321efdd96dceb687")
    Observable<HttpResponse<List<BookRecommendBean>>> fetchBookRecommendations(@Query("bookId") String bookId);

    /**
     * Same GET path as getProfile, read here as AccountBean; fields either bean relies on must
     * stay present in that one response.
     */
    @GET("f975b723ff53168ddcf7b1455caa9fd4c84aa4ff9897eb57fa0a4b0982d26bc8")
    Observable<HttpResponse<AccountBean>> fetchAccount();

    /**
     * A POST with neither a body nor query parameters, so consecutive calls send identical
     * requests apart from what the client adds. createBookshelf, requestBookshelfSync and
     * addBookshelfItems all answer with AddBookshelf from three different paths.
     */
    @POST("f975b723ff53168ddcf7b1455caa9fd40a7b141aedbd081bba12a826b13e96895c3c6590802e0e744b2b35562ab9612a")
    Observable<HttpResponse<AddBookshelf>> createBookshelf();

    /**
     * The converter serializes the Web2AppBean body. The Boolean payload is boxed, so a caller
     * that unboxes it into a boolean gets a NullPointerException when the payload is null.
     */
    @POST("f975b723ff53168ddcf7b1455caa9fd463e9e470019b07e79584b08187cc85fccc4cc2567933a210745d020d5323231f")
    Observable<HttpResponse<Boolean>> reportWeb2App(@Body Web2AppBean bean);

    /**
     * Another bodiless POST that parses AddBookshelf; it differs from createBookshelf only by its
     * path.
     */
    @POST("f975b723ff53168ddcf7b1455caa9fd4e06d960d06ed644a5f2a959387deef3c")
    Observable<HttpResponse<AddBookshelf>> requestBookshelfSync();

    /**
     * The payload type is itself an HttpResponse, so the reply is read as an envelope nested
     * inside an envelope; submitJsonBatch and submitSyncData are declared the same way.
     */
    @POST("0eb2abe09e7064c7cfdef234413f652bcc396f63d223f788037acd4b3da9315a")
    Observable<HttpResponse<HttpResponse>> removeBooks(@Body RemoveBean removeBean);

    /**
     * Takes a Gson JsonObject the caller builds, so the request's field names are whatever the
     * caller puts in it, and nothing in this interface checks them.
     */
    @POST("0eb2abe09e7064c7cfdef234413f652be6e2845d35aa02fab9e9260fffedbe19")
    Observable<HttpResponse<AddBookshelf>> addBookshelfItems(@Body JsonObject body);
    /**
     * Declared with the raw HttpResponse, so the converter is given no payload type for this
     * reply.
     */
    @POST("0eb2abe09e7064c7cfdef234413f652bb04f1c5e4f09e45edf833b8e4b0a7b2971eb9abfd6fda70b18c8c99dd5798411")
    Observable<HttpResponse> sendJsonPayload(@Body JsonObject body);
    /**
     * offset comes before limit here, unlike listPushMessages and searchBooks. Java passes
     * arguments by position, so swapped values still compile: calling (20, 0) asks for offset 20
     * with limit 0.
     */
    @GET("0eb2abe09e7064c7cfdef234413f652bb04f1c5e4f09e45edf833b8e4b0a7b294f159de84b0ed205fd0ffee9e4d73956")
    Observable<HttpResponse<CommonBeanWrapper<ReadHistoryBean>>> fetchReadHistory(@Query("offset") int offset, @Query("limit") int limit);
    /**
     * Takes the same String bookId and returns the same BookDetailsBean as fetchBookInfo, but on a
     * different path.
     */
    @GET("0eb2abe09e7064c7cfdef234413f652b342413ee486d53507789d9065b1f8367")
    Observable<HttpResponse<BookDetailsBean>> fetchBookDetails(@Query("bookId") String bookId);

    /**
     * Takes the id as an int, so it is always sent, and a caller holding a String id must parse it
     * first; fetchLastReadRecommend takes the String form.
     */
    @GET("0eb2abe09e7064c7cfdef234413f652b84b3e607c599019abc5924f5ff1e6f713bc550d466300121ef02f8cbbcbeb7df")
    Observable<HttpResponse<LastReadRecommend>> fetchRecommendForBook(@Query("bookId") int bookId);

    /**
     * homePageCode is a String and is dropped from the URL when null; fetchDiscoverColumns uses
     * the same key and result type on a different path.
     */
    @GET("0eb2abe09e7064c7cfdef234413f652b3ffceba07616f883adf2cdbea08619bb7a1ecc1197fcac66626c0f3b7362747f")
    Observable<HttpResponse<DiscoverModel>> fetchDiscoverPage(@Query("homePageCode") String code);

    @GET("f975b723ff53168ddcf7b1455caa9fd4bb0d4477f16bca8a921cfeae6e4923c33a9827d94bdd7ebfc77266f2d7a1422b")
    Observable<HttpResponse<DayCoinsModel>> fetchDayCoins();

    /**
     * A bodiless POST that still answers with LoginResultBean, the same result type as the login
     * and register calls that do send a JSON body.
     */
    @POST("f975b723ff53168ddcf7b1455caa9fd4a1f426e30ec54b8cf15225d27e5273d93b269627d5dba4842c6ccb75c1fcdc32")
    Observable<HttpResponse<LoginResultBean>> refreshLoginSession();

    /**
     * Keyed by an int bookId, like setAutoUnlock, fetchUnlockConsumes and fetchBatchUnlock, which
     * share this path's leading segments but end differently.
     */
    @GET("0eb2abe09e7064c7cfdef234413f652b257c84360b8a42dc57cdcc06d57d1a52377480361a2eaac92d07e936e922159b")
    Observable<HttpResponse<BookUnlockBean>> fetchBookUnlockInfo(@Query("bookId") int bookId);

    @GET("0eb2abe09e7064c7cfdef234413f652b3ffceba07616f883adf2cdbea08619bb55a286adf0254f0c0e13ade38956ea1c")
    Observable<HttpResponse<List<DiscoverTabNameBean>>> fetchDiscoverTabs();

    @GET("f975b723ff53168ddcf7b1455caa9fd429980bdc60a6aa29b4fd6da7799c10798543a0d6eed48a09796519f9ce39ab79")
    Observable<HttpResponse<BikiniBottomBean>> fetchBikiniBottom();

    @GET("0eb2abe09e7064c7cfdef234413f652b8c474147a71d8346ad587144ac096dccc69cc13b2e275a7cc0f28ba634dc0e9b")
    Observable<HttpResponse<DiscoverModel.Items>> fetchColumnBooks(@QueryMap Map<String, String> params);

    /**
     * type is a primitive int and is always sent; the tags come back in a CommonBeanWrapper rather
     * than a bare List.
     */
    @GET("0eb2abe09e7064c7cfdef234413f652bfe1e6e0dfddd986266c6a85cb1c0a8ed95fbaf65f00a63265ac6ee96ea63aabb70ca95d16165503df4375859738eb1e7")
    Observable<HttpResponse<CommonBeanWrapper<GenresTagBean>>> fetchGenresTags(@Query("type") int type);

    /**
     * Returns SearchHotV2Bean, as fetchSearchHot does from another path, so changes to that bean
     * affect both calls.
     */
    @GET("0eb2abe09e7064c7cfdef234413f652b0fd3b444111c39df0bb8c2eca140b729")
    Observable<HttpResponse<SearchHotV2Bean>> fetchHotSearches();

    /**
     * A bodiless POST declared with the raw HttpResponse, so only the envelope is typed.
     */
    @POST("f975b723ff53168ddcf7b1455caa9fd4ed1db2d6e9fdacbd95310a3a7eb6b76ddca17d82f8f79fad66ab8b05652252be")
    Observable<HttpResponse> clearSearchHistory();

    /**
     * A GET declared with the raw HttpResponse, so the reply gives the caller no typed payload.
     */
    @GET("f975b723ff53168ddcf7b1455caa9fd464df4cf72a82fd58b96bd239afd928501d64244eddda3d4236fdcaa83c78ffca")
    Observable<HttpResponse> fetchAppStatus();

    @GET("0eb2abe09e7064c7cfdef234413f652b12864dc6f572fb4935c0f8b5d8cd492ff369709d3540bf03dc3700814ec54542")
    Observable<HttpResponse<List<DiscoverBannerBean>>> fetchDiscoverBanners();

    /**
     * The type argument is the nested class DiscoverModel.Items.GenresList, so the items in the
     * reply must match that inner class's fields.
     */
    @GET("0eb2abe09e7064c7cfdef234413f652b67aaaf076b204d8043539b037c9efd4476406e4272f82c98f5526c7d8c684524")
    Observable<HttpResponse<CommonBeanWrapper<DiscoverModel.Items.GenresList>>> fetchCategoryTags();

    @GET("0eb2abe09e7064c7cfdef234413f652b106665206f2f8c1ba90eb9e79d649aa82a3f957f72fdb6677c3929fb872b5fc8")
    Observable<HttpResponse<LastReadRecommend>> fetchRecommendByBook(@Query("bookId") int bookId);



    /**
     * Sends a caller-built JsonObject and reads an HttpResponse nested inside the outer
     * HttpResponse, the same pattern as removeBooks.
     */
    @POST("0eb2abe09e7064c7cfdef234413f652bb04f1c5e4f09e45edf833b8e4b0a7b29f08ad352bf816be9e1438c0d04280325")
    Observable<HttpResponse<HttpResponse>> submitJsonBatch(@Body JsonObject body);

    /**
     * FS is the request body here and the payload of fetchFsResource, so one class is both sent
     * and received, and changing its fields affects both directions.
     */
    @POST("f975b723ff53168ddcf7b1455caa9fd4ea4c0481dcdb0660164cecee6b482e89eacca9515ae46980b016ca297fb03b9c")
    Observable<HttpResponse> uploadFileData(@Body FS body);
    @POST("0eb2abe09e7064c7cfdef234413f652b93336c843fe838e6436c6aac9bab3f7670d4bda840f54497512d1d5b22cafce8")
    Observable<HttpResponse> deleteEntryById(@Query("id") String id);

    /**
     * Pages by limit then offset and wraps the items in ListModel rather than CommonBeanWrapper,
     * so this list is read through a different container type from the other paged calls.
     */
    @GET("f975b723ff53168ddcf7b1455caa9fd4c1391a16258b822f0ac5d82c58dc0fa89e0697c56260d1d244edfec3d8411c81")
    Observable<HttpResponse<ListModel<InboxEvent>>> fetchInboxEvents(@Query("limit") int limit, @Query("offset") int offset);

    @GET("0eb2abe09e7064c7cfdef234413f652b011caaf33f2f3044dee9e79b1c76441199c6faee5cd644fd7428882c56bb523a")
    Observable<HttpResponse<HomeRecommendData>> fetchHomeRecommend();

    @POST("f975b723ff53168ddcf7b1455caa9fd45154d3f3c4d41de745624d6d7b6c4114475b3771358efecd92643807bf54c04c")
    Observable<HttpResponse> submitTaskReport(@Body JsonObject body);

    /**
     * Keyed by an int bookId, which is always present in the query.
     */
    @GET("f975b723ff53168ddcf7b1455caa9fd4a2b5fc61b8b2c11f60c836346a496cdaaae5ba93bc83287d87ac4188ea4ec1d6")
    Observable<HttpResponse<PassCard>> fetchPassCard(@Query("bookId") int bookId);

    /**
     * Both codes are int here, while fetchDiscoverPage and fetchDiscoverColumns send homePageCode
     * as a String. The key is also spelled homepageCode, and query names are sent exactly as
     * written, so matching is case-sensitive.
     */
    @GET("0eb2abe09e7064c7cfdef234413f652b3ffceba07616f883adf2cdbea08619bb61d21de9650b6a14ba08c6449d6b16ba8caf0708b34522c931b866b5e55f60f1")
    Observable<HttpResponse<DiscoverModel.Items>> fetchColumnDetails(@Query("homepageCode") int homeCode, @Query("placeCode") int placeCode);
    /**
     * Same key and DiscoverModel result as fetchDiscoverPage on a different path, and a null code
     * likewise drops the parameter.
     */
    @GET("0eb2abe09e7064c7cfdef234413f652b3ffceba07616f883adf2cdbea08619bb9747eb22300c4b4733ee23fc19d288eb")
    Observable<HttpResponse<DiscoverModel>> fetchDiscoverColumns(@Query("homePageCode") String code);

    /**
     * The payload stays a Gson JsonObject tree, so callers read fields by name at run time, and a
     * missing key makes JsonObject.get return null instead of causing a parse error.
     */
    @GET("f975b723ff53168ddcf7b1455caa9fd454f3b376439efaf7b5fa05f4d4c242fd1a7a06ae1a01b4f4db653b0a7bdb4b1d")
    Observable<HttpResponse<JsonObject>> fetchConfigJson();


    /**
     * The Java parameter payCode is sent under the key thirdPartyPayment, the same key
     * fetchProductsByPayment uses.
     */
    @GET("f975b723ff53168ddcf7b1455caa9fd43cb00f9a3a0ef0bac7690f21cb5dda927badbd3ebc64aec4419a9b573afdde24")
    Observable<HttpResponse<ProductData>> fetchPaymentProducts(@Query("thirdPartyPayment") int payCode);

    /**
     * Sends a caller-built JsonObject and parses the payload as a String rather than a bean.
     */
    @POST("0eb2abe09e7064c7cfdef234413f652b8e519cc867ac976055876416ee4fabb4e2ceb1311aadb1a8964f0f1aad712f95")
    Observable<HttpResponse<String>> submitTextPayload(@Body JsonObject body);

    /**
     * loginWithPayload, loginWithCode, loginWithSession and registerAccount all send a
     * caller-built JsonObject and parse LoginResultBean, so only the path tells them apart.
     */
    @POST("f975b723ff53168ddcf7b1455caa9fd475c7d49276923e62a53fbdfac9f440f56d530db89bbe5fb40b5e5f65f6c14ec7")
    Observable<HttpResponse<LoginResultBean>> loginWithPayload(@Body JsonObject body);

    @GET("0eb2abe09e7064c7cfdef234413f652bfefb1d763acb67751f7278680552e778534dc1e87274169e474cb850a39447be")
    Observable<HttpResponse<CommonBeanWrapper<DiscoverModel.Items.InnerItems>>> fetchDiscoverItems();

    @POST("f975b723ff53168ddcf7b1455caa9fd46da09fe986f4b72259825887d70ada4ade1a29aa33f278bf2b62147cb4dc5911")
    Observable<HttpResponse> submitFeedback(@Body JsonObject body);

    @GET("f975b723ff53168ddcf7b1455caa9fd4951e8f129555a05cfd5440e03266ac71603dc5f2db3e43275362a568df4d1927")
    Observable<HttpResponse<String>> fetchRawText();

    /**
     * The Boolean payload is boxed, so unboxing a null payload throws NullPointerException at the
     * caller.
     */
    @POST("f975b723ff53168ddcf7b1455caa9fd408b0314514fece7f130d134e382b82dce77a76fd580232ddb649e79d5b61e4ff")
    Observable<HttpResponse<Boolean>> checkJsonFlag(@Body JsonObject body);

    @GET("0eb2abe09e7064c7cfdef234413f652b433165ac0583e2b6daf6899aacbb3c7759a799192dfc52e8852d6198e93ef7b3")
    Observable<HttpResponse<LibraryData>> fetchLibrary();

    /**
     * Adds a minChapter query to the bookId; fetchCatalogueList takes only the bookId and returns
     * the same List of CataloguesBean from another path.
     */
    @GET("0eb2abe09e7064c7cfdef234413f652b83891217d8b836750c98ef0716c64d05a5e22078cad132aca3cf24ba97aaead7")
    Observable<HttpResponse<List<CataloguesBean>>> fetchChapterCatalogue(@Query("bookId") int bookId, @Query("minChapter") int minChapter);

    /**
     * The payload stays a JsonElement, which may be an object, array, primitive or JsonNull, so
     * callers must check its kind before reading it. The Java parameter chapterId is sent under
     * the key chapter.
     */
    @GET("f975b723ff53168ddcf7b1455caa9fd4009ec413b310edf7811b61b36a58ebda")
    Observable<HttpResponse<JsonElement>> fetchChapterContent(@Query("bookId") int bookId, @Query("chapter") int chapterId, @Query("type") int type);

    @GET("f975b723ff53168ddcf7b1455caa9fd4a663a6fc8fbaff41d27cf88a82c1c62f3993c48c3fa7cee4910731034417d07e498bf2dbaa4ed754787d759e3e365f57")
    Observable<HttpResponse<AccountCancellationInfo>> fetchAccountCancellation();

    @POST("f975b723ff53168ddcf7b1455caa9fd4bfc17f051dc80f7541c989866bc4c77d")
    Observable<HttpResponse> submitAccountCancel(@Body JsonObject body);

    /**
     * Shares its path with fetchDiscoverItemsPage, and the null rules given for fetchColumnBooks
     * apply to this map too.
     */
    @GET("0eb2abe09e7064c7cfdef234413f652bfe1e6e0dfddd986266c6a85cb1c0a8ed3d2100565aaf4bc471417233185c4213")
    Observable<HttpResponse<DiscoverModel.Items>> fetchDiscoverItemsV3(@QueryMap Map<String, String> options);

    /**
     * A GET whose only input is the email query parameter. Retrofit URL-encodes it, so the address
     * should be passed unescaped, and a null email sends the request without it.
     */
    @GET("f975b723ff53168ddcf7b1455caa9fd435e086a66ce08cb53e449bab43c864e11d9e2eea8492d5bb511fa4cfe99fc257")
    Observable<HttpResponse> sendEmailCode(@Query("email") String email);

    /**
     * The Integer payload is boxed, so assigning a null payload to an int throws
     * NullPointerException.
     */
    @GET("f975b723ff53168ddcf7b1455caa9fd41296897a0d83382d4e5b1674d2b36ee0186bf9961d15a8e3600fd199ba90ec3c")
    Observable<HttpResponse<Integer>> fetchCountByType(@Query("type") int type);

    @GET("f975b723ff53168ddcf7b1455caa9fd44a26fe27ac45a060490cfe21fb61fb5d830d88500ace3f0b1be37a1ad10ad783")
    Observable<HttpResponse<CommonBeanWrapper<ReadTaskBean>>> fetchReadTasks();

    /**
     * A bare List payload paged by limit then offset after the type value; unlike the
     * CommonBeanWrapper lists, it has no wrapper object.
     */
    @GET("f975b723ff53168ddcf7b1455caa9fd41117d1b47e35fec28f4a54bd2735851c62dc23ab0b5a974bc9128e9948d7c985")
    Observable<HttpResponse<List<PassCardHistoryModel>>> fetchPassCardHistory(@Query("type") int type, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * As in searchBooks, the keyword is URL-encoded by Retrofit and left out of the URL when null.
     */
    @GET("0eb2abe09e7064c7cfdef234413f652bc8bc99311513098c6d1475809e13463f78de34489f447f7ee0e9394f46484bc1")
    Observable<HttpResponse<CommonBeanWrapper<SearchHintBean>>> fetchSearchHints(@Query("keyword") String keyword);

    @POST("f975b723ff53168ddcf7b1455caa9fd4f70c9dbd264c11d40a420d61474b2731b46090d9ee7984711341cf95eec6ef55")
    Observable<HttpResponse<String>> submitDeviceInfo(@Body JsonObject body);

    @POST("f975b723ff53168ddcf7b1455caa9fd42c0a0ec90351089d6a1b20f5e1e42896f960d44cbc200fd74c1dabfc353a4475")
    Observable<HttpResponse<Boolean>> verifyPayload(@Body JsonObject body);

    /**
     * Sends a Web2AppUuid body and receives a Web2AppBean, the class reportWeb2App sends, so that
     * bean is used in both directions.
     */
    @POST("f975b723ff53168ddcf7b1455caa9fd406d9fad97b5116ac9ab951a52f5c9b3719dd9cf685432f52df25727f8842dc60")
    Observable<HttpResponse<Web2AppBean>> fetchWeb2AppByUuid(@Body Web2AppUuid uuid);

    @POST("f975b723ff53168ddcf7b1455caa9fd48d3c5eb9be8af42fff9d76c4f4c76bf740c4fbe94b1926562c6e7fc0c7062ceb")
    Observable<HttpResponse> resetUserData();

    @POST("f975b723ff53168ddcf7b1455caa9fd46f51b0c43411cb09d214db0bdacde550c9ff2ce41f551ff33beb061e6b1a53b0")
    Observable<HttpResponse> submitNoticeRead(@Body JsonObject body);

    @POST("f975b723ff53168ddcf7b1455caa9fd40aa59a70d3b8463d443f663c1af92032e18938760fb6e6703e36b7fc870d5b7c")
    Observable<HttpResponse> submitNoticeBatch(@Body JsonObject body);


    /**
     * Uses the key paymentType, the same key createOrder sends, rather than the thirdPartyPayment
     * key of the product calls.
     */
    @GET("f975b723ff53168ddcf7b1455caa9fd499158242492812defa1e0a139195d5622ed5fb356a14b8004750f4ab7b8ed753")
    Observable<HttpResponse<List<SkuTypeBean>>> fetchSkuTypes(@Query("paymentType") int paymentType);

    /**
     * Same path as fetchDiscoverItemsV3, also with a free-form query map, but parsed as
     * CommonBeanWrapper<DiscoverModel.Items.InnerItems> instead of DiscoverModel.Items. Keep the two paths
     * paired.
     */
    @GET("0eb2abe09e7064c7cfdef234413f652bfe1e6e0dfddd986266c6a85cb1c0a8ed3d2100565aaf4bc471417233185c4213")
    Observable<HttpResponse<CommonBeanWrapper<DiscoverModel.Items.InnerItems>>> fetchDiscoverItemsPage(@QueryMap Map<String, String> options);

    @GET("f975b723ff53168ddcf7b1455caa9fd45acae780aff0b1758aeadc2da7602307ea70e40b42930fc768b67be327f74e73")
    Observable<HttpResponse<Boolean>> fetchPurchaseFlag();

    /**
     * A GET that carries a switch value: the Java parameter enabled is sent under the key switchOn
     * as an int, so the caller chooses the numbers used for on and off.
     */
    @GET("0eb2abe09e7064c7cfdef234413f652b257c84360b8a42dc57cdcc06d57d1a52625c4cb8dfefab51c4d7103dcdb967ac")
    Observable<HttpResponse> setAutoUnlock(@Query("bookId") int bookId, @Query("switchOn") int enabled);

    /**
     * offset comes before limit, as in fetchReadHistory and fetchPurchaseHistory, so arguments
     * must be passed in that order.
     */
    @GET("0eb2abe09e7064c7cfdef234413f652b257c84360b8a42dc57cdcc06d57d1a5209d30904aa8ee095748fea7346c1bdbf")
    Observable<HttpResponse<CommonBeanWrapper<AutoUnlockConfigBean>>> fetchAutoUnlockConfigs(@Query("offset") int offset, @Query("limit") int limit);

    @POST("0eb2abe09e7064c7cfdef234413f652b5d76f87cfd27302c943b8c0078d2b90654e2ac63b954c08066fa3206aea546bce149a9a8dccdfc6d14dee664a2565810")
    Observable<HttpResponse> submitUserAction(@Body JsonObject body);

     /**
      * Same String bookId and BookDetailsBean result as fetchBookDetails on another path, so a
      * change to BookDetailsBean touches both replies.
      */
     @GET("0eb2abe09e7064c7cfdef234413f652b05fbdff3c2f333036382a49b1d5f3691")
    Observable<HttpResponse<BookDetailsBean>> fetchBookInfo(@Query("bookId") String bookId);

    /**
     * The Java parameter startIdx is sent under the key startChapterIndex, and the bare List
     * payload has no wrapper.
     */
    @GET("0eb2abe09e7064c7cfdef234413f652b9fc9f4c89730ac83f5553a67f0c4385edad8134c4e377255aa991cb2f9178b1f")
    Observable<HttpResponse<List<UnlockConsume>>> fetchUnlockConsumes(@Query("bookId") int bookId, @Query("startChapterIndex") int startIdx);

    @GET("f975b723ff53168ddcf7b1455caa9fd44e8fc2c834b400704e721e12408c1b026fe673f7ad3b5718564bdfdf3c520236")
    Observable<HttpResponse<DailySignTaskInfo>> fetchDailySignTasks();

    /**
     * A bodiless POST; the same WelcomeReward type also comes back from reportEmailRecall.
     */
    @POST("f975b723ff53168ddcf7b1455caa9fd44a34e1c20f97faf52c4369ec6266e7a039898144f1144c915b12c45c96d0300c")
    Observable<HttpResponse<WelcomeReward>> claimWelcomeReward();

    /**
     * The user came back through a recall email (body: userId, emailRecordId). No path of the
     * first commit has this shape and meaning, so the path is the stand-in's.
     */
    @POST("user/email/recall")
    Observable<HttpResponse<WelcomeReward>> reportEmailRecall(@Body JsonObject body);

    /**
     * The five parameters go into the query of a GET in declaration order, for example
     * chargeType=1&productType=2&vo=x&paymentType=3&bikiniBottomType=0. The Java name version is
     * sent as vo, and a null version drops that key while the four ints are always sent. The raw
     * HttpResponse gives no typed order data; fetchOrderState looks up order state separately by
     * orderNo.
     */
    @GET("f975b723ff53168ddcf7b1455caa9fd4f2446735f2c4686e26ebb199e1733e70")
    Observable<HttpResponse> createOrder(
            @Query("chargeType") int chargeType,
            @Query("productType") int productType,
            @Query("vo") String version,
            @Query("paymentType") int paymentType,
            @Query("bikiniBottomType") int bottomType);

    @GET("0eb2abe09e7064c7cfdef234413f652b25df58cc7c0e71aae9e8c11b33da383cdbeb9deaf3851c5610247393e055a645")
    Observable<HttpResponse<GuessData>> fetchGuessData(@Query("type") int guessType);

    @POST("f975b723ff53168ddcf7b1455caa9fd4ba0f5adfc5f7460a99a8c6f715cb81414d77d08e5a4bb7a8f36d7e8d971fc10f")
    Observable<HttpResponse> clearLocalData();

    @POST("f975b723ff53168ddcf7b1455caa9fd4367465039bcd566b61a6bbf5a0c61aaf")
    Observable<HttpResponse> submitRecordBatch(@Body JsonObject body);

    /**
     * Reads the same FS class that uploadFileData sends as its body.
     */
    @GET("f975b723ff53168ddcf7b1455caa9fd45c5a29949df9c689718ae536e6d2f4d4b6185aee4d4e528b4c8f12367cbfcc9f")
    Observable<HttpResponse<FS>> fetchFsResource();

    @GET("0eb2abe09e7064c7cfdef234413f652b665b4ab7d691e8e1c21ee1f89401b853163d8468d7506c10de02a13b5ee18b6e")
    Observable<HttpResponse<BookDetailCataloguesBean>> fetchBookCatalogues(@Query("bookId") int bookId);

    /**
     * A POST with all inputs in the query, like submitCidAction. chapterIndex is sent as chapter
     * and unlockType as type, the same keys fetchChapterContent uses, and the reply is likewise
     * left as a JsonElement for the caller to inspect.
     */
    @POST("0eb2abe09e7064c7cfdef234413f652b147214ef6e3f3d2b05f7baccc9dc5b2a")
    Observable<HttpResponse<JsonElement>> buyChapter(@Query("bookId") int bookId,
                                                      @Query("chapter") int chapterIndex,
                                                      @Query("type") int unlockType);

    @POST("f975b723ff53168ddcf7b1455caa9fd4a4d386c98b5104e48329783329864cc3")
    Observable<HttpResponse> submitReadRecord(@Body JsonObject body);

    @POST("vendor-service/storage/upload/ncImg")
    @Multipart
    Observable<HttpResponse<FilePathBean>> uploadImage(@Part MultipartBody.Part avatar);

    /**
     * Uses the same bookId and chapter keys as fetchChapterContent but sends no type, and parses
     * the payload as a String rather than a JsonElement.
     */
    @GET("0eb2abe09e7064c7cfdef234413f652b623c741fcbc5a8cd8224c102adfc9f92de41c34e0bc044150cdae11606e34143")
    Observable<HttpResponse<String>> fetchChapterText(@Query("bookId") int bookId,@Query("chapter") int chapter);

    @POST("f975b723ff53168ddcf7b1455caa9fd47371a1ec8e136435d82408ebe0abad5c677f89b74e36ccf28d729f07d554f92d")
    Observable<HttpResponse<LoginResultBean>> loginWithCode(@Body JsonObject body);

    /**
     * offset comes before limit; the history comes back inside a CommonBeanWrapper.
     */
    @GET("f975b723ff53168ddcf7b1455caa9fd4484aecd46dce7de279540a611db27eb3f102d624335a1d1153ab4ca2d082bd1d")
    Observable<HttpResponse<CommonBeanWrapper<PurchaseHistoryBean>>> fetchPurchaseHistory(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * A single String bookId yields a List, so callers must handle an empty list as well as
     * several entries.
     */
    @GET("0eb2abe09e7064c7cfdef234413f652bcf44fbdba5e658cc9a2e451d68d77e09b9cf72883a6b1000d2dda38d6837e61d")
    Observable<HttpResponse<List<BookDetailsBean>>> fetchBookDetailsList(@Query("bookId") String bookId);

    @POST("f975b723ff53168ddcf7b1455caa9fd40cc47510d43d91e7aca719385f19e8100c521c1d42e24ff517bef8b2fb15f853")
    Observable<HttpResponse<String>> submitSettings(@Body JsonObject body);

    /**
     * Saves the profile (ProfilePresenter: avatar, nickname, gender, birthday, email). No path of
     * the first commit has this shape and meaning, so the path is the stand-in's.
     */
    @POST("user/profile")
    Observable<HttpResponse<Object>> saveProfile(@Body JsonObject body);

    /**
     * navCode is a primitive int, so it is always present in the query.
     */
    @GET("f975b723ff53168ddcf7b1455caa9fd478e2bb3082f67d8018aa3bab5767aae8643eb970cca5eca28d57a8c84ec7eb63")
    Observable<HttpResponse<PopBean>> fetchPopups(@Query("navCode") int navCode);

    /**
     * The only method whose result is not wrapped in HttpResponse: the JSON is parsed straight
     * into OrderStateData, so envelope fields the server sends are read only if that class
     * declares them.
     */
    @GET("f975b723ff53168ddcf7b1455caa9fd42636283e7cbb4f6e078ef0ab85b20c05")
    Observable<OrderStateData> fetchOrderState(@Query("orderNo") String orderNo);

    @GET("f975b723ff53168ddcf7b1455caa9fd4060a99f5e202f11c24a69505e9f902cf512487fc60449a10f1fe57513c309a9e")
    Observable<HttpResponse<BookProductBean>> fetchBookProduct();

    /**
     * Takes only the bookId; fetchChapterCatalogue returns the same type but also sends
     * minChapter.
     */
    @GET("0eb2abe09e7064c7cfdef234413f652bff3c10360808d7625d1fea3d9924e6a54fac93bf54c475e2f181474768781543")
    Observable<HttpResponse<List<CataloguesBean>>> fetchCatalogueList(@Query("bookId") int bookId);

    @POST("f975b723ff53168ddcf7b1455caa9fd4f92762c9f104de4209dfee1fbc4662a9ace8c370a12f81e7f679a95f865ba6ee")
    Observable<HttpResponse<LoginResultBean>> registerAccount(@Body JsonObject body);

    /**
     * The payload is a bare List of the nested class BookBackgroundBean.BackgroundImage, so each
     * element must match that inner class.
     */
    @GET("0eb2abe09e7064c7cfdef234413f652bb21808461a4145eee9237020cba0a6d6f1a32b68773da87797c83f9e83f14dce")
    Observable<HttpResponse<List<BookBackgroundBean.BackgroundImage>>> fetchBackgroundImages();

    /**
     * Another call that reads an HttpResponse nested inside the outer one, as removeBooks and
     * submitJsonBatch do.
     */
    @POST("f975b723ff53168ddcf7b1455caa9fd4d556ab220be9b7759735381f20886ab75b65006ed96b3b45aa3c39afae915da5")
    Observable<HttpResponse<HttpResponse>> submitSyncData(@Body JsonObject body);

    @GET("0eb2abe09e7064c7cfdef234413f652b9fc9f4c89730ac83f5553a67f0c4385ed77bdeb75e2d123d5b54170758a324f5")
    Observable<HttpResponse<BatchUnlockButton>> fetchBatchUnlock(@Query("bookId") int bookId);

    @GET("f975b723ff53168ddcf7b1455caa9fd46fdf716751f683c046869f0e5452fcf8d2630a720cd27117e3bb3afcfd5def2b")
    Observable<HttpResponse<CommonBeanWrapper<VIPInfoListModel>>> fetchVipInfo();

    /**
     * Returns the same SearchHotV2Bean as fetchHotSearches from a different path.
     */
    @GET("0eb2abe09e7064c7cfdef234413f652b462bced783beb65712b7dc42a58be0510c75b8f3ba997f279171c630abdba097")
    Observable<HttpResponse<SearchHotV2Bean>> fetchSearchHot();

    /**
     * A bodiless POST declared with the raw HttpResponse.
     */
    @POST("0eb2abe09e7064c7cfdef234413f652bb04f1c5e4f09e45edf833b8e4b0a7b29b5dcd9b63691ca0c93f4f00645a12f7d")
    Observable<HttpResponse> clearReadCache();

    @GET("f975b723ff53168ddcf7b1455caa9fd4423f8a1ad0ae8a54b83aae9ae393aae787a6a99eedeb3b7224ace9a8137e8817")
    Observable<HttpResponse<ReadStatisticBean>> fetchReadStatistics();

    /**
     * A POST with only bookId in the query; the Boolean payload is boxed and may need a null check
     * before unboxing.
     */
    @POST("0eb2abe09e7064c7cfdef234413f652bf412b0b496021cfc2867ebd5f53642e9cfef65d1f52d615064381b4e83902918")
    Observable<HttpResponse<Boolean>> toggleBookFlag(@Query("bookId") int bookId);

    /**
     * Part of the group of login-style calls described at loginWithPayload, all of which parse
     * LoginResultBean.
     */
    @POST("f975b723ff53168ddcf7b1455caa9fd4bae1e7deb3dec65f268b9edd3a24b176b235eb9b5dbb8b43f130d3ed9c497265")
    Observable<HttpResponse<LoginResultBean>> loginWithSession(@Body JsonObject body);

}
