package app.api;

import bb.l_2;
import kz.prividex.mobile.model.entities.ConfirmCodeResponse;
import kz.prividex.mobile.model.entities.ImageWrap;
import kz.prividex.mobile.model.entities.Session;
import kz.prividex.mobile.model.entities.UserProfileResponse;
import uf.c_2;
import uf.e_2;
import uf.i_2;
import uf.l_2;
import uf.o_2;
import uf.q_2;
import ze.d0_2;
import ze.z_2;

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
    @o_2("/user/session/")
    public bb.l_2<Session> createSession(
        @i_2("x-api-request-signature") String sign,
        @i_2("x-api-date") String date);

    /**
     * Создание сессии, используя push token.
     * @param sign client signature of request
     * @param date the date when signature computed
     * @param cmid push token
     * @return API single
     */
    @e_2
    @o_2("/user/session/")
    public bb.l_2<Session> createSessionWithCmid(
        @i_2("x-api-request-signature") String sign,
        @i_2("x-api-date") String date,
        @c_2("cmid") String cmid,
        @c_2("cmidDisabled") boolean cmidDisabled);

    /**
     * @param sign client signature of request
     * @param date the date when signature computed
     * @param namespace namespace
     * @return API single
     */
    @e_2
    @o_2("/user/session/")
    public bb.l_2<Void> deleteSession(
        @i_2("x-api-request-signature") String sign,
        @i_2("x-api-date") String date,
        @c_2("namespace") String namespace);

    /**
     * Получение профиля пользователя.
     *
     * @return API single
     */
    @o_2("/user/profile/")
    public bb.l_2<UserProfileResponse> getUserProfile();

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
    @l_2
    @o_2("/user/registration/")
    public bb.l_2<Boolean> registerUser(
        @i_2("x-api-request-signature") String sign,
        @i_2("x-api-date") String date,
        @q_2("name") d0_2 name,
        @q_2("email") d0_2 email,
        @q_2("phone") d0_2 phone,
        @q_2("password") d0_2 password,
        @q_2("sex") d0_2 sex,
        @q_2("organization_type") d0_2 organizationType,
        @q_2("organization") d0_2 organization,
        @q_2("phone_code") d0_2 phoneCode);

    /**
     * Логин пользователя по имени и паролю.
     *
     * @param sign client signature of request
     * @param date the date when signature computed
     * @param username имя пользователя
     * @param password пароль
     * @return API single
     */
    @l_2
    @o_2("/user/login/")
    public bb.l_2<Boolean> loginWithUsername(
        @i_2("x-api-request-signature")  String sign,
        @i_2("x-api-date") String date,
        @q_2("username") d0_2 username,
        @q_2("password") d0_2 password);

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
    @l_2
    @o_2("/user/login/")
    public bb.l_2<Boolean> loginByEmail(
        @i_2("x-api-request-signature") String sign,
        @i_2("x-api-date") String date,
        @q_2("value") d0_2 email,
        @q_2("email_code") d0_2 emailCode,
        @q_2("username") d0_2 username,
        @q_2("password") d0_2 password);

    /**
     * Логин пользователя по телефону.
     *
     * @param sign client signature of request
     * @param date the date when signature computed
     * @param email значение для входа
     * @param smsCode код подтверждения из SMS-сообщения.
     * @param username имя пользователя
     * @param password пароль
     * @return API single
     */
    @l_2
    @o_2("/user/login/")
    public bb.l_2<Boolean> loginByPhone(
        @i_2("x-api-request-signature") String sign,
        @i_2("x-api-date") String date,
        @q_2("value") d0_2 email,
        @q_2("phone_code") d0_2 smsCode,
        @q_2("username") d0_2 username,
        @q_2("password") d0_2 password);

    /**
     * Смена пароля.
     *
     * @param oldPassword старый пароль
     * @param newPassword новый пароль
     * @return API single
     */
    @l_2
    @o_2("/user/password/")
    public bb.l_2<Boolean> changePassword(
        @q_2("passwordOld") d0_2 oldPassword,
        @q_2("password") d0_2 newPassword);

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
    @l_2
    @o_2("/user/forgotpassword/")
    public bb.l_2<Boolean> resetPassword(
        @i_2("x-api-request-signature") String sign,
        @i_2("x-api-date") String date,
        @q_2("value") d0_2 value,
        @q_2("email_code") d0_2 emailCode,
        @q_2("phone_code") d0_2 phoneCode,
        @q_2("password") d0_2 newPassword);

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
    @e_2
    @o_2("/user/update/")
    public bb.l_2<Boolean> updateUser(
        @c_2("name") String name,
        @c_2("email") String email,
        @c_2("phone") String phone,
        @c_2("phone_code") String phoneCode,
        @c_2("organization") String organization,
        @c_2("birthday") String birthDay,
        @c_2("sex") Integer sex
    );

    /**
     * @param part avatar image part
     * @return API single
     */
    @l_2
    @o_2("/user/avatar/")
    public bb.l_2<ImageWrap> uploadAvatar(@q_2 z_2.c_2 part);

    /**
     * @param sign client signature of request
     * @param date the date when signature computed
     * @param value value to verify
     * @param source verification source
     * @return API single
     */
    @e_2
    @o_2("/user/getVerifyCode/")
    public bb.l_2<ConfirmCodeResponse> getVerifyCode(
        @i_2("x-api-request-signature") String sign,
        @i_2("x-api-date") String date,
        @c_2("value") String value,
        @c_2("source") String source
    );
}
