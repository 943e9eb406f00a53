/*
 * Checks the board DAO end to end against a fresh PortalStub per test, started in start and
 * stopped in stop, so stored messages never carry over between tests. post adds a message and
 * returns its id, and titles reduces a message list to its titles for order checks.
 */
package com.solmelio.gansu.dao.remote;

import com.solmelio.gansu.common.net.client.HttpRequest;
import com.solmelio.gansu.common.net.client.param.HttpMethod;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.*;
import com.solmelio.gansu.stub.PortalStub;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.util.*;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class BoardDaoTest {
    private PortalStub portal;
    private BoardDao dao;

    @Before
    public void start() throws Exception {
        portal = new PortalStub();
        dao = new BoardDao(RuntimeEnvironment.getApplication(), portal.config());
    }

    @After
    public void stop() {
        portal.stop();
    }

    private String post(String title, String content) {
        assertTrue(dao.addBoard(new BoradEditParams().put("title", title).put("content", content))._success);
        // The server lists messages newest first, so entry 0 is the one just added.
        return (String) dao.fetchBoardList(new BoradListParams()).list.get(0).get("id");
    }

    private static List<Object> titles(List<Map<String, Object>> list) {
        return list.stream().map(message -> message.get("title")).toList();
    }

    @Test
    public void uploadBoardImage() throws Exception {
        var file = Files.writeString(Files.createTempFile("photo", ".png"), "image bytes").toFile();
        String url = dao.uploadBoardImage(new BoradUpLoadParams(file)).url;
        // The returned url is absolute. Fetching it through the same config reaches the local
        // server and must return the uploaded bytes unchanged.
        assertEquals("image bytes", new HttpRequest(url, portal.config()).requestString("", HttpMethod.GET));
    }

    @Test
    public void addBoardThenFetchBoardListAndStatistics() {
        post("Road", "Potholes");
        post("School", "Heating");
        // Newest first: School was added after Road, so it leads.
        assertEquals(List.of("School", "Road"), titles(dao.fetchBoardList(new BoradListParams()).list));
        assertEquals(2, dao.fetchBoardStatistics(new CommonParams()).total);
    }

    @Test
    public void editBoardThenFetchBoardDetail() {
        String id = post("Road", "Potholes");
        // Only content is sent. The edit merges into the stored message, so the title stays Road.
        assertTrue(dao.editBoard(new BoradEditParams().put("id", id).put("content", "Fixed"))._success);
        var data = dao.fetchBoardDetail(new GovDetailParams(id)).data;
        assertEquals(List.of("Road", "Fixed"), List.of(data.get("title"), data.get("content")));
    }

    @Test
    public void deleteBoard() {
        post("Road", "Potholes");
        // Deletes the second message by the id post returned, leaving only Road.
        assertTrue(dao.deleteBoard(new GovDetailParams(post("School", "Heating")))._success);
        assertEquals(List.of("Road"), titles(dao.fetchBoardList(new BoradListParams()).list));
    }

    @Test
    public void unknownIdIsRefused() {
        // No message exists yet, so id 42 is unknown to all three calls.
        assertNotNull(dao.editBoard(new BoradEditParams().put("id", "42"))._message);
        assertFalse(dao.deleteBoard(new GovDetailParams("42"))._success);
        assertFalse(dao.fetchBoardDetail(new GovDetailParams("42"))._success);
    }

    @Test
    public void searchBoards() {
        post("Bus stop", "Broken roof");
        post("School", "Heating");
        post("Road", "Bus lane");
        // Bus appears in one title and in another message's content, so both match, listed newest
        // first; School has no Bus.
        assertEquals(List.of("Road", "Bus stop"), titles(dao.searchBoards(new BoradSerchParams().put("keyword", "Bus")).list));
    }

    @Test
    public void formChoices() {
        CommonParams params = new CommonParams();
        assertEquals("Traffic", dao.fetchBoardDomain(params).list.get(0).get("name"));
        // These lists come from the seed data, not from posted messages.
        assertEquals(List.of(2, 2, 2), List.of(dao.fetchBoardTypes(params).list.size(),
                dao.fetchBoardLeaders(params).list.size(), dao.fetchBoardDepts(params).list.size()));
    }
}
