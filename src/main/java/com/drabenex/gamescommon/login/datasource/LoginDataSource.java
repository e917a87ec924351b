/*
 * Manages the player's account against the login server: creating users, logging in by email,
 * username, guest or social account, linking and unlinking accounts, profile updates, device
 * registration and logout. Each login-style call builds a DeviceInfo for this install and sends a
 * UserInfo or SocialAccountDTO through one of three REST clients. It then passes the response
 * headers and body to storeSessionFromResponse, which saves the session cookie and user fields
 * into credentialsManager. Calls that act on the signed-in user go through executeAuthRequest with
 * a small runnable that reads the user id from credentialsManager. afterInject must run before any
 * request, and doRelogin repeats a login from the stored email or username.
 */
package com.drabenex.gamescommon.login.datasource;

import android.content.Context;

import com.drabenex.crackme.CrackMe;
import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.database.dao.ChatHistoryDao;
import com.drabenex.gamescommon.database.entity.ChatHistory;
import com.drabenex.gamescommon.datasource.NotificationDataSource;
import com.drabenex.gamescommon.login.datasource.client.HttpsCookieLoginClient;
import com.drabenex.gamescommon.login.datasource.client.HttpsLoginClient;
import com.drabenex.gamescommon.login.datasource.client.LoginClient;
import com.drabenex.gamescommon.login.datasource.dto.DeviceInfo;
import com.drabenex.gamescommon.login.datasource.dto.SocialAccountDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserInfo;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.gamescommon.login.datasource.errorhandler.LoginErrorHandler;
import com.drabenex.gamescommon.login.datasource.errorhandler.LoginException;
import com.drabenex.gamescommon.notification.NotificationFactory;
import com.drabenex.gamescommon.notification.core.ClearNotificationToken;
import com.drabenex.gamescommon.notification.core.GetLocalNotificationToken;
import com.drabenex.tools.api.datasource.APIDataSource;
import com.drabenex.tools.api.datasource.URLManager;
import com.drabenex.tools.api.errorhandler.APIErrorHandler;
import com.drabenex.tools.api.exception.NoInternetConnectionException;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.nationality.Nationality;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.staticconfiguration.StaticConfiguration;
import com.drabenex.tools.utils.AppUtils;
import com.drabenex.utils.Utils;

import com.annimon.stream.Optional;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.ResponseEntity;

public class LoginDataSource extends APIDataSource {
    public static final String FACEBOOK="Facebook";
    public static final String GOOGLE="Google";

    /**
     * Implemented by the Application: drops what the game keeps of the player who logged out.
     */
    public interface IApplicationLogout {
        void onLogout();
    }

    /**
     * Used for calls made without a session: login by email, username, guest or social account,
     * and user creation.
     */
    protected HttpsLoginClient httpsLoginClient;

    /**
     * Used for search, password reset, the social account check, social unlink and logout.
     */
    protected LoginClient loginClient;

    /**
     * Used for calls on the signed-in user's account: guest linking, device registration, social
     * linking and profile updates.
     */
    protected HttpsCookieLoginClient httpsCookieLoginClient;

    protected CredentialsManager credentialsManager;

    protected FacebookManager facebookManager;

    protected URLManager urlManager;

    protected DrabenexGamesPreferences preferences;

    protected NotificationDataSource notificationDataSource;

    protected AnalyticsLogger analyticsLogger;

    private ClearNotificationToken clearNotificationToken;

    private GetLocalNotificationToken localNotificationToken;

    /**
     * Set while a doRelogin call is logging in. It is created in afterInject, so doRelogin must
     * not run before that.
     */
    private AtomicBoolean reloginRunning;

    /**
     * Cookie saved by cleanUserData just before the credentials are cleared. getCookie hands it
     * out once and then drops it.
     */
    private String cookie;

    public LoginDataSource() {
    }

    /**
     * Lets the runnables in this package store a session, since storeSessionFromResponse is
     * private.
     */
    static void storeSession(LoginDataSource source, HttpHeaders response, UserDTO userDTO, String registrationId) {
        source.storeSessionFromResponse(response, userDTO, registrationId);
    }

