/*
 * Runs a short demo against a local PortalStub. It posts two board messages, then prints the site
 * name, the channels, the messages, a search for Road and the splash ads after downloading them
 * into a fresh temporary directory.
 */
package com.solmelio.gansu;

import com.solmelio.gansu.dao.model.params.main.*;
import com.solmelio.gansu.dao.model.params.sxpolitics.*;
import com.solmelio.gansu.dao.remote.*;
import com.solmelio.gansu.stub.PortalStub;

import java.nio.file.Files;

public class Example {
    public static void main(String[] args) throws Exception {
        PortalStub portal = new PortalStub();
        var main = new MainDao(null, portal.config());
        var board = new BoardDao(null, portal.config());
        board.addBoard(new BoradEditParams().put("title", "Road").put("content", "Potholes"));
        board.addBoard(new BoradEditParams().put("title", "School").put("content", "Heating"));
        var ads = main.fetchSplashAd(new RequestSplashADParam("json/splash.json")).list;
        var dir = Files.createTempDirectory("ads").toFile();
        // Java evaluates the concatenation left to right, so the search sees both posted messages
        // and dir.list() runs after downloadFiles has finished.
        System.out.println("site: " + main.fetchSiteInfo(true).name
                + "\nchannels: " + main.fetchChannelList(new ChannelListParams()).list
                + "\nmessages: " + board.fetchBoardList(new BoradListParams()).list
                + "\nsearch Road: " + board.searchBoards(new BoradSerchParams().put("keyword", "Road")).list
                + "\nsplash: " + ads + ", downloaded " + main.downloadFiles(dir.getPath(), ads, null)
                + ": " + String.join(" ", dir.list()) + " in " + dir);
        portal.stop();
    }
}
