/*
 * Wraps the message-board endpoints of the government API. Each public method builds one
 * HttpRequest on the inherited config, sends the map from its params object with a fixed HTTP
 * method, and returns the reply parsed into the named response class. The methods keep no state of
 * their own besides config, so they can be called in any order. Detail, leaders, statistics,
 * departments, types and list use GET. Domain, edit, search, add and delete use POST, and the
 * image upload is the only call that sends a file part.
 */
package com.solmelio.gansu.dao.remote;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.net.client.HttpRequest;
import com.solmelio.gansu.common.net.client.RequestConfig;
import com.solmelio.gansu.common.net.client.param.HttpMethod;
import com.solmelio.gansu.common.net.client.param.RequestParam;
import com.solmelio.gansu.common.net.dao.BaseDao;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradEditParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradListParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradSerchParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradUpLoadParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.GovDetailParams;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoardDomainResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoardTypeResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradDeptResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradLeaderResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradListResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradSerchResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradStatisticsResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradUpLoadResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.GovDetailResponse;

public class BoardDao extends BaseDao {

    /**
     * Passes context and config on to BaseDao; config, which every request below is built with,
     * comes from the parent class.
     */
    public BoardDao(Context context, RequestConfig config) {
        super(context, config);
    }

    /**
     * 图片上传
     *
     * @return BoradUpLoadResponse
     */
    public BoradUpLoadResponse uploadBoardImage(BoradUpLoadParams params) {
        HttpRequest request = new HttpRequest("https://portal.example/govapi/api/app/image/upload", config);
        // The image goes as its own part named "file", separate from the plain fields of getMap.
        // POSTFILE selects the file-posting mode so that both travel in the one call.
        RequestParam bodyUpload = request.createParam("file", params.getFile());
        return request.request(BoradUpLoadResponse.class, HttpMethod.POSTFILE, params.getMap(), bodyUpload);
    }

    /**
     * 获取留言板块的详情
     *
     * @return GovDetailResponse
     */
    public GovDetailResponse fetchBoardDetail(GovDetailParams params) {
        HttpRequest request = new HttpRequest("https://portal.example/govapi/api/getAppMessageBoradContent", config);
        // With GET the map is sent alongside the address rather than as a body, and its values
        // pick the board item whose detail comes back.
        return request.request(GovDetailResponse.class, HttpMethod.GET, params.getMap());
    }

    /**
     * 获取留言板块的分类
     *
     * @return BoardDomainResponse
     */
    public BoardDomainResponse fetchBoardDomain(CommonParams params) {
        HttpRequest request = new HttpRequest("https://portal.example/govapi/api/getAppMessageBoradDomain", config);
        // Unlike the other CommonParams calls in this class, which use GET, this one posts its map
        // as the request body.
        return request.request(BoardDomainResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 获取留言板块的领导信息
     *
     * @return BoradLeaderResponse
     */
    public BoradLeaderResponse fetchBoardLeaders(CommonParams params) {
        HttpRequest request = new HttpRequest("https://portal.example/govapi/api/getAppMessageBoradLeaderList", config);
        // Leaders, statistics, departments and types share this shape: a CommonParams map sent by
        // GET to a fixed address, differing only in endpoint and response class.
        return request.request(BoradLeaderResponse.class, HttpMethod.GET, params.getMap());
    }

    /**
     * 获取留言统计数量
     *
     * @return BoradStatisticsResponse
     */
    public BoradStatisticsResponse fetchBoardStatistics(CommonParams params) {
        HttpRequest request = new HttpRequest("https://portal.example/govapi/api/appMessageBoradStatistics", config);
        return request.request(BoradStatisticsResponse.class, HttpMethod.GET, params.getMap());
    }

    /**
     * 获取留言的部门信息
     *
     * @return BoradDeptResponse
     */
    public BoradDeptResponse fetchBoardDepts(CommonParams params) {
        HttpRequest request = new HttpRequest("https://portal.example/govapi/api/getAppMessageBoradDeptList", config);
        return request.request(BoradDeptResponse.class, HttpMethod.GET, params.getMap());
    }

    /**
     * 获取留言板块分类
     *
     * @return BoardTypeResponse
     */
    public BoardTypeResponse fetchBoardTypes(CommonParams params) {
        HttpRequest request = new HttpRequest("https://portal.example/govapi/api/getAppMessageBoardType", config);
        return request.request(BoardTypeResponse.class, HttpMethod.GET, params.getMap());
    }


    /**
     * 修改留言
     *
     * @return CommonResponse
     */
    public CommonResponse editBoard(BoradEditParams params) {
        HttpRequest request = new HttpRequest("https://portal.example/govapi/api/editAppMessageBorad", config);
        // Edit and add both take BoradEditParams and both return CommonResponse; only the endpoint
        // tells the server which action to perform.
        return request.request(CommonResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 获取留言列表
     *
     * @return BoradListResponse
     */
    public BoradListResponse fetchBoardList(BoradListParams params) {
        HttpRequest request = new HttpRequest("https://portal.example/govapi/api/getAppMessageBoradList", config);
        // The list is read by GET, so whatever filters or paging the params carry are sent with
        // the address.
        return request.request(BoradListResponse.class, HttpMethod.GET, params.getMap());
    }

    /**
     * 搜索留言列表
     *
     * @return BoradSerchResponse
     */
    public BoradSerchResponse searchBoards(BoradSerchParams params) {
        HttpRequest request = new HttpRequest("https://portal.example/govapi/api/getAppMessageBoradSearchList", config);
        // Search posts its map as a body, while the plain list call above sends its map by GET.
        return request.request(BoradSerchResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 添加留言
     *
     * @return CommonResponse
     */
    public CommonResponse addBoard(BoradEditParams params) {
        HttpRequest request = new HttpRequest("https://portal.example/govapi/api/addAppMessageBorad", config);
        return request.request(CommonResponse.class, HttpMethod.POST, params.getMap());
    }


    /**
     * 删除留言
     *
     * @return CommonResponse
     */
    public CommonResponse deleteBoard(GovDetailParams params) {
        // The id becomes the last path segment; for example, id 42 makes the address end in
        // deleteAppMessageBorad/42. The params map is still posted as the body.
        HttpRequest request = new HttpRequest("https://portal.example/govapi/api/deleteAppMessageBorad/" + params.getId(), config);
        return request.request(CommonResponse.class, HttpMethod.POST, params.getMap());
    }

}