    /**
     * Must run once, after the fields are set and before any request. It gives each of the three
     * clients the inherited RestTemplate and builds the notification token helpers from context.
     * LoginDataSource_.init_ calls it as its last step.
     */
    public void afterInject() {
        httpsLoginClient.setRestTemplate(getRestTemplate());
        loginClient.setRestTemplate(getRestTemplate());
        httpsCookieLoginClient.setRestTemplate(getRestTemplate());
        reloginRunning = new AtomicBoolean(false);
        clearNotificationToken = NotificationFactory.createClearNotificationRegistration(context);
        localNotificationToken = NotificationFactory.createGetLocalNotificationToken(context);
    }

    /**
     * Runs CheckSocialAccountRunnable through executeAuthRequest and returns its UserDTO.
     */
    public UserDTO checkSocialAccount(String idFacebook, String facebookAccessToken, String name) {
        final SocialAccountDTO dto = new SocialAccountDTO(idFacebook, facebookAccessToken, name);
        return executeAuthRequest(new CheckSocialAccountRunnable(this, dto));
    }

    public void cleanCredentials() {
        credentialsManager.cleanCredentials();
    }

    /**
     * Wipes the player's local state in this order: god mode password, preferences, notifications,
     * chat history, credentials, Facebook session and notification registration.
     */
    public <Host extends Context> void cleanUserData(Host context) {
        StaticConfiguration.setGodModePassword(null);
        // The cookie is read before cleanCredentials, so the next getCookie call can still return
        // it.
        this.cookie = credentialsManager.getCookie();
        // This also removes the last no-social mail, which logout saves again afterwards.
        preferences.removeAll();
        notificationDataSource.removeAllNotifications();
        new ChatHistoryDao(context).deleteAll(ChatHistory.class);
        cleanCredentials();
        // Only once signed out: the Facebook logout tells the open profiles, which reload while a
        // user is signed in (and, with the session closed, would sign the user in again).
        facebookManager.logout();
        clearNotificationToken.execute();
    }

    /**
     * Unlike createGuestUser, this request carries a birth date and no language. Like all the
     * create methods, it makes no connectivity check first.
     */
    public UserDTO createAnonymousUser(Date birthDate) {
        DeviceInfo deviceInfo = buildDeviceInfo();
        UserInfo userInfo = new UserInfo();
        userInfo.setUser_device(deviceInfo);
        userInfo.setBirthdate(birthDate);
        HttpEntity<UserDTO> response = requestAnonymousUser(userInfo);
        storeSessionFromResponse(response.getHeaders(), response.getBody(), deviceInfo.getInstallation_id());
        return response.getBody();

    }

    public UserDTO createGuestUser() {
        DeviceInfo deviceInfo = buildDeviceInfo();
        UserInfo userInfo = new UserInfo();
        userInfo.setUser_device(deviceInfo);
        userInfo.setLanguage(Locale.getDefault().getLanguage());
        HttpEntity<UserDTO> response = requestGuestUser(userInfo);
        storeSessionFromResponse(response.getHeaders(), response.getBody(), deviceInfo.getInstallation_id());
        return response.getBody();

    }

    /**
     * The username is sent with autogenerate_username set and the device language, as built by
     * buildAutogenerateUserInfo.
     */
    public UserDTO createUser(String username) {
        DeviceInfo deviceInfo = buildDeviceInfo();
        HttpEntity<UserDTO> response = requestUser(buildAutogenerateUserInfo(username, deviceInfo));
        storeSessionFromResponse(response.getHeaders(), response.getBody(), deviceInfo.getInstallation_id());
        return response.getBody();
    }

    public UserDTO createUser(String username, Date birthDate) {
        DeviceInfo deviceInfo = buildDeviceInfo();
        UserInfo userInfo = buildAutogenerateUserInfo(username, deviceInfo);
        userInfo.setBirthdate(birthDate);
        HttpEntity<UserDTO> response = requestUser(userInfo);
        storeSessionFromResponse(response.getHeaders(), response.getBody(), deviceInfo.getInstallation_id());
        return response.getBody();
    }

    /**
     * Sends an email and no autogenerate flag, unlike the other createUser overloads.
     */
    @Deprecated
    public UserDTO createUser(String username, String email) {
        DeviceInfo deviceInfo = buildDeviceInfo();
        HttpEntity<UserDTO> response = requestUser(new UserInfo(username, email, deviceInfo, Locale.getDefault().getLanguage()));
        storeSessionFromResponse(response.getHeaders(), response.getBody(), deviceInfo.getInstallation_id());
        return response.getBody();
    }

