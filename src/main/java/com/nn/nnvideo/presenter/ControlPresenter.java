/*
 * Presenter for ControlModel that posts requests through BBCHttpUtil: two category queries to one
 * endpoint, two paged goods listings, a bind call and two updates to one endpoint. Each success
 * fills the model where data comes back and calls notifyData with the method's name, so observers
 * can tell otherwise identical calls apart by tag. Both paged methods share pageIndex, haveMore
 * and the model list. Switching from one listing to the other therefore needs a call with loadMore
 * false first; otherwise the page counter carries over and items from both endpoints are mixed in
 * the list.
 */
package com.nn.nnvideo.presenter;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.andlangutil.BaseLangFragment;
import com.example.test.andlang.andlangutil.BaseLangPresenter;
import com.example.test.andlang.andlangutil.BaseLangViewModel;
import com.example.test.andlang.andlangutil.LangHttpInterface;
import com.google.gson.reflect.TypeToken;
import com.nn.nnvideo.bean.LiveGoodsListBean;
import com.nn.nnvideo.bean.LiveTabSourceMaterialBean;
import com.nn.nnvideo.model.ControlModel;
import com.nn.nnvideo.util.http.BBCHttpUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ControlPresenter extends BaseLangPresenter<ControlModel> {
    /**
     * Next page number to request; it starts at 1 and advances only after a successful page.
     */
    public int pageIndex = 1;
    /**
     * Whether a load-more call may proceed. It is also set to false while a load-more request is
     * in flight, so a second load-more returns early until the callback restores it.
     */
    public boolean haveMore = true;
    public ControlPresenter(BaseLangActivity activity, Class<? extends BaseLangViewModel> modelClazz) {
        super(activity, modelClazz);
    }

    public ControlPresenter(BaseLangFragment fragment, BaseLangActivity activity, Class<? extends BaseLangViewModel> modelClazz) {
        super(fragment, activity, modelClazz);
    }

    @Override
    public void initModel() {

    }

    /**
     * status is sent as grade and parentCateId as parentId, and the result fills the pendant tab
     * list.
     */
    public void reqTabPendant(String status,String parentCateId,String type) {
        Map<String,Object>map = new HashMap<>();
        map.put("grade",status);
        map.put("parentId",parentCateId);
        map.put("type",type);

        Type type1 = new TypeToken<List<LiveTabSourceMaterialBean>>() {}.getType();
        BBCHttpUtil.postHttp(activity, "/yxrweb/douyin/livebroad/queryCateByGrade", map, type1, new LangHttpInterface<List<LiveTabSourceMaterialBean>>() {
            @Override
            public void error() {}

            @Override
            public void fail() {}

            @Override
            public void empty() {}

            @Override
            public void success(List<LiveTabSourceMaterialBean> t) {
                model.setPendantTabBeans(t);
                model.notifyData("reqTabPendant");
            }
        });
    }

    /**
     * Same endpoint and parameters as reqTabPendant; only the model setter and the notification
     * tag differ.
     */
    public void reqTabExpand(String s, String parentCateId, String type) {
        Map<String,Object>map = new HashMap<>();
        map.put("grade",s);
        map.put("parentId",parentCateId);
        map.put("type",type);

        Type type1 = new TypeToken<List<LiveTabSourceMaterialBean>>() {}.getType();
        BBCHttpUtil.postHttp(activity, "/yxrweb/douyin/livebroad/queryCateByGrade", map, type1, new LangHttpInterface<List<LiveTabSourceMaterialBean>>() {
            @Override
            public void error() {}

            @Override
            public void fail() {}

            @Override
            public void empty() {}

            @Override
            public void success(List<LiveTabSourceMaterialBean> t) {
                model.setExpandTabBeans(t);
                model.notifyData("reqTabExpand");
            }
        });
    }

    public void reqLiveShopList(String roomId, boolean loadMore) {
        // A load-more call is dropped when no more pages remain or one is already in flight. A
        // refresh (loadMore false) always proceeds and restarts from page 1.
        if (!haveMore&&loadMore) {
            return;
        }else {
            if (!loadMore) {
                pageIndex = 1;
                haveMore = true;
            }else {
                // Clearing haveMore marks a load-more request as in flight. The error and fail
                // callbacks set it back to true, and because pageIndex advances only on success,
                // the next load-more retries the same page.
                haveMore = false;
            }
            Map<String,Object>map = new HashMap<>();
            map.put("roomId",roomId);
            // Pages hold 10 items, and pageNum takes the shared counter's current value.
            map.put("pageSize",10);
            map.put("pageNum",pageIndex);
            BBCHttpUtil.postHttp(activity, "/yxrweb/douyin/livebroad/getRoomGoodsList", map, LiveGoodsListBean.class, new LangHttpInterface<LiveGoodsListBean>() {
                @Override
                public void error() {
                    haveMore = true;
                }

                @Override
                public void fail() {
                    haveMore = true;
                }

                // An empty response changes nothing, so after an empty load-more haveMore stays
                // false and later load-more calls return at once.
                @Override
                public void empty() {}

                @Override
                public void success(LiveGoodsListBean t) {
                    // The list is created on first use so that the clear and addAll calls below
                    // never act on null.
                    if (model.getList()==null) {
                        model.setList(new ArrayList<>());
                    }
                    // A pageIndex that is still 1 means this response is the first page, so the
                    // items shown before are cleared before the new ones are appended.
                    if (pageIndex==1) {
                        model.getList().clear();
                        pageIndex = 1;
                    }
                    if (t.getList()!=null) {
                        model.getList().addAll(t.getList());
                    }
                    // For example, a refresh loads page 1 and pageIndex becomes 2. A load-more
                    // then sends pageNum 2 and appends its items. If hasNextPage is false,
                    // haveMore stays false and further load-more calls stop.
                    haveMore = t.isHasNextPage();
                    pageIndex++;
                    model.notifyData("reqLiveShopList");
                }
            });
        }
    }

    /**
     * Same paging rules as reqLiveShopList, with an extra name parameter and a different endpoint,
     * writing into the same model list.
     */
    public void reqAllLiveShopList(String roomId, String name, boolean loadMore) {
        if (!haveMore&&loadMore) {
            return;
        }else {
            if (!loadMore) {
                pageIndex = 1;
                haveMore = true;
            }else {
                haveMore = false;
            }
            Map<String,Object>map = new HashMap<>();
            map.put("roomId",roomId);
            map.put("name",name);
            map.put("pageSize",10);
            map.put("pageNum",pageIndex);
            BBCHttpUtil.postHttp(activity, "/yxrweb/douyin/livebroad/getAllGoodsListRoom", map, LiveGoodsListBean.class, new LangHttpInterface<LiveGoodsListBean>() {
                @Override
                public void error() {
                    haveMore = true;
                }

                @Override
                public void fail() {
                    haveMore = true;
                }

                @Override
                public void empty() {}

                @Override
                public void success(LiveGoodsListBean t) {
                    if (model.getList()==null) {
                        model.setList(new ArrayList<>());
                    }
                    if (pageIndex==1) {
                        model.getList().clear();
                        pageIndex = 1;
                    }
                    if (t.getList()!=null) {
                        model.getList().addAll(t.getList());
                    }
                    haveMore = t.isHasNextPage();
                    pageIndex++;
                    model.notifyData("reqAllLiveShopList");
                }
            });
        }
    }

    /**
     * goodsIds is sent under the key goodsId, and the response body is ignored.
     */
    public void reqAddGoods(String roomId, String goodsIds) {
        Map<String,Object>map = new HashMap<>();
        map.put("roomId",roomId);
        map.put("goodsId",goodsIds);
        BBCHttpUtil.postHttp(activity, "/yxrweb/douyin/livebroad/bindGoodsByRoom", map, String.class, new LangHttpInterface<String>() {
            @Override
            public void error() {}

            @Override
            public void fail() {}

            @Override
            public void empty() {}

            @Override
            public void success(String t) {
                model.notifyData("reqAddGoods");
            }
        });
    }

    /**
     * Sends status and goodsLiveId to updateGoodsRoom. It is identical to reqAddDeteleGoods except
     * for the tag passed to notifyData.
     */
    public void reqAddExplainGoods(String id,int status) {
        Map<String,Object>map = new HashMap<>();
        map.put("status",status);
        map.put("goodsLiveId",id);
        BBCHttpUtil.postHttp(activity, "/yxrweb/douyin/livebroad/updateGoodsRoom", map, String.class, new LangHttpInterface<String>() {
            @Override
            public void error() {}

            @Override
            public void fail() {}

            @Override
            public void empty() {}

            @Override
            public void success(String t) {
                model.notifyData("reqAddExplainGoods");
            }
        });
    }

    /**
     * Same request as reqAddExplainGoods; only the reqAddDeteleGoods tag lets observers tell the
     * two apart.
     */
    public void reqAddDeteleGoods(String id, int status) {
        Map<String,Object>map = new HashMap<>();
        map.put("status",status);
        map.put("goodsLiveId",id);
        BBCHttpUtil.postHttp(activity, "/yxrweb/douyin/livebroad/updateGoodsRoom", map, String.class, new LangHttpInterface<String>() {
            @Override
            public void error() {}

            @Override
            public void fail() {}

            @Override
            public void empty() {}

            @Override
            public void success(String t) {
                model.notifyData("reqAddDeteleGoods");
            }
        });
    }
}
