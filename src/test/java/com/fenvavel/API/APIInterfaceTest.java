/*
 * Checks each APIInterface call against a local MockWebServer. Every test first queues a canned
 * reply, then runs the call synchronously with execute(), then takes the recorded request to check
 * its method, path and encoded body, and last checks what Gson read from the reply. The reply must
 * be queued before the call, since execute() waits for the server's answer. setUp builds a fresh
 * client on this test's server and tearDown shuts that server down.
 */
package com.fenvavel.API;

import com.fenvavel.Model.request.CustomBaseUrlRequest;
import com.fenvavel.Model.request.LogoutRequest;
import com.fenvavel.Model.response.CustomBaseUrlResponse;
import com.fenvavel.Model.response.LogoutResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class APIInterfaceTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own server and reply queue.
     */
    private final MockWebServer server = new MockWebServer();
    private APIInterface api;

    @Before
    public void setUp() {
        // The trailing slash lets Retrofit resolve relative paths such as api/logout under
        // /panel/, which posted() then expects.
        api = new Retrofit.Builder()
                .baseUrl(server.url("/panel/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(APIInterface.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Queues a reply, written with ' for ". */
    private void reply(String json) {
        // Bodies are written with ' so they fit in Java strings; a literal apostrophe in a value
        // would be turned into " too.
        server.enqueue(new MockResponse().setBody(json.replace('\'', '"')));
    }

    /** Takes the next request, checks it is a POST to path under /panel/, and returns its body. */
    private String posted(String path) throws Exception {
        // The call has already returned, so the request is recorded and this does not wait.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/panel/" + path, request.getPath());
        // Quotes are swapped back to ' so expected JSON bodies can be written the same way as
        // replies.
        return request.getBody().readUtf8().replace('"', '\'');
    }

    @Test
    public void addIdPostsFormAndReadsDevice() throws Exception {
        reply("{'code':200,'status':'success','is_allowed':1,"
                + "'data':{'mac_address':'AA:BB','device':'tv','app_name':'demo'}}");
        JsonResponse reply = api.addID("AA:BB", "tv", "demo").execute().body();
        // addID sends form fields in parameter order, and the colon in the MAC is percent-encoded
        // as %3A.
        assertEquals("mac_address=AA%3ABB&device=tv&app_name=demo", posted("api/create-new-user"));
        assertEquals(200, reply.code);
        assertEquals(1, reply.is_allowed);
        assertEquals("AA:BB", reply.data.mac_address);
        assertEquals("tv", reply.data.device);
    }

    @Test
    public void getDynamicBaseUrlPostsJsonBody() throws Exception {
        reply("{'status':'success','custom_url':'http://host/panel/'}");
        CustomBaseUrlResponse reply = api.getDynamicBaseURL(new CustomBaseUrlRequest("demo")).execute().body();
        // Unlike addID, this call sends the request object as a JSON body rather than as form
        // fields.
        assertEquals("{'app_name':'demo'}", posted("api/custom_url"));
        assertEquals("http://host/panel/", reply.custom_url);
    }

    @Test
    public void userListReadsAllFiveLists() throws Exception {
        reply("{'success':true,'data':[{'id':7,'playlist_name':'a','playlist_type':'m3u'}],"
                + "'admin_allow_url':[{'playlist_name':'b'}],'userAdded_playlist':[{'playlist_name':'c'}],"
                + "'allow_playlist_details':[{'playlist_name':'d'}],'resaller_added_playlist':[{'playlist_name':'e'}]}");
        UserJsonResponse reply = api.userList("AA:BB", "demo").execute().body();
        // macPlaylist sits outside api/, and its form key is mac, not mac_address.
        assertEquals("mac=AA%3ABB&app_name=demo", posted("macPlaylist"));
        assertEquals(Boolean.TRUE, reply.getSuccess());
        assertEquals(Integer.valueOf(7), reply.getData().get(0).getId());
        assertEquals("m3u", reply.getData().get(0).getPlaylist_type());
        assertEquals("a", reply.getData().get(0).getPlaylistName());
        assertEquals("b", reply.getAdminAllowUrl().get(0).getPlaylistName());
        assertEquals("c", reply.getUserAddedPlaylist().get(0).getPlaylistName());
        assertEquals("d", reply.getAllowPlaylistDetails().get(0).getPlaylistName());
        assertEquals("e", reply.getResaller_added_playlist().get(0).getPlaylistName());
    }

    @Test
    public void logoutUserPostsJsonBody() throws Exception {
        reply("{'status':'success','message':'bye'}");
        LogoutResponse reply = api.logoutUser(new LogoutRequest("AA:BB", "demo")).execute().body();
        // The literal MAC appears unencoded because it is inside a JSON body, not a form.
        assertEquals("{'mac_address':'AA:BB','app_name':'demo'}", posted("api/logout"));
        assertEquals("bye", reply.message);
    }

    @Test
    public void missingKeysReadAsDefaultsAndObjectsTakeWhatArrives() throws Exception {
        // An empty object shows Gson's defaults: int fields stay 0 and object fields stay null.
        reply("{}");
        JsonResponse login = api.addID("", "", "").execute().body();
        assertEquals(0, login.remaining_days);
        assertNull(login.data);

        // epg_url and host are read as untyped values, so 5 becomes the Double 5.0 and a nested
        // object becomes a Map.
        reply("{'data':[{'epg_url':5,'username':'u','host':{'h':1}}]}");
        UserJsonResponse list = api.userList("", "").execute().body();
        assertNull(list.getSuccess());
        assertNull(list.getAdminAllowUrl());
        DataResponse item = list.getData().get(0);
        // id is a wrapper type, so a missing key gives null, not 0.
        assertNull(item.getId());
        assertEquals(5.0, item.getEpgUrl());
        assertEquals("u", item.getUsername());
        assertTrue(item.getHost() instanceof Map);
    }
}