    /**
     * Logs in again from the stored credentials, preferring the email over the username. It
     * returns false when neither is stored. A failing login throws out of here, after the flag is
     * reset in finally.
     */
    @Override
    public boolean doRelogin() {
        // compareAndSet lets only one caller start a relogin. A caller that loses waits for this
        // object's monitor and then returns true without logging in.
        if (!reloginRunning.compareAndSet(false, true)) {
            synchronized (this) {
                return true;
            }
        } else {
            synchronized (this) {
                boolean result = false;
                try {
                    if (credentialsManager.getEmail() != null) {
                        login(credentialsManager.getEmail());
                        result = true;
                    } else if (credentialsManager.getUsername() != null) {
                        loginWithUsername(credentialsManager.getUsername());
                        result = true;
                    }
                    return result;
                } finally {
                    reloginRunning.set(false);
                }
            }
        }
    }

    /**
     * Example: after cleanUserData stores "sid=abc", the first call returns "sid=abc" and clears
     * the field; the next call reads credentialsManager again.
     */
    @Override
    protected String getCookie() {
        String res;
        if (this.cookie != null) {
            res = this.cookie;
            this.cookie = null;
        } else {
            res = credentialsManager.getCookie();
        }
        return res;
    }

    public String getLastNoSocialUserMail() {
        return preferences.getString("last_no_social_mail_preferences_key", "");
    }

    /**
     * Stores a session for the user found by email, without a login request. The search must
     * return exactly one user, whose email is set and has_pass cleared before it is stored;
     * otherwise LoginException(303) is thrown. The password goes to StaticConfiguration, and
     * cleanUserData clears it.
     */
    public UserDTO godMode(String email, String password) {
        // Check if user exists
        UserListDTO list = loginClient.search(email);
        UserDTO userDTO;
        // A null list, no match or several matches all take the error branch.
        if (list.getList() != null && list.getList().size() == 1) {
            userDTO = list.getList().get(0);
            userDTO.setEmail(email);
            userDTO.setHas_pass(false);
            // Null headers mean the stored cookie is null and the installation id is left
            // unchanged.
            storeSessionFromResponse(null, userDTO, null);
            StaticConfiguration.setGodModePassword(password);
        } else {
            throw new LoginException(303);
        }
        return userDTO;
    }

    /**
     * Runs LinkGuestUserRunnable, which replaces the stored session with the linked account's one.
     */
    public void linkGuestUser(String mail, String pass) {
        final UserInfo info = new UserInfo();
        info.setEmail(mail);
        info.setPassword(pass);
        executeAuthRequest(new LinkGuestUserRunnable(this, info));
    }

    /**
     * Each login method throws NoInternetConnectionException before building a request when
     * offline, and sends the stored birth date. This one also asks the server to validate the
     * email domain.
     */
    public UserDTO login(String email) {
        checkConnected();
        DeviceInfo deviceInfo = buildDeviceInfo();
        UserInfo userInfo = new UserInfo(email, deviceInfo);
        userInfo.setValidate_domain(true);
        userInfo.setBirthdate(credentialsManager.getBirthDate());
        HttpEntity<UserDTO> response = httpsLoginClient.login(userInfo);
        storeSessionFromResponse(response.getHeaders(), response.getBody(), deviceInfo.getInstallation_id());
        return response.getBody();
    }

    /**
     * Sends only device data, the guest flag and the stored birth date.
     */
    public UserDTO loginAsGuest() {
        checkConnected();
        DeviceInfo deviceInfo = buildDeviceInfo();
        UserInfo userInfo = new UserInfo();
        userInfo.setUser_device(deviceInfo);
        userInfo.setGuest(true);
        userInfo.setBirthdate(credentialsManager.getBirthDate());
        HttpEntity<UserDTO> response = httpsLoginClient.login(userInfo);
        storeSessionFromResponse(response.getHeaders(), response.getBody(), deviceInfo.getInstallation_id());
        return response.getBody();
    }

