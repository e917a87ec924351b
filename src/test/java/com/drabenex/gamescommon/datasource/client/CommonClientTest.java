/*
 * Calls the generated CommonClient_ directly against a fresh local GameServer per test. Users ana
 * and bob are created, and every request carries ana's session cookie. The tests cover favorites
 * and blacklist, user search, achievement filtering, and picture upload and removal, checking the
 * client's results against what the server stores.
 */
package com.drabenex.gamescommon.datasource.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.datasource.dto.AchievementListDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.kingdoms.server.GameServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

/**
 * The common REST client against the game-server stand-in, signed in as "ana".
 */
@RunWith(RobolectricTestRunner.class)
public class CommonClientTest {

    private GameServer server;
    private CommonClient_ client;
    private long ana;
    private long bob;

    @Before
    public void setUp() throws IOException {
        // A new server for each test, so no friends, blacklist entries or achievements carry over
        // between tests.
        server = new GameServer();
        String baseUrl = server.start();
        ana = addUser("ana");
        bob = addUser("bob");
        final String cookie = "sid=" + server.state().openSession(ana);

        // The false argument leaves out the default converters, so only the two added below are
        // available: form for the multipart picture upload, Gson for JSON bodies.
        RestTemplate template = new RestTemplate(false, new SimpleClientHttpRequestFactory());
        template.getMessageConverters().add(new FormHttpMessageConverter());
        template.getMessageConverters().add(new GsonHttpMessageConverter());
        // Adds ana's cookie to every request, which is how the client acts as ana.
        template.setInterceptors(Collections.<ClientHttpRequestInterceptor>singletonList(new ClientHttpRequestInterceptor() {
            @Override
            public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException {
                request.getHeaders().set("Cookie", cookie);
                return execution.execute(request, body);
            }
        }));
        client = new CommonClient_(RuntimeEnvironment.getApplication());
        client.setRestTemplate(template);
        // The client targets the URL that start() returned.
        client.setRootUrl(baseUrl);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private long addUser(String username) {
        JsonObject user = new JsonObject();
        user.addProperty("username", username);
        return server.state().addUser(user).get("id").getAsLong();
    }

    /**
     * Only the id is set on the user sent to the server.
     */
    private static UserDTO user(long id) {
        UserDTO user = new UserDTO();
        user.setId(id);
        return user;
    }

    @Test
    public void friendsAreAddedListedAndRemovedAndBlockingUnfriends() {
        client.addFavorite(ana, user(bob));
        UserListDTO friends = client.getFavorites(ana);
        assertEquals(1, friends.getList().size());
        assertEquals("bob", friends.getList().get(0).getUsername());

        // Blacklisting bob also takes him out of ana's favorites.
        client.addBlacklisted(ana, user(bob));
        assertTrue(client.getFavorites(ana).getList().isEmpty());
        assertEquals(1, client.getBlacklist(ana).getList().size());

        // Unblocks bob, then adds and removes him as a favorite; both lists must end empty.
        client.removeBlacklisted(ana, bob);
        client.addFavorite(ana, user(bob));
        client.removeFavorite(ana, bob);
        assertTrue(client.getFavorites(ana).getList().isEmpty());
        assertTrue(client.getBlacklist(ana).getList().isEmpty());
    }

    @Test
    public void searchFindsOtherUsersByPartOfTheName() {
        // Search ignores case: BO finds bob.
        assertEquals("[bob]", names(client.searchUsers(ana, "BO")));
        // an would match ana, so the user searching is left out of the results.
        assertEquals("[]", names(client.searchUsers(ana, "an")));
        // The three-argument overload also finds exactly one user for these arguments.
        assertEquals(1, client.searchUsers(ana, "b", "b").getList().size());
    }

    @Test
    public void achievementsAreFilteredByStatus() {
        JsonArray held = new JsonArray();
        held.add(achievement(1, "OBTAINED"));
        held.add(achievement(2, "PENDING"));
        ((Map<Object, Object>) server.state().data("common.achievements")).put(ana, held);

        // A null status returns both seeded achievements.
        assertEquals(2, client.getAchievements(ana, null).size());
        // Filtering by PENDING keeps only achievement 2, with its status parsed.
        AchievementListDTO pending = client.getAchievements(ana, AchievementDTO.Status.PENDING);
        assertEquals(1, pending.size());
        assertEquals(2, pending.get(0).getId());
        assertEquals(AchievementDTO.Status.PENDING, pending.get(0).getStatus());
    }

    @Test
    public void pictureUploadGivesItsAddressAndDeleteRemovesIt() throws Exception {
        // An empty temporary file, sent under the form field fileToUpload.
        java.io.File picture = java.io.File.createTempFile("picture", ".png");
        org.springframework.util.LinkedMultiValueMap<String, Object> form = new org.springframework.util.LinkedMultiValueMap<>();
        form.add("fileToUpload", new org.springframework.core.io.FileSystemResource(picture));

        String url = client.changePicture(ana, form);

        // The returned address is the server's base URL plus /users/{id}/picture, and the user's
        // photo URL is the same string.
        assertEquals(server.getBaseUrl() + "/users/" + ana + "/picture", url);
        assertEquals(url, client.getUserById(ana).getPhotoUrl());
        client.deletePicture(ana);
        // After the delete, the user record has no photo URL.
        assertNull(client.getUserById(ana).getPhotoUrl());
    }

    private static JsonObject achievement(int id, String status) {
        JsonObject achievement = new JsonObject();
        achievement.addProperty("id", id);
        achievement.addProperty("status", status);
        return achievement;
    }

    private static String names(UserListDTO list) {
        StringBuilder names = new StringBuilder("[");
        for (UserDTO user : list.getList()) {
            // The builder holds only the opening bracket until a name is added, so the separator
            // goes before every name but the first: bob alone gives [bob], and no users give [].
            names.append(names.length() > 1 ? ", " : "").append(user.getUsername());
        }
        return names.append("]").toString();
    }
}
