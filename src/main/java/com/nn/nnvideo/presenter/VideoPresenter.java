/*
 * Sends the app's video-editing network requests and hands each result to the shared VideoModel.
 * It then signals the view through model.notifyData with a per-request key, or with an error key
 * when the request comes back empty, errors or fails. Each method builds a parameter map, calls
 * BBCHttpUtil with GET or POST and a response type, and writes the parsed bean into the model
 * before notifying. Observers therefore find the model already updated when the key arrives. Three
 * paged loaders, queryGoodVideosByParam, reqVideoDetails and reqMusicVoice, share the pageIndex
 * and haveMore fields, so each paging run starts with a non-load-more call.
 */
package com.nn.nnvideo.presenter;

import android.util.ArrayMap;
import android.util.Log;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.andlangutil.BaseLangPresenter;
import com.example.test.andlang.andlangutil.BaseLangViewModel;
import com.example.test.andlang.andlangutil.LangHttpInterface;
import com.example.test.andlang.util.MMKVUtil;
import com.google.gson.reflect.TypeToken;
import com.nn.nnvideo.bean.BasePage;
import com.nn.nnvideo.bean.MusicVoiceBean;
import com.nn.nnvideo.bean.good.GoodBean;
import com.nn.nnvideo.bean.good.GoodsVideoAudioBean;
import com.nn.nnvideo.bean.home.HomeVideoBean;
import com.nn.nnvideo.bean.setting.UserInfoBean;
import com.nn.nnvideo.model.VideoModel;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.util.http.BBCHttpUtil;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPresenter extends BaseLangPresenter<VideoModel> {

    /**
     * Page counter shared by the three paged loaders; it starts at 1 and any non-load-more call of
     * them resets it to 1.
     */
    public int pageIndex = 1;
    /**
     * Whether another page may be requested. It is set to false while a load-more is in flight and
     * is then taken from the response's hasNextPage. Only reqVideoDetails checks it before
     * sending.
     */
    public boolean haveMore = true;

    public VideoPresenter(BaseLangActivity activity, Class<? extends BaseLangViewModel> viewModel) {
        super(activity, viewModel);
    }

    /**
     * Fetches a tip string with an empty POST body. On success it stores the string as the top tip
     * and notifies reqVideoTopTip; otherwise it notifies Error and leaves the stored tip as it
     * was.
     */
    public void reqVideoTopTip() {
        ArrayMap<String, Object> paramMap = new ArrayMap<>();
        BBCHttpUtil.postHttp(activity, "/yxrweb/douDianGoods/videoClipShowWn", paramMap, String.class, new LangHttpInterface<String>() {
            @Override
            public void success(String tip) {
                model.setTopTipStr(tip);
                model.notifyData("reqVideoTopTip");
            }

            @Override
            public void empty() {
                model.notifyData("Error");
            }

            @Override
            public void error() {
                model.notifyData("Error");
            }

            @Override
            public void fail() {
                model.notifyData("Error");
            }
        });
    }

    /**
     * Asks the server to verify the user's videos, scoped to one goods item when goodsId is
     * non-empty and sent with no parameters otherwise. The returned string is ignored; the
     * reqVerifyVideo notification alone reports success.
     */
    public void reqVerifyVideo(String goodsId) {
        Map<String, Object> paramMap = new ArrayMap<>();
        if (!BBCUtil.isEmpty(goodsId)) {
            paramMap.put("goodsId", goodsId);
        }

        BBCHttpUtil.postHttp(activity, "/yxrweb/douDianGoods/verifyUserVideos", paramMap, String.class, new LangHttpInterface<String>() {
            @Override
            public void success(String t) {
                model.notifyData("reqVerifyVideo");
            }

            @Override
            public void empty() {
                model.notifyData("Error");
            }

            @Override
            public void error() {
                model.notifyData("Error");
            }

            @Override
            public void fail() {
                model.notifyData("Error");
            }
        });
    }

    /**
     * Saves a clip by its numeric id under the video key. Like reqVerifyVideo, it ignores the
     * returned string and signals success only through the notification.
     */
    public void reqSaveVideoClip(int id) {
        Map<String, Object> paramMap = new ArrayMap<>();
        paramMap.put("video", id);

        BBCHttpUtil.postHttp(activity, "/yxrweb/douDianGoods/saveVideoClipDetail", paramMap, String.class, new LangHttpInterface<String>() {
            @Override
            public void success(String t) {
                model.notifyData("reqSaveVideoClip");
            }

            @Override
            public void empty() {
                model.notifyData("Error");
            }

            @Override
            public void error() {
                model.notifyData("Error");
            }

            @Override
            public void fail() {
                model.notifyData("Error");
            }
        });
    }

    /**
     * GET of one goods item's detail. Unlike reqVerifyVideo, goodId is added without an emptiness
     * check, and the parsed GoodBean replaces the model's goodBean before reqGoodDetail is sent.
     */
    public void reqGoodDetail(String goodId) {
        Map<String, Object> paramMap = new ArrayMap<>();
        paramMap.put("goodsId", goodId);

        BBCHttpUtil.getHttp(activity, "/yxrweb/douDianGoods/queryDyGoodsDetail", paramMap, GoodBean.class, new LangHttpInterface<GoodBean>() {
            @Override
            public void success(GoodBean goodBean) {
                model.setGoodBean(goodBean);
                model.notifyData("reqGoodDetail");
            }

            @Override
            public void empty() {
                model.notifyData("Error");
            }

            @Override
            public void error() {
                model.notifyData("Error");
            }

            @Override
            public void fail() {
                model.notifyData("Error");
            }
        });
    }

    /**
     * Pages goods videos filtered by the caller's paramMap, which this method changes in place:
     * the name entry becomes its URL-encoded UTF-8 form and pageNum is set. Unlike
     * reqVideoDetails, pageIndex advances only after a successful response. Example: a fresh call
     * sends pageNum 1 and moves pageIndex to 2 on success; the next load-more sends 2 and leaves
     * pageIndex at 3.
     */
    public void queryGoodVideosByParam(Map<String, Object> paramMap, boolean loadMore) {
        if (!loadMore) {
            pageIndex = 1;
            haveMore = true;
        } else {
            // Stays false until a response restores it: from hasNextPage, or to true after a
            // failure, so it reads as "nothing more" while loading.
            haveMore = false;
        }

        // Any exception here, including one from a name that is not a String, is swallowed, and
        // the name entry then keeps its previous value.
        try {
            String goodName = (String) paramMap.get("name");
            if (!BBCUtil.isEmpty(goodName)) {
                paramMap.put("name", URLEncoder.encode(goodName, "utf-8"));
            }
        } catch (Exception e) {
        }

        paramMap.put("pageNum", pageIndex);
        // page requested by this call, used once the response arrives
        int thePageIndex = pageIndex;

        // The anonymous TypeToken subclass keeps the generic type BasePage<HomeVideoBean> at
        // runtime, so Gson-style parsing can fill the page's list with HomeVideoBean items.
        Type goodsVideoBeanType = new TypeToken<BasePage<HomeVideoBean>>() {
        }.getType();
        BBCHttpUtil.getHttp(activity, "/yxrweb/douDianGoods/queryGoodVideosByParam", paramMap, goodsVideoBeanType, new LangHttpInterface<BasePage<HomeVideoBean>>() {
            @Override
            public void success(BasePage<HomeVideoBean> goodsVideoBeanBasePage) {
                List<HomeVideoBean> goodsVideoBeans = model.getHomeVideoBeanList();
                // The list is created on first use and then kept, so later pages append to the
                // same instance the view may already hold.
                if (goodsVideoBeans == null) {
                    goodsVideoBeans = new ArrayList<>();
                    model.setHomeVideoBeanList(goodsVideoBeans);
                }

                // A first-page response empties the list before adding, so a refresh replaces the
                // content instead of extending it; pageIndex is also pinned to 1 before the
                // increment below.
                if (thePageIndex == 1) {
                    goodsVideoBeans.clear();
                    pageIndex = 1;
                }
                if (goodsVideoBeanBasePage.getList() != null) {
                    goodsVideoBeans.addAll(goodsVideoBeanBasePage.getList());
                }
                haveMore = goodsVideoBeanBasePage.isHasNextPage();
                // After this increment, pageIndex names the next page to request.
                pageIndex++;
                model.notifyData("queryGoodVideosByParam");
            }

            @Override
            public void empty() {
                // Failures set haveMore back to true so a later load-more may retry the same
                // pageIndex, which was never advanced. This method's failure key is lowercase
                // error, not Error.
                haveMore = true;
                model.notifyData("error");
            }

            @Override
            public void error() {
                haveMore = true;
                model.notifyData("error");
            }

            @Override
            public void fail() {
                haveMore = true;
                model.notifyData("error");
            }
        });
    }

    /**
     * Loads video and audio data for one goods item; the videoId argument is sent under the
     * goodsId key.
     */
    public void reqGoodVideoAndAudio(String videoId) {
        Map<String, Object> paramMap = new ArrayMap<>();
        paramMap.put("goodsId", videoId);

        BBCHttpUtil.getHttp(activity, "/yxrweb/douDianGoods/loadGoodsVideoAndAudio", paramMap, GoodsVideoAudioBean.class, new LangHttpInterface<GoodsVideoAudioBean>() {
            @Override
            public void success(GoodsVideoAudioBean goodsVideoAudioBean) {
                model.setVideoAudioBean(goodsVideoAudioBean);
                model.notifyData("reqGoodVideoAndAudio");
            }

            @Override
            public void empty() {
                model.notifyData("Error");
            }

            @Override
            public void error() {
                model.notifyData("Error");
            }

            @Override
            public void fail() {
                model.notifyData("Error");
            }
        });
    }
    
    /**
     * Uses the same GET endpoint and response type as reqGoodVideoAndAudio but sends no goodsId.
     * It notifies reqVideoOption instead, so the view can tell the two results apart.
     */
    public void reqVideoOption() {
        ArrayMap<String, Object> paramMap = new ArrayMap<>();
        BBCHttpUtil.getHttp(activity, "/yxrweb/douDianGoods/loadGoodsVideoAndAudio", paramMap, GoodsVideoAudioBean.class, new LangHttpInterface<GoodsVideoAudioBean>() {
            @Override
            public void success(GoodsVideoAudioBean videoAudioBean) {
                model.setVideoAudioBean(videoAudioBean);
                model.notifyData("reqVideoOption");
            }

            @Override
            public void empty() {
                model.notifyData("Error");
            }

            @Override
            public void error() {
                model.notifyData("Error");
            }

            @Override
            public void fail() {
                model.notifyData("Error");
            }
        });
    }
    
    /**
     * Posts text under copywriting and gets audio data back. The result overwrites the
     * videoAudioBean field that reqGoodVideoAndAudio, reqVideoOption and reqAudioMustOption also
     * write, so whichever response arrives last is what the model holds.
     */
    public void reqAudioOption(String content) {
        Map<String, Object> paramMap = new ArrayMap<>();
        paramMap.put("copywriting", content);

        BBCHttpUtil.postHttp(activity, "/yxrweb/douDianGoods/copyToAudioMethod", paramMap, GoodsVideoAudioBean.class, new LangHttpInterface<GoodsVideoAudioBean>() {
            @Override
            public void success(GoodsVideoAudioBean videoAudioBean) {
                model.setVideoAudioBean(videoAudioBean);
                model.notifyData("reqAudioOption");
            }

            @Override
            public void empty() {
                model.notifyData("Error");
            }

            @Override
            public void error() {
                model.notifyData("Error");
            }

            @Override
            public void fail() {
                model.notifyData("Error");
            }
        });
    }

    /**
     * Posts copywriting plus clipEditType set to way to a separate editing endpoint. It reports
     * success with the reqAudioOption key, so the view handles this result and reqAudioOption's on
     * one path.
     */
    public void reqAudioMustOption(String content, int way) {
        Map<String, Object> paramMap = new ArrayMap<>();
        paramMap.put("copywriting", content);
        paramMap.put("clipEditType", way);

        BBCHttpUtil.postHttp(activity, "/yxrweb/douyin/editing/editingVideoSpecialEffects", paramMap, GoodsVideoAudioBean.class, new LangHttpInterface<GoodsVideoAudioBean>() {
            @Override
            public void success(GoodsVideoAudioBean videoAudioBean) {
                model.setVideoAudioBean(videoAudioBean);
                model.notifyData("reqAudioOption");
            }

            @Override
            public void empty() {
                model.notifyData("Error");
            }

            @Override
            public void error() {
                model.notifyData("Error");
            }

            @Override
            public void fail() {
                model.notifyData("Error");
            }
        });
    }

    /**
     * Posts the phone number and user id read from MMKV under USER_PHONE and USER_ID, and stores
     * the returned user info in the model before sending reqMineInfo. Failures use lowercase
     * error.
     */
    public void reqMineInfo() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("mobile", MMKVUtil.getString("USER_PHONE"));
        paramMap.put("id", MMKVUtil.getString("USER_ID"));
        BBCHttpUtil.postHttp(activity, "/yxrweb/douYin/uesr/getDyUserInfo", paramMap, UserInfoBean.class, new LangHttpInterface<UserInfoBean>() {
            @Override
            public void success(UserInfoBean goodBean) {
                model.setUserInfoBean(goodBean);
                model.notifyData("reqMineInfo");
            }

            @Override
            public void empty() {
                model.notifyData("error");
            }

            @Override
            public void error() {
                model.notifyData("error");
            }

            @Override
            public void fail() {
                model.notifyData("error");
            }
        });
    }

    /**
     * Same request and model update as reqMineInfo; only the notification key, reqGetCanvas,
     * differs.
     */
    public void reqGetCanvas() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("mobile", MMKVUtil.getString("USER_PHONE"));
        paramMap.put("id", MMKVUtil.getString("USER_ID"));
        BBCHttpUtil.postHttp(activity, "/yxrweb/douYin/uesr/getDyUserInfo", paramMap, UserInfoBean.class, new LangHttpInterface<UserInfoBean>() {
            @Override
            public void success(UserInfoBean intoBean) {
                model.setUserInfoBean(intoBean);
                model.notifyData("reqGetCanvas");
            }

            @Override
            public void empty() {
                model.notifyData("error");
            }

            @Override
            public void error() {
                model.notifyData("error");
            }

            @Override
            public void fail() {
                model.notifyData("error");
            }
        });
    }

    /**
     * Intentionally empty: this class prepares no model state of its own.
     */
    @Override
    public void initModel() {

    }

    //获取每个视频属性
    public void reqVideoDetails(boolean loadMore) {
        // A load-more sets haveMore to false before sending, so a second load-more while one is in
        // flight returns here. A failed load-more steps back to its page and allows paging again.
        if (!haveMore && loadMore) {
            return;
        }
        // A fresh load starts paging again at page 1, while a load-more claims the next page
        // before sending, so pageIndex holds the last page requested. Example: after a fresh load
        // pageIndex is 1; a load-more sends pageNum 2, and if it fails, failed() puts pageIndex
        // back to 1 and haveMore back to true.
        if (!loadMore) {
            pageIndex = 1;
            haveMore = true;
        } else {
            haveMore = false;
            // Advanced before the request and rolled back on failure.
            pageIndex++;
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("pageNum", pageIndex);
        // page requested by this call, used once the response arrives
        int thePageIndex = pageIndex;
        // Fixed page size of 10 and type 1. The response is parsed as a separate VideoModel, and
        // its list and hasNextPage are copied into the presenter's model rather than replacing it.
        paramMap.put("pageSize", 10);
        paramMap.put("type", 1);
        BBCHttpUtil.postHttp(activity, "/yxrweb/douyin/editing/queryVideoByCate", paramMap, VideoModel.class, new LangHttpInterface<VideoModel>() {
            @Override
            public void success(VideoModel model1) {
                // Created lazily so that later pages append to one list instance.
                if (model.getList() == null) {
                    model.setList(new ArrayList<>());
                }

                // Uses the page that was sent, not the field's value when the response arrives.
                if (thePageIndex == 1) {
                    model.getList().clear();
                }
                if (model1.getList() != null) {
                    model.getList().addAll(model1.getList());
                }
                // pageIndex is left alone here because it was already advanced before sending,
                // unlike in queryGoodVideosByParam.
                haveMore = model1.isHasNextPage();
                Log.d("test_demo", "服务器 haveMore = " + haveMore);

                model.notifyData("reqVideoDetails");
            }

            @Override
            public void empty() {
                failed();
            }

            @Override
            public void error() {
                failed();
            }

            @Override
            public void fail() {
                failed();
            }

            // Shared by all three failure callbacks. Only a load-more is undone, because a fresh
            // load already left pageIndex at 1 and haveMore true.
            private void failed() {
                if (loadMore) {
                    pageIndex--;
                    haveMore = true;
                }
                model.notifyData("Error");
            }
        });
    }
    //获取一条随机文案
    public void reqWriting() {
        // The empty POST returns a VideoModel whose content is copied into the model. A null body
        // still sends reqWriting and leaves the previous content in place.
        ArrayMap<String, Object> paramMap = new ArrayMap<>();
        BBCHttpUtil.postHttp(activity, "/yxrweb/douyin/editing/getRandomCopy", paramMap, VideoModel.class, new LangHttpInterface<VideoModel>() {
            @Override
            public void success(VideoModel videoAllBean) {
                if (videoAllBean != null) {
                    model.setContent(videoAllBean.getContent());
                }

                model.notifyData("reqWriting");
            }

            @Override
            public void empty() {
                model.notifyData("Error");
            }

            @Override
            public void error() {
                model.notifyData("Error");
            }

            @Override
            public void fail() {
                model.notifyData("Error");
            }
        });
    }


    /**
     * Pages sound effects 20 at a time into the model's videoAllBeanList, advancing pageIndex
     * before sending as reqVideoDetails does. It has no haveMore guard, and its failure callbacks
     * only notify Error.
     */
    public void reqMusicVoice(boolean loadMore) {
        if (!loadMore) {
            pageIndex = 1;
            haveMore = true;
        } else {
            haveMore = false;
            pageIndex++;
        }

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("pageNum", pageIndex);
        // page requested by this call, used once the response arrives
        int thePageIndex = pageIndex;
        paramMap.put("pageSize", 20);
        BBCHttpUtil.postHttp(activity, "/yxrweb/douyin/editing/pageQuerySoundEffectList", paramMap, MusicVoiceBean.class, new LangHttpInterface<MusicVoiceBean>() {
            @Override
            public void success(MusicVoiceBean tdhVoiceBean) {
                if (model.getVideoAllBeanList() == null) {
                    model.setVideoAllBeanList(new ArrayList<>());
                }

                // The captured page decides whether to clear, so another call that moves pageIndex
                // before this response arrives does not change the outcome.
                if (thePageIndex == 1) {
                    model.getVideoAllBeanList().clear();
                }

                if (tdhVoiceBean.getList() != null) {
                    model.getVideoAllBeanList().addAll(tdhVoiceBean.getList());
                }
                // Success does not touch pageIndex, which already names the page just loaded.
                haveMore = tdhVoiceBean.isHasNextPage();
                Log.d("test_demo", "服务器 haveMore = " + haveMore);

                model.notifyData("reqMusicVoice");
            }

            @Override
            public void empty() {
                model.notifyData("Error");
            }

            @Override
            public void error() {
                model.notifyData("Error");
            }

            @Override
            public void fail() {
                model.notifyData("Error");
            }
        });
    }
}