    public UserDTO login(String email, String password) {
        checkConnected();
        DeviceInfo deviceInfo = buildDeviceInfo();
        UserInfo userInfo = new UserInfo(email, password, deviceInfo);
        userInfo.setValidate_domain(true);
        userInfo.setBirthdate(credentialsManager.getBirthDate());
        HttpEntity<UserDTO> response = httpsLoginClient.login(userInfo);
        storeSessionFromResponse(response.getHeaders(), response.getBody(), deviceInfo.getInstallation_id());
        return response.getBody();
    }

    /**
     * doRelogin falls back to this method when no email is stored.
     */
    public UserDTO loginWithUsername(String username) {
        checkConnected();
        DeviceInfo deviceInfo = buildDeviceInfo();
        UserInfo userInfo = new UserInfo();
        userInfo.setUsername(username);
        userInfo.setUser_device(deviceInfo);
        userInfo.setBirthdate(credentialsManager.getBirthDate());
        HttpEntity<UserDTO> response = httpsLoginClient.login(userInfo);
        storeSessionFromResponse(response.getHeaders(), response.getBody(), deviceInfo.getInstallation_id());
        return response.getBody();
    }

    /**
     * The order matters. The user id is read and the server logout started before local data is
     * cleared, and the mail to remember is picked before the credentials go. That mail is saved
     * only after cleanUserData, whose preferences.removeAll would erase it. The application
     * context must implement IApplicationLogout, and it is told last.
     */
    public <Host extends Context> void logout(Host context) {
        // LogoutTask keeps this id because the credentials are cleared right after the task is
        // scheduled.
        Long userId = credentialsManager.getUserId();
        if (credentialsManager.isUserSignedIn()) {
            new LogoutTask(this, userId).execute(context);
        }
        // The mail is remembered only for accounts with no Facebook id; otherwise an empty string
        // is saved.
        String mail = "";
        if (credentialsManager.getFacebookId() == null || credentialsManager.getFacebookId().isEmpty()) {
            mail = credentialsManager.getEmail();
        }
        cleanUserData(context);
        // The chat signs out once the credentials are cleared, so it keeps no player to sign in again.
        CrackMe.logout();
        saveLastNoSocialUserMail(mail);
        ((IApplicationLogout) context.getApplicationContext()).onLogout();
    }

    @Override
    public void refreshBaseURL() {
        // Points all three clients at the current base URL.
        this.httpsLoginClient.setRootUrl(this.urlManager.getBaseURL());
        this.loginClient.setRootUrl(this.urlManager.getBaseURL());
        this.httpsCookieLoginClient.setRootUrl(this.urlManager.getBaseURL());
    }

    public Completable registerDeviceNotificationToken(final String token) {
        // The work is deferred until subscription, and when no user is signed in the Completable
        // just completes. Errors can come from buildDeviceInfo or executeAuthRequest.
        return Completable.defer(new Callable<CompletableSource>() {
            @Override
            public CompletableSource call() {
                try {
                    if (credentialsManager.isUserSignedIn()) {
                        final DeviceInfo deviceInfo = buildDeviceInfo();
                        // The given token replaces whatever notification id buildDeviceInfo chose.
                        deviceInfo.setNotification_id(token);
                        IAuthRequestRunnable<Void> runnable = new IAuthRequestRunnable<Void>() {
                            @Override
                            public Void run() {
                                httpsCookieLoginClient.registerDevice(credentialsManager.getUserId(), deviceInfo);
                                // Once the server accepts the device, its installation id is kept
                                // locally.
                                if (deviceInfo.getInstallation_id() != null) {
                                    credentialsManager.storeInstallationId(deviceInfo.getInstallation_id());
                                }
                                return null;
                            }
                        };
                        executeAuthRequest(runnable);
                    }
                } catch (Exception error) {
                    // Errors are not thrown from call(). They are passed on through Completable.error(error).
                    return Completable.error(error);
                }

                return Completable.complete();
            }
        });
    }

    public Void resetPassword(String email) {
        loginClient.resetPassword(new UserInfo(email));
        return null;
    }

    public void saveLastNoSocialUserMail(String email) {
        preferences.putString("last_no_social_mail_preferences_key", email);
    }

