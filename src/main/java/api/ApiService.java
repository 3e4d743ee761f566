/*
 * Retrofit declarations of the backend endpoints, each giving an RxJava Observable of BaseResult,
 * grouped into account, configuration, spaces, devices, scenes and messages. The static helpers
 * build JsonObject bodies, ask ApiClient.getService() for the implementation and compose
 * RxTransformers.ioToMain onto the call, so a caller only subscribes. Helpers that need the
 * current home read SessionManager.spaceId at the moment they are called. The pairs getDevices and
 * getDeviceList, getSpaces and getSpaceList, and triggerStrategy and executeStrategy are aliases
 * that give the same Observable.
 */
package api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblatix.app.entity.dto.request.BatchSwitchParam;
import com.oblatix.app.entity.dto.request.ControlBeanParam;
import com.oblatix.app.entity.dto.request.SpaceParam;
import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.dto.response.LoginResult;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceDetail;
import com.oblatix.app.entity.vo.Message;
import com.oblatix.app.entity.vo.SceneIconConfig;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.entity.vo.StartImgConfig;
import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.app.entity.vo.StrategyDetail;
import com.oblatix.app.entity.vo.UserInfo;
import com.oblatix.app.entity.vo.VersionInfo;

import java.util.List;

import app.session.SessionManager;
import client.ApiClient;
import io.reactivex.Observable;
import observer.RxTransformers;
import okhttp3.MultipartBody;
import request.RequestParams;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The backend API. The instance methods are the HTTP endpoints (through ApiClient.getService()); the
 * static methods are the calls screens make directly, with the io-to-main scheduling applied.
 */
public interface ApiService {

    // ---- account

    @POST("api/auth/login")
    Observable<BaseResult<LoginResult>> login(@Body JsonObject params);

    @POST("api/auth/sms/send")
    Observable<BaseResult<Object>> sendSms(@Body JsonObject params);

    /**
     * Unlike login and sendSms, this takes a RequestParams body, so its JSON shape comes from how
     * that class is serialized.
     */
    @POST("api/auth/password/reset")
    Observable<BaseResult<Object>> resetPassword(@Body RequestParams params);

    @POST("api/auth/logout")
    Observable<BaseResult<Object>> logout(@Body JsonObject params);

    @POST("api/user/cancel")
    Observable<BaseResult<Object>> cancelAccount();

    @GET("api/user/info")
    Observable<BaseResult<UserInfo>> fetchUserData();

    @POST("api/user/update")
    Observable<BaseResult<Object>> updateUserInfo(@Body JsonObject params);

    @POST("api/user/mobile/change")
    Observable<BaseResult<Object>> changeMobile(@Body JsonObject params);

    /**
     * A single-part multipart upload; the caller builds the MultipartBody.Part, including its form
     * name and media type, and the data returned is a String.
     */
    @Multipart
    @POST("api/file/upload")
    Observable<BaseResult<String>> uploadFile(@Part MultipartBody.Part file);

    /**
     * Typed as JsonElement, so the caller parses the project info itself, whether it arrives as an
     * object or an array.
     */
    @POST("api/project/info")
    Observable<BaseResult<JsonElement>> getProjectInfo(@Body JsonObject params);

    // ---- configuration and version

    @GET("api/config/start-images")
    Observable<BaseResult<List<StartImgConfig>>> fetchStartConfig();

    @GET("api/config/scene-icons")
    Observable<BaseResult<List<SceneIconConfig>>> fetchSceneIcons();

    @POST("api/app/version/check")
    Observable<BaseResult<VersionInfo>> checkVersion(@Body RequestParams params);

    // ---- homes and rooms

    @GET("api/space/list")
    Observable<BaseResult<List<Space>>> listSpaces(@Query("parentId") int parentId);

    @GET("api/space/title")
    Observable<BaseResult<String>> getSpaceTitle(@Query("spaceId") int spaceId);

    @POST("api/space/add")
    Observable<BaseResult<Space>> addSpace(@Body SpaceParam param);

    @POST("api/space/update")
    Observable<BaseResult<Object>> updateSpace(@Body SpaceParam param);

    /**
     * Reached through deleteSpace, which puts both spaceId and spaceName in the body.
     */
    @POST("api/space/delete")
    Observable<BaseResult<Object>> removeSpace(@Body JsonObject params);

    @POST("api/space/default")
    Observable<BaseResult<Object>> setDefaultSpace(@Body JsonObject params);

    /**
     * The whole ordered list of SpaceParam goes in one body, and its order is the order sent.
     */
    @POST("api/space/sort")
    Observable<BaseResult<Object>> sortSpaces(@Body List<SpaceParam> params);

    // ---- devices

    @GET("api/device/list")
    Observable<BaseResult<List<Device>>> listDevices(@Query("spaceId") int spaceId);

    @GET("api/device/detail")
    Observable<BaseResult<DeviceDetail>> getDeviceDetail(@Query("deviceId") int deviceId);

    @POST("api/device/update")
    Observable<BaseResult<Object>> updateDeviceInfo(@Body JsonObject params);

    /**
     * Gives a raw BaseResult with untyped data, so callers can only rely on the result fields.
     */
    @POST("api/device/control")
    Observable<BaseResult> controlDevices(@Body ControlBeanParam param);

