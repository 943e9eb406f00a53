/*
 * Serves the startup flow. Version check and splash ad fetch a raw string that DataParser turns
 * into a result. Channel and site lookups switch between a live API path and a static JSON
 * address. downloadFile and downloadFiles save resources to local paths, skipping files that
 * already exist. For the static JSON address the _success flag is not read from the reply but set
 * from whether the parsed result has a non-empty id. The methods hold no state beyond the
 * inherited config; fetchSiteInfo(true) also calls URLConstants.resetMainUrl.
 */
package com.solmelio.gansu.dao.remote;

import android.content.Context;
import android.text.TextUtils;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.net.client.HttpRequest;
import com.solmelio.gansu.common.net.client.RequestConfig;
import com.solmelio.gansu.common.net.client.param.HttpMethod;
import com.solmelio.gansu.common.net.client.param.RequestParam;
import com.solmelio.gansu.common.net.dao.BaseDao;
import com.solmelio.gansu.common.net.download.DownloadManager;
import com.solmelio.gansu.common.utils.LogUtils;
import com.solmelio.gansu.dao.config.URLConstants;
import com.solmelio.gansu.dao.model.params.main.ChannelInfoParams;
import com.solmelio.gansu.dao.model.params.main.ChannelListParams;
import com.solmelio.gansu.dao.model.params.main.OpenAppParams;
import com.solmelio.gansu.dao.model.params.main.RequestSplashADParam;
import com.solmelio.gansu.dao.model.params.main.VersionUpdateParams;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.user.IntegralDetailParams;
import com.solmelio.gansu.dao.model.params.user.IntegralRuleParams;
import com.solmelio.gansu.dao.model.params.user.PersonalIntegralParams;
import com.solmelio.gansu.dao.model.response.ChannelListResult;
import com.solmelio.gansu.dao.model.response.config.AppConfigBean;
import com.solmelio.gansu.dao.model.response.main.ChannelInfoResponse;
import com.solmelio.gansu.dao.model.response.main.RequestSiteInfoResult;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;
import com.solmelio.gansu.dao.model.response.user.IntegralDetailBaseResponse;
import com.solmelio.gansu.dao.model.response.user.IntegralRuleResponse;
import com.solmelio.gansu.dao.model.response.user.PersonalIntegralResponse;
import com.solmelio.gansu.dao.utils.DataParser;

import java.io.File;
import java.util.List;

/**
 * Data access for the app's startup, site, channel, point and subscription endpoints. Each method
 * builds a single HttpRequest on the shared config. Most paths are relative API paths, while
 * checkVersion and fetchSplashAd take a full JSON address from their params.
 */
public class MainDao extends BaseDao {

    public MainDao(Context context, RequestConfig config) {
        super(context, config);
    }

    /**
     * 检测版本号
     */
    public VersionUpdateResult checkVersion(VersionUpdateParams param) {
        // The params supply a whole address, so requestString gets an empty path. The returned
        // text is handed to DataParser.getMockData instead of being mapped onto a class.
        HttpRequest request = new HttpRequest(param.getJsonUrl(), config);
        return DataParser.getMockData(request.requestString("", HttpMethod.GET));
    }

    /**
     * 加载频道列表
     */
    public ChannelListResult fetchChannelList(ChannelListParams params) {
        // A null or empty JSON path selects the live API and posts the params map. Otherwise the
        // given address is fetched by GET with no params.
        if (TextUtils.isEmpty(params.getJsonPath())) {
            HttpRequest request = new HttpRequest("configapi/api/config/channel/getChannelList", config);
            return request.request(ChannelListResult.class, HttpMethod.POST, params.getMap());
        } else {
            HttpRequest request = new HttpRequest(params.getJsonPath(), config);
            ChannelListResult result = request.request(ChannelListResult.class, HttpMethod.GET, null);
            // A static file counts as successful only when a non-empty id was parsed, so a file
            // without an id reports failure.
            result.set_success(!TextUtils.isEmpty(result.getId()));
            return result;
        }

    }

    /**
     * 获取站点主题配置
     */
    public AppConfigBean fetchAppConfig() {
        HttpRequest request = new HttpRequest("configapi/api/config/appTpl/getClienttplData", config);
        // A fresh CommonParams supplies the map, so this call needs nothing from the caller.
        return request.request(AppConfigBean.class, HttpMethod.POST, new CommonParams().getMap());
    }

	
	/**
     * 获取开机广告
     */
    public SplashADResult fetchSplashAd(RequestSplashADParam param) {
        HttpRequest request = new HttpRequest(param.getJsonUrl(), config);
        // Same pattern as checkVersion: a full address, an empty path and a raw string, parsed
        // here by getSplashMockData.
        return DataParser.getSplashMockData(request.requestString("", HttpMethod.GET));
    }

    /**
     * 下载资源文件
     *
     * @param file 文件的本地路径
     * @param url  文件的下载地址
     */
    public boolean downloadFile(String file, String url, DownloadManager.DownloadTask.ProgressListener callback) {
        // Starts false, so any exception caught below ends in a failed result.
        boolean success = false;
        // A null path or address fails at once, without a request, a log entry or a callback.
        if (file == null || url == null) {
            return false;
        }
        try {
            File adFile = new File(file);
            // A file already on disk counts as done. The listener gets a single completed report
            // of 100 out of 100, and nothing is downloaded.
            if (adFile.exists()) {
                if (callback != null) {
                    callback.onProgress(100L, 100L, true);
                }
                return true;
            }
            String newUrl = url;
            // Exactly one trailing slash is removed, for example ".../ad.png/" becomes
            // ".../ad.png". The full address serves as the request base, and execute is given an
            // empty path.
            if (url.endsWith("/")) {
                newUrl = url.substring(0, url.length() - 1);
            }
            HttpRequest request = new HttpRequest(newUrl, config);
            RequestParam body = request.createParam("file", adFile);
            RequestParam listenerBody = request.createParam("callback", callback);
            // The target file and the listener travel as named params to DOWNLOAD mode. A return
            // value of 0 means success, and any other code means failure.
            success = (request.execute("", HttpMethod.DOWNLOAD, body, listenerBody) == 0);
        } catch (Exception e) {
            // Only the exception message is logged, and success stays false.
            LogUtils.error("MainDao " + e.getMessage());
        }
        return success;
    }