    /**
     * The runnable returns only a UserDTO, with no headers, so the credentials are stored with the
     * cookie credentialsManager already holds. keepExisting picks the server endpoint in
     * SocialLinkRunnable.
     */
    public UserDTO socialLink(final String id, final String accessToken, final String name, final String email, boolean keepExisting) {
        final UserInfo info = new UserInfo();
        final DeviceInfo deviceInfo = buildDeviceInfo();
        info.setUser_device(deviceInfo);
        final SocialAccountDTO dto = new SocialAccountDTO(id, accessToken, name, info, email);

        UserDTO userDTO = executeAuthRequest(new SocialLinkRunnable(this, keepExisting, dto));
        storeLoginCredentials(credentialsManager.getCookie(), userDTO, deviceInfo.getInstallation_id());
        return userDTO;
    }

    /**
     * Logs in by social id and token with device data and the stored birth date. Unlike the other
     * login methods, it makes no connectivity check.
     */
    public UserDTO socialLogin(String id, String accessToken, String name, String email) {
        DeviceInfo deviceInfo = buildDeviceInfo();
        UserInfo info = new UserInfo();
        info.setUser_device(deviceInfo);
        info.setBirthdate(credentialsManager.getBirthDate());
        SocialAccountDTO dto = new SocialAccountDTO(id, accessToken, name, info, email);
        HttpEntity<UserDTO> response = httpsLoginClient.socialLogin(dto);
        storeSessionFromResponse(response.getHeaders(), response.getBody(), deviceInfo.getInstallation_id());
        return response.getBody();
    }

    public <Host extends Context> void socialUnlink(final String socialType, Host activity) {
        executeAuthRequest(new SocialUnlinkRunnable(this, socialType));
    }

    /**
     * Same as the five-argument form with no email and no password.
     */
    public UserDTO socialUsers(String id, String accessToken, String name) {
        return socialUsers(id, accessToken, name, null, null);
    }

    /**
     * The updateProfile overloads fill missing values from the stored username or with null, and
     * all end in the six-argument form.
     */
    public void updateProfile(String password) {
        updateProfile(credentialsManager.getUsername(), password);
    }

    @Override
    protected APIErrorHandler createErrorHandler() {
        return new LoginErrorHandler();
    }

    /**
     * Sends the social account with device data, the language and an optional email and password,
     * then stores the returned session.
     */
    public UserDTO socialUsers(String id, String accessToken, String name, String email, String password) {
        DeviceInfo deviceInfo = buildDeviceInfo();
        UserInfo userInfo = new UserInfo();
        userInfo.setUser_device(deviceInfo);
        userInfo.setLanguage(Locale.getDefault().getLanguage());
        userInfo.setEmail(email);
        userInfo.setPassword(password);
        SocialAccountDTO dto = new SocialAccountDTO(id, accessToken, name, userInfo);
        HttpEntity<UserDTO> response = httpsLoginClient.socialUsers(dto);
        storeSessionFromResponse(response.getHeaders(), response.getBody(), deviceInfo.getInstallation_id());
        return response.getBody();
    }

    public void updateProfile(String username, String password) {
        updateProfile(username, password, null, null, null, null);
    }

    private ResponseEntity<UserDTO> requestAnonymousUser(UserInfo userInfo) {
        return httpsLoginClient.createAnonymousUser(userInfo);
    }

    private ResponseEntity<UserDTO> requestGuestUser(UserInfo userInfo) {
        return httpsLoginClient.createGuestUser(userInfo);
    }

    private ResponseEntity<UserDTO> requestUser(UserInfo userInfo) {
        return httpsLoginClient.createUser(userInfo);
    }

    /**
     * Keeps the Set-Cookie value up to its first ';'. For example, "sid=abc; Path=/" stores
     * "sid=abc"; a value with no ';', such as "sid=abc", is stored whole. With no response or no
     * header, the cookie is stored as null.
     */
    private void storeSessionFromResponse(HttpHeaders response, UserDTO userDTO, String registrationId) {
        String cookie = null;
        if (response != null && response.containsKey("Set-Cookie")) {
            final String cookieHeader = response.getFirst("Set-Cookie");
            int cookiePos = cookieHeader.indexOf(";");
            cookie = cookiePos < 0 ? cookieHeader : cookieHeader.substring(0, cookiePos);
        }
        storeLoginCredentials(cookie, userDTO, registrationId);
    }