    @POST("api/device/switch")
    Observable<BaseResult<Object>> switchDevices(@Body BatchSwitchParam param);

    // ---- scenes

    @POST("api/strategy/list")
    Observable<BaseResult<List<Strategy>>> getStrategies(@Body RequestParams params);

    /**
     * Same path as getStrategies; the two differ only in the body type, RequestParams there and
     * JsonObject here.
     */
    @POST("api/strategy/list")
    Observable<BaseResult<List<Strategy>>> getSceneList(@Body JsonObject params);

    @POST("api/strategy/detail")
    Observable<BaseResult<StrategyDetail>> getStrategyDetail(@Body RequestParams params);

    /**
     * The whole StrategyDetail is the body, and, as with controlDevices, a raw BaseResult comes
     * back.
     */
    @POST("api/strategy/save")
    Observable<BaseResult> saveStrategy(@Body StrategyDetail detail);

    @POST("api/strategy/delete")
    Observable<BaseResult<Object>> deleteStrategy(@Body JsonObject params);

    @POST("api/strategy/execute")
    Observable<BaseResult<Object>> runStrategy(@Body JsonObject params);

    @POST("api/strategy/commonly")
    Observable<BaseResult<Object>> setCommonlyUsed(@Body JsonObject params);

    @GET("api/strategy/commonly/check")
    Observable<BaseResult<Object>> checkCommonly(@Query("spaceId") int spaceId);

    /** Whether the current home can take one more common scene. */
    default Observable<BaseResult<Object>> checkCommonly() {
        // The id is read when this method runs, not when the Observable is later subscribed.
        return checkCommonly(SessionManager.spaceId);
    }

    // ---- messages

    @POST("api/message/list")
    Observable<BaseResult<List<Message>>> getMessages(@Body JsonObject params);

    @POST("api/message/read")
    Observable<BaseResult<Object>> readMessages(@Body JsonObject params);

    // ---- the calls screens make directly

    /**
     * type 0: password (secret is its md5), 1: SMS code, 2: one-click carrier token (no account).
     */
    static Observable<BaseResult<LoginResult>> login(int type, String account, String secret) {
        // The three fields are sent exactly as given and nothing is hashed here, so for type 0 the
        // caller passes the md5 it computed itself.
        JsonObject params = new JsonObject();
        params.addProperty("loginType", type);
        params.addProperty("account", account);
        params.addProperty("credential", secret);
        return ApiClient.getService().login(params).compose(RxTransformers.ioToMain);
    }

    static Observable<BaseResult<Object>> sendSmsCode(String mobile, String templateCode) {
        // mobile and templateCode go into the body without any checking.
        JsonObject params = new JsonObject();
        params.addProperty("mobile", mobile);
        params.addProperty("templateCode", templateCode);
        return ApiClient.getService().sendSms(params).compose(RxTransformers.ioToMain);
    }

    static Observable<BaseResult<UserInfo>> getUserInfo() {
        return ApiClient.getService().fetchUserData().compose(RxTransformers.ioToMain);
    }

    /** The devices of the current home. */
    static Observable<BaseResult<List<Device>>> getDevices() {
        // The list is for whichever home SessionManager.spaceId names when this method runs.
        return ApiClient.getService().listDevices(SessionManager.spaceId).compose(RxTransformers.ioToMain);
    }

    static Observable<BaseResult<List<Device>>> getDeviceList() {
        return getDevices();
    }

    /** parentSpaceId 0 gives the user's homes; a home's id gives its rooms. */
    static Observable<BaseResult<List<Space>>> getSpaces(int parentSpaceId) {
        return ApiClient.getService().listSpaces(parentSpaceId).compose(RxTransformers.ioToMain);
    }

    static Observable<BaseResult<List<Space>>> getSpaceList(int parentSpaceId) {
        return getSpaces(parentSpaceId);
    }

    /**
     * The body always carries entityId, entityName and spaceId together, so a change to the name
     * also sends the space id again, and the reverse.
     */
    static Observable<BaseResult<Object>> updateDevice(int entityId, String entityName, int spaceId) {
        JsonObject params = new JsonObject();
        params.addProperty("entityId", entityId);
        params.addProperty("entityName", entityName);
        params.addProperty("spaceId", spaceId);
        return ApiClient.getService().updateDeviceInfo(params).compose(RxTransformers.ioToMain);
    }

    /**
     * The space's name is sent along with its id, so callers need both.
     */
    static Observable<BaseResult<Object>> deleteSpace(int spaceId, String spaceName) {
        JsonObject params = new JsonObject();
        params.addProperty("spaceId", spaceId);
        params.addProperty("spaceName", spaceName);
        return ApiClient.getService().removeSpace(params).compose(RxTransformers.ioToMain);
    }

    static Observable<BaseResult<Void>> triggerStrategy(int strategyId) {
        JsonObject params = new JsonObject();
        params.addProperty("strategyId", strategyId);
        // no data comes back, so the result is typed Void for the callers
        return (Observable) ApiClient.getService().runStrategy(params).compose(RxTransformers.ioToMain);
    }

    static Observable<BaseResult<Void>> executeStrategy(int strategyId) {
        return triggerStrategy(strategyId);
    }
}
