package app.api;

import io.reactivex.rxjava3.core.Single;
import kz.prividex.mobile.model.entities.ConfirmCodeResponse;
import kz.prividex.mobile.model.entities.ImageWrap;
import kz.prividex.mobile.model.entities.Session;
import kz.prividex.mobile.model.entities.UserProfileResponse;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import okhttp3.RequestBody;
import okhttp3.MultipartBody;

/**
 * API пользователей
 */
public interface UserApi {

    /**
     * Создание сессии.
     * @param sign client signature of request
     * @param date the date when signature computed
     * @return API single
     */
    @POST("/user/session/")
    public Single<Session> createSession(
        @Header("x-api-request-signature") String sign,
        @Header("x-api-date") String date);

    /**
     * Создание сессии, используя push token.
     * @param sign client signature of request
     * @param date the date when signature computed
     * @param cmid push token
     * @return API single
     */
    @FormUrlEncoded
    @POST("/user/session/")
    public Single<Session> createSessionWithCmid(
        @Header("x-api-request-signature") String sign,
        @Header("x-api-date") String date,
        @Field("cmid") String cmid,
        @Field("cmidDisabled") boolean cmidDisabled);

    /**
     * @param sign client signature of request
     * @param date the date when signature computed
     * @param namespace namespace
     * @return API single
     */
    @FormUrlEncoded
    @POST("/user/session/")
    public Single<Void> deleteSession(
        @Header("x-api-request-signature") String sign,
        @Header("x-api-date") String date,
        @Field("namespace") String namespace);

    /**
     * Получение профиля пользователя.
     *
     * @return API single
     */
    @POST("/user/profile/")
    public Single<UserProfileResponse> getUserProfile();

    /**
     * Регистрация пользователя.
     *
     * @param sign client signature of request
     * @param date the date when signature computed
     * @param name имя пользователя
     * @param email Email
     * @param phone телефонный номер
     * @param password пароль
     * @param sex пол
     * @param organizationType тип организации
     * @param organization название организации
     * @param phoneCode SMS код для проверки телефона
     * @return API single
     */
    @Multipart
    @POST("/user/registration/")
    public Single<Boolean> registerUser(
        @Header("x-api-request-signature") String sign,
        @Header("x-api-date") String date,
        @Part("name") RequestBody name,
        @Part("email") RequestBody email,
        @Part("phone") RequestBody phone,
        @Part("password") RequestBody password,
        @Part("sex") RequestBody sex,
        @Part("organization_type") RequestBody organizationType,
        @Part("organization") RequestBody organization,
        @Part("phone_code") RequestBody phoneCode);

    /**
     * Логин пользователя по имени и паролю.
     *
     * @param sign client signature of request
     * @param date the date when signature computed
     * @param username имя пользователя
     * @param password пароль
     * @return API single
     */
    @Multipart
    @POST("/user/login/")
    public Single<Boolean> loginWithUsername(
        @Header("x-api-request-signature")  String sign,
        @Header("x-api-date") String date,
        @Part("username") RequestBody username,
        @Part("password") RequestBody password);

    /**
     * Логин пользователя по email.
     *
     * @param sign client signature of request
     * @param date the date when signature computed
     * @param email email адрес
     * @param emailCode код подтверждения из email
     * @param username имя пользователя
     * @param password пароль
     * @return API single
     */
    @Multipart
    @POST("/user/login/")
    public Single<Boolean> loginByEmail(
        @Header("x-api-request-signature") String sign,
        @Header("x-api-date") String date,
        @Part("value") RequestBody email,
        @Part("email_code") RequestBody emailCode,
        @Part("username") RequestBody username,
        @Part("password") RequestBody password);

    /**
     * Логин пользователя по телефону.
     *
     * @param sign client signature of request
     * @param date the date when signature computed
     * @param value значение для входа
     * @param smsCode код подтверждения из SMS-сообщения.
     * @param username имя пользователя
     * @param password пароль
     * @return API single
     */
    @Multipart
    @POST("/user/login/")
    public Single<Boolean> loginByPhone(
        @Header("x-api-request-signature") String sign,
        @Header("x-api-date") String date,
        @Part("value") RequestBody value,
        @Part("phone_code") RequestBody smsCode,
        @Part("username") RequestBody username,
        @Part("password") RequestBody password);

    /**
     * Смена пароля.
     *
     * @param oldPassword старый пароль
     * @param newPassword новый пароль
     * @return API single
     */
    @Multipart
    @POST("/user/password/")
    public Single<Boolean> changePassword(
        @Part("passwordOld") RequestBody oldPassword,
        @Part("password") RequestBody newPassword);

    /**
     * Сброс пароля.
     *
     * @param sign client signature of request
     * @param date the date when signature computed
     * @param value значение для восстановления
     * @param emailCode код подтверждения из email сообщения
     * @param phoneCode код подтверждения из sms сообщения
     * @param newPassword новый пароль
     * @return API single
     */
    @Multipart
    @POST("/user/forgotpassword/")
    public Single<Boolean> resetPassword(
        @Header("x-api-request-signature") String sign,
        @Header("x-api-date") String date,
        @Part("value") RequestBody value,
        @Part("email_code") RequestBody emailCode,
        @Part("phone_code") RequestBody phoneCode,
        @Part("password") RequestBody newPassword);

    /**
     * @param name user name
     * @param email user email
     * @param phone user phone number
     * @param phoneCode sms code confirming user phone
     * @param organization user organization
     * @param birthDay user birth day
     * @param sex user sex
     * @return API single
     */
    @FormUrlEncoded
    @POST("/user/update/")
    public Single<Boolean> updateUser(
        @Field("name") String name,
        @Field("email") String email,
        @Field("phone") String phone,
        @Field("phone_code") String phoneCode,
        @Field("organization") String organization,
        @Field("birthday") String birthDay,
        @Field("sex") Integer sex
    );

    /**
     * @param part avatar image part
     * @return API single
     */
    @Multipart
    @POST("/user/avatar/")
    public Single<ImageWrap> uploadAvatar(@Part MultipartBody.Part part);

    /**
     * @param sign client signature of request
     * @param date the date when signature computed
     * @param value value to verify
     * @param source verification source
     * @return API single
     */
    @FormUrlEncoded
    @POST("/user/getVerifyCode/")
    public Single<ConfirmCodeResponse> getVerifyCode(
        @Header("x-api-request-signature") String sign,
        @Header("x-api-date") String date,
        @Field("value") String value,
        @Field("source") String source
    );
}