    public void updateProfile(String username, String password, UserDTO.Gender gender, Date birthDate, Nationality nationality) {
        updateProfile(username, password, null, gender, birthDate, nationality);
    }

    public void updateProfile(UserDTO.Gender gender, Date birthDate) {
        updateProfile(credentialsManager.getUsername(), null, null, gender, birthDate, null);
    }

    public void updateProfile(Date birthDate) {
        updateProfile(credentialsManager.getUsername(), null, null, null, birthDate, null);
    }

    public void updateProfile(Nationality nationality) {
        updateProfile(credentialsManager.getUsername(), null, null, null, null, nationality);
    }

    /**
     * A null or empty password or mail is left out of the request, while gender, birth date and
     * nationality are always set, null included. UpdateProfileRunnable copies the change into the
     * local credentials and logs in again.
     */
    public void updateProfile(String username, String newPassword, String mail, UserDTO.Gender gender, Date birthDate, Nationality nationality) {
        final UserInfo info = new UserInfo();
        info.setUser_device(buildDeviceInfo());
        info.setUsername(username);
        if (newPassword != null && newPassword.length() > 0) {
            info.setNew_password(newPassword);
        }
        if (mail != null && mail.length() > 0) {
            info.setEmail(mail);
            // A non-empty mail also marks the request as guest.
            info.setGuest(true);
        }
        info.setGender(gender);
        info.setBirthdate(birthDate);
        info.setNationality(nationality);
        executeAuthRequest(new UpdateProfileRunnable(this, info, username, mail, newPassword));
    }

    private UserInfo buildAutogenerateUserInfo(String username, DeviceInfo deviceInfo) {
        UserInfo userInfo = new UserInfo(username, deviceInfo);
        userInfo.setAutogenerate_username(true);
        userInfo.setLanguage(Locale.getDefault().getLanguage());
        return userInfo;
    }

    /**
     * Assembles the device record: device type, installation id, notification id, and the account
     * type "PRO" for pro builds.
     */
    private DeviceInfo buildDeviceInfo() {
        String deviceType = appUtils.getDeviceType();
        String installationId = getDeviceId();
        String tmpNotificationId = credentialsManager.getInstallationId(false);
        // Example: a stored installation id equal to the current device id is sent as no
        // notification id. A different stored id is sent as the notification id, unless a local
        // token replaces it.
        if ((tmpNotificationId == null) || installationId.equals(tmpNotificationId)) {
            tmpNotificationId = null;
        }
        final DeviceInfo info = new DeviceInfo(deviceType, installationId, tmpNotificationId);
        // A local notification token, when present, overrides the id chosen above.
        createTokenPromise().ifPresent(info::setNotification_id);

        // context must implement AppUtils.IApplicationVersion, or this cast throws
        // ClassCastException.
        AppUtils.IApplicationVersion appVersion = (AppUtils.IApplicationVersion) context;
        if (appVersion.isProVersion()) {
            info.setAccount_type("PRO");
        }
        return info;
    }

    private Optional<String> createTokenPromise() {
        return localNotificationToken.execute();

    }

    private void checkConnected() throws NoInternetConnectionException {
        if (!isConnected()) {
            throw new NoInternetConnectionException();
        }
    }

    private String getDeviceId() {
        String installationId = Utils.getAndroidId(context);
        // Fall back to the stored installation id when the Android ID is missing or a known non-unique value
        if ((installationId == null) ||
                (installationId.equals("9774d56d682e549c")) ||
                (installationId.toLowerCase(Locale.getDefault()).equals("null"))) {
            installationId = credentialsManager.getInstallationId(true);
        }
        return installationId;
    }

    /**
     * user must be non-null, since its fields are read directly.
     */
    private void storeLoginCredentials(String cookie, UserDTO user, String registrationId) {
        credentialsManager.storeCredentials(cookie, user.getId(), user.getEmail(), user.getUsername(),
                user.getHas_pass(), user.getPhotoUrl(), user.getFacebook_id(), user.getFacebook_name(),
                user.getFb_show_name(), user.getFb_show_picture(), user.getGender(), user.getBirthdate(), user.getNationality());
        // A null registration id keeps the stored installation id.
        if (registrationId != null) {
            credentialsManager.storeInstallationId(registrationId);
        }
    }
}