    /**
     * 依次下载列表中的资源文件，遇到失败即停止
     */
    public boolean downloadFiles(String localPath, List<String> list, DownloadManager.DownloadTask.ProgressListener callBack) {
        // A null or empty list returns false. Otherwise the result is that of the last item tried,
        // and the first failure stops the loop, so later items are skipped.
        boolean success = false;
        if (list != null && !list.isEmpty()) {
            for (String fileUrl : list) {
                // The name keeps its leading slash: ".../res/a.png" gives "/a.png". With localPath
                // "/data/ads" the target becomes "/data/ads/a.png".
                String filename = fileUrl.substring(fileUrl.lastIndexOf("/"));
                success = downloadFile(localPath + filename, fileUrl, callBack);
                if (!success) {
                    break;
                }
            }
        }
        return success;
    }

    /**
     * 获取栏目详情
     *
     * @param params ChannelInfoParams
     * @return ChannelInfoResponse
     */
    public ChannelInfoResponse fetchChannelInfo(ChannelInfoParams params) {
        HttpRequest request = new HttpRequest("configapi/api/config/channel/getChannelById", config);
        // Posts the params map and returns one channel's details; unlike the list calls, this one
        // has no static JSON branch.
        return request.request(ChannelInfoResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 加载子频道列表
     */
    public ChannelListResult fetchChildChannelList(ChannelListParams params) {
        if (TextUtils.isEmpty(params.getJsonPath())) {
            HttpRequest request = new HttpRequest("configapi/api/config/channel/getChildChannelListByCode", config);
            // The live reply puts sub-channels under children.
            ChannelListResult result = request.request(ChannelListResult.class, HttpMethod.POST, params.getMap());
            /*
            接口返回字段 children ，对象实体里面使用的是 list ，所以要转换下 (*^__^*)
             */
            if (result.getChildren() != null) {
                // Moving children into list and clearing children means callers read list
                // whichever branch ran. A null children leaves list as it was parsed.
                result.setList(result.getChildren());
                result.setChildren(null);
            }
            return result;
        } else {
            HttpRequest request = new HttpRequest(params.getJsonPath(), config);
            ChannelListResult result = request.request(ChannelListResult.class, HttpMethod.GET, null);
            // Same rule as the static branch of fetchChannelList: success means the parsed id is
            // non-empty.
            result.set_success(!TextUtils.isEmpty(result.getId()));
            return result;
        }
    }

    /**
     * 获取站点信息
     *
     * @param isStatic 是否为静态数据
     * @return RequestSiteInfoResult
     */
    public RequestSiteInfoResult fetchSiteInfo(boolean isStatic) {
        HttpRequest request;
        if (isStatic) {
            // The reset runs only on the static branch, before the static site address is
            // requested.
            URLConstants.resetMainUrl();
            request = new HttpRequest("https://portal.example/json/config/site.sitejson", config);
            RequestSiteInfoResult result = request.request(RequestSiteInfoResult.class, HttpMethod.GET, null);
            // The flag is written straight to the field here, where the channel methods go through
            // set_success; the rule, a non-empty id, is the same.
            result._success = !TextUtils.isEmpty(result.getId());
            return result;
        }
        request = new HttpRequest("configapi/api/config/site/getSiteInfo", config);
        // The live branch sends a GET with a default CommonParams map, so it needs no input beyond
        // isStatic.
        return request.request(RequestSiteInfoResult.class, HttpMethod.GET, new CommonParams().getMap());
    }

    public CommonResponse subscribe(CommonParams param) {
        // Posts the caller's params as the body and returns only the shared CommonResponse type,
        // as the board add and edit calls do.
        HttpRequest request = new HttpRequest("memberapi/api/member/subscribe", config);
        return request.request(CommonResponse.class, HttpMethod.POST, param.getMap());
    }

    public IntegralDetailBaseResponse fetchIntegralDetail(IntegralDetailParams param) {
        // The point calls here all post their params to the integral service and differ only in
        // endpoint and response class.
        HttpRequest request = new HttpRequest("integralapi/api/integral/detail/list", config);
        return request.request(IntegralDetailBaseResponse.class, HttpMethod.POST, param.getMap());
    }

    public PersonalIntegralResponse fetchPersonalIntegral(PersonalIntegralParams param) {
        HttpRequest request = new HttpRequest("integralapi/api/integral/user/query", config);
        return request.request(PersonalIntegralResponse.class, HttpMethod.POST, param.getMap());
    }

    /**
     * 获取积分规则
     */
    public IntegralRuleResponse fetchIntegralRule(IntegralRuleParams param) {
        HttpRequest request = new HttpRequest("integralapi/api/integral/rule/display", config);
        return request.request(IntegralRuleResponse.class, HttpMethod.POST, param.getMap());
    }

    /**
     * 上报打开应用
     */
    public CommonResponse reportOpenApp(OpenAppParams params) {
        HttpRequest request = new HttpRequest("operationapi/api/operation/statistics/openApp", config);
        // The open-app report goes by GET with its params map, and its reply is read as a plain
        // CommonResponse.
        return request.request(CommonResponse.class, HttpMethod.GET, params.getMap());
    }
	
}
