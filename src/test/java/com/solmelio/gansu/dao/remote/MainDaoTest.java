/*
 * Checks the main DAO against a PortalStub that is started before each test and stopped after it.
 * The tests cover version and splash files, downloads and their progress calls, site info and the
 * base URL, app config, channels, subscriptions, points and the open-app report.
 */
package com.solmelio.gansu.dao.remote;

import com.solmelio.gansu.common.net.download.DownloadManager.DownloadTask.ProgressListener;
import com.solmelio.gansu.dao.config.URLConstants;
import com.solmelio.gansu.dao.model.params.main.*;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.user.*;
import com.solmelio.gansu.stub.PortalStub;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.*;
import java.util.*;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MainDaoTest {
    private PortalStub portal;
    private MainDao dao;

    @Before
    public void start() throws Exception {
        portal = new PortalStub();
        dao = new MainDao(RuntimeEnvironment.getApplication(), portal.config());
    }

    @After
    public void stop() {
        portal.stop();
    }

    @Test
    public void checkVersion() {
        var result = dao.checkVersion(new VersionUpdateParams("json/version.json"));
        assertEquals(List.of(true, 2, "1.1.0"), List.of(result._success, result.versionCode, result.versionName));
        // A path with no file behind it gets a 404, so the result must not be marked successful.
        assertFalse(dao.checkVersion(new VersionUpdateParams("none.json"))._success);
    }

    @Test
    public void fetchSplashAdThenDownloadRules() throws Exception {
        List<String> ads = dao.fetchSplashAd(new RequestSplashADParam("json/splash.json")).list;
        List<Boolean> heard = new ArrayList<>();
        ProgressListener listener = (read, total, done) -> heard.add(done && read == total);
        String dir = Files.createTempDirectory("ads").toString();
        assertTrue(dao.downloadFiles(dir, ads, listener));
        // Files.mismatch gives -1 when both files are equal, so the download must match the served
        // file byte for byte.
        assertEquals(-1, Files.mismatch(Path.of("stubs/static/ad/ad2.png"), Path.of(dir, "ad2.png")));
        assertTrue(dao.downloadFile(dir + "/ad1.png", "none.png", (read, total, done) -> heard.add(read == 100)));
        // A null first or second argument must be refused.
        assertFalse(dao.downloadFile(null, dir, listener) || dao.downloadFile(dir, null, listener));
        // The listener must have been called exactly three times, each call reporting true; the
        // refused calls add none.
        assertEquals(List.of(true, true, true), heard);
        // An empty list counts as failure.
        assertFalse(dao.downloadFiles(dir, List.of(), listener));
        var empty = Files.createTempDirectory("ads").toFile();
        // One missing file makes the whole batch fail, and the next check requires that no file
        // stays behind, not even the one that downloaded.
        assertFalse(dao.downloadFiles(empty.getPath(), List.of("ad/none.png", ads.get(0)), listener));
        assertEquals(0, empty.list().length);
    }

    @Test
    public void fetchSiteInfo() {
        URLConstants.mainUrl = "http://other/";
        // fetchSiteInfo(true) must put mainUrl back to the default, whatever it held before.
        assertEquals("620000", dao.fetchSiteInfo(true).id);
        assertEquals(URLConstants.DEFAULT_MAIN_URL, URLConstants.mainUrl);
        assertEquals("Gansu", dao.fetchSiteInfo(false).name);
    }

    @Test
    public void fetchAppConfig() {
        assertEquals("#C62828", dao.fetchAppConfig().data.get("primaryColor"));
    }

    @Test
    public void fetchChannelList() {
        ChannelListParams params = new ChannelListParams();
        assertEquals(2, dao.fetchChannelList(params).list.size());
        params.setJsonPath("json/channel.json");
        assertTrue(dao.fetchChannelList(params)._success);
        params.setJsonPath("json/version.json");
        // Pointing jsonPath at the version file must give an unsuccessful result.
        assertFalse(dao.fetchChannelList(params)._success);
    }

    @Test
    public void fetchChildChannelList() {
        ChannelListParams params = new ChannelListParams().put("code", "news");
        var result = dao.fetchChildChannelList(params);
        assertEquals("local", result.list.get(0).get("code"));
        // The server answers under children, yet the result must hold them in list, with children
        // left null.
        assertNull(result.children);
        params.setJsonPath("json/channel.json");
        assertEquals(2, dao.fetchChildChannelList(params).list.size());
    }

    @Test
    public void fetchChannelInfoThenAFailedRequest() {
        ChannelInfoParams params = new ChannelInfoParams().put("id", "11");
        assertEquals("Local", dao.fetchChannelInfo(params).data.get("name"));
        // Once the server stops, the call cannot connect, and the empty fallback object carries
        // _success false.
        portal.stop();
        assertFalse(dao.fetchChannelInfo(params)._success);
    }

    @Test
    public void subscribe() {
        CommonParams params = new CommonParams().put("userId", "u1").put("channelId", "1");
        assertTrue(dao.subscribe(params)._success);
        var again = dao.subscribe(params);
        // The same user and channel pair is refused the second time, because the server keeps a
        // set of pairs; a refusal also carries a message.
        assertFalse(again._success || again._message == null);
    }

    @Test
    public void fetchIntegralDetailAndPersonalIntegral() {
        // Gson reads JSON numbers in a Map<String, Object> as Double, so the point value is
        // written 3.0; only u2's records are kept.
        assertEquals(List.of(Map.of("userId", "u2", "points", 3.0)),
                dao.fetchIntegralDetail(new IntegralDetailParams().put("userId", "u2")).list);
        // total is the sum of u1's seeded points, read into an int.
        assertEquals(15, dao.fetchPersonalIntegral(new PersonalIntegralParams().put("userId", "u1")).total);
    }

    @Test
    public void fetchIntegralRule() {
        assertEquals(2, dao.fetchIntegralRule(new IntegralRuleParams()).list.size());
    }

    @Test
    public void reportOpenApp() {
        assertTrue(dao.reportOpenApp(new OpenAppParams())._success);
        // The server counts open-app reports, so one call makes 1.
        assertEquals(1, portal.openApps);
    }
}
