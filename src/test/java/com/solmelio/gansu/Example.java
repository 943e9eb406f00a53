package com.solmelio.gansu;

import com.solmelio.gansu.dao.model.params.sxpolitics.*;
import com.solmelio.gansu.dao.remote.*;
import com.solmelio.gansu.stub.PortalStub;

public class Example {
    public static void main(String[] args) throws Exception {
        PortalStub portal = new PortalStub();
        System.out.println("site: " + new MainDao(null, portal.config()).fetchSiteInfo(true).name);
        BoardDao board = new BoardDao(null, portal.config());
        board.addBoard(new BoradEditParams().put("title", "Road").put("content", "Potholes"));
        System.out.println("messages: " + board.fetchBoardList(new BoradListParams()).list);
        portal.stop();
    }
}
