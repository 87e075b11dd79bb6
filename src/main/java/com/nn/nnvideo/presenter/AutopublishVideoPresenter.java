/*
 * Presenter that sends four HTTP requests through BBCHttpUtil: a lookup by location and keywords,
 * a parameter-code query, a video-release call and an upload-token fetch. On success it stores any
 * parsed result in the AutopublishVideoModel and then calls notifyData with the method's own name
 * as the tag, so observers can tell which request finished. The error, fail and empty outcomes are
 * all ignored, which leaves the model unchanged and sends no notification.
 */
package com.nn.nnvideo.presenter;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.andlangutil.BaseLangFragment;
import com.example.test.andlang.andlangutil.BaseLangPresenter;
import com.example.test.andlang.andlangutil.BaseLangViewModel;
import com.example.test.andlang.andlangutil.LangHttpInterface;
import com.google.gson.reflect.TypeToken;
import com.nn.nnvideo.bean.AddrPoiBean;
import com.nn.nnvideo.bean.OssTokenBean;
import com.nn.nnvideo.bean.ParCodeBean;
import com.nn.nnvideo.model.AutopublishVideoModel;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.util.http.BBCHttpUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutopublishVideoPresenter extends BaseLangPresenter<AutopublishVideoModel> {
    public int pageIndex = 1;
    public boolean haveMore = true;
    public AutopublishVideoPresenter(BaseLangActivity activity, Class<? extends BaseLangViewModel> modelClazz) {
        super(activity, modelClazz);
    }

    public AutopublishVideoPresenter(BaseLangFragment fragment, BaseLangActivity activity, Class<? extends BaseLangViewModel> modelClazz) {
        super(fragment, activity, modelClazz);
    }

    @Override
    public void initModel() {

    }
    /**
     * Sends only the arguments that are not empty, and makes no request at all when both are
     * empty. For example, a location with empty keywords sends a map that holds only location.
     */
    public void reqSearchAddrList(String location, String keywords) {
        Map<String,Object>map = new HashMap<>();
        if (BBCUtil.isEmpty(location)&&BBCUtil.isEmpty(keywords)){
            return;
        }else {
            if (!BBCUtil.isEmpty(location)) {
                map.put("location", location);
            }
            if (!BBCUtil.isEmpty(keywords)) {
                map.put("keywords", keywords);
            }
        }
        // The TypeToken keeps the generic element type, so Gson parses the response into
        // List<AddrPoiBean> rather than a list of raw maps.
        Type type = new TypeToken<List<AddrPoiBean>>() {}.getType();
        BBCHttpUtil.getHttp(activity, "/yxrweb/geocode/around", map, type, new LangHttpInterface<List<AddrPoiBean>>() {
            @Override
            public void error() {}

            @Override
            public void fail() {}

            @Override
            public void empty() {}

            @Override
            public void success(List<AddrPoiBean> t) {
                // The list is stored before notifyData is called, so observers that react to the
                // reqSearchAddrList tag read the new data.
                model.setAddrPoiBeanList(t);
                model.notifyData("reqSearchAddrList");
            }
        });
    }

    /**
     * The int is sent as the type parameter. The local Type is named type1 because the parameter
     * already uses the name type.
     */
    public void reqHotSearch(int type) {
        Map<String,Object>map = new HashMap<>();
        map.put("type",type);
        Type type1 = new TypeToken<List<ParCodeBean>>() {}.getType();
        BBCHttpUtil.getHttp(activity, "/yxrweb/base/getParCode", map, type1, new LangHttpInterface<List<ParCodeBean>>() {
            @Override
            public void error() {}

            @Override
            public void fail() {}

            @Override
            public void empty() {}

            @Override
            public void success(List<ParCodeBean> t) {
                model.setHotSearchList(t);
                model.notifyData("reqHotSearch");
            }
        });
    }

    /**
     * All five values go into the map without checks, and the request is sent with getHttp. On
     * success the String body is discarded and only the tag is sent.
     */
    public void reqReleaseVideo(String platform, String caption, String tags, String address, int lookType) {
        Map<String,Object>map = new HashMap<>();
        map.put("platform",platform);
        map.put("caption",caption);
        map.put("tags",tags);
        map.put("address",address);
        map.put("lookType",lookType);
        BBCHttpUtil.getHttp(activity, "/yxrweb/pushVideo/create", map, String.class, new LangHttpInterface<String>() {
            @Override
            public void error() {}

            @Override
            public void fail() {}

            @Override
            public void empty() {}

            @Override
            public void success(String t) {
                model.notifyData("reqReleaseVideo");
            }
        });
    }

    /**
     * Always posts type 0. The parsed OssTokenBean is stored in the model before observers of the
     * reqOssToken tag are notified.
     */
    public void reqOssToken() {
        Map<String,Object>map = new HashMap<>();
        map.put("type",0);
        BBCHttpUtil.postHttp(activity, "/yxrweb/upload/getOssStsToken", map, OssTokenBean.class, new LangHttpInterface<OssTokenBean>() {
            @Override
            public void error() {}

            @Override
            public void fail() {}

            @Override
            public void empty() {}

            @Override
            public void success(OssTokenBean t) {
                model.setOssTokenBean(t);
                model.notifyData("reqOssToken");
            }
        });
    }
}
