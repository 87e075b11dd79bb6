/*
 * Shows one material-centre tab. It posts the tab id with page 1 to the server and fills a
 * three-column grid with the items that come back. On a tap it downloads the item into the app
 * cache, wraps the file as a gallery image and passes it to the host activity's addMediaItem. The
 * tab id travels in the fragment's arguments, set by newInstance. The host activity must implement
 * SourceMaterialAdapter.IAdapterListener, or the cast in onCreateView throws.
 */
package com.dalrivio.publik.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.alvaza.base.downfile.utils.IDownFileListener;
import com.alvaza.base.gallery.ImageManager;
import com.dalrivio.publik.R;
import com.dalrivio.publik.adapter.SourceMaterialAdapter;
import com.dalrivio.publik.bean.MaterialBean;
import com.dalrivio.publik.model.ImageItem;
import com.dalrivio.publik.utils.http.ApiUtil;
import com.dalrivio.publik.utils.http.BBCHttpUtil;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One tab of the material centre: its items from the SDK's server. A tapped item is downloaded
 * and then taken into a slot like an album item.
 */
public class SCVideoFragment extends BaseFragment {
    /**
     * The same key names both the fragment argument and the request parameter that carries the tab
     * id.
     */
    private static final String ARG_TAB = "tabId";
    private SourceMaterialAdapter adapter;

    public static SCVideoFragment newInstance(String tabId) {
        SCVideoFragment f = new SCVideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TAB, tabId);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_grid, container, false);
        adapter = new SourceMaterialAdapter((SourceMaterialAdapter.IAdapterListener) getActivity());
        RecyclerView grid = view.findViewById(R.id.rv_album);
        grid.setLayoutManager(new GridLayoutManager(getContext(), 3));
        grid.setAdapter(adapter);
        Map<String, String> params = new HashMap<>();
        // requireArguments throws if the fragment was not built through newInstance.
        params.put(ARG_TAB, requireArguments().getString(ARG_TAB));
        // Only page 1 is requested here.
        params.put("page", "1");
        BBCHttpUtil.postHttp(ApiUtil.REQ_MATERIAL_LIST, params, new TypeToken<List<MaterialBean>>() {
        }.getType(), new BBCHttpUtil.HttpCallBack<List<MaterialBean>>() {
            @Override
            public void success(List<MaterialBean> data) {
                if (adapter != null) {
                    adapter.addAll(data);
                }
            }

            @Override
            public void fail(String msg) {
                onToast(msg);
            }
        });
        return view;
    }

    /** The item at position was tapped: download it, then hand it to the picker. */
    public void onIImageItemClick(int position) {
        final MaterialBean item = adapter == null ? null : adapter.getItem(position);
        if (item == null || getActivity() == null) {
            return;
        }
        // The file name is the URL's last path segment. For example, a URL ending in /clips/a.mp4
        // gives a.mp4, which is saved as material/<id>_a.mp4 under the cache directory. The id
        // prefix keeps two items with the same file name from sharing one cache file.
        String name = item.getUrl().substring(item.getUrl().lastIndexOf('/') + 1);
        File target = new File(requireContext().getCacheDir(), "material" + File.separator + item.getId() + "_" + name);
        // read now: the download may end after the fragment has left its activity
        final String notFound = getString(R.string.file_not_found);
        DownLoadUtils down = new DownLoadUtils(requireContext(), position, item.getUrl(), target.getAbsolutePath());
        down.setMethod(false);
        down.DownFile(new IDownFileListener() {
            @Override
            public void onProgress(long id, int progress) {
            }

            @Override
            public void Finished(long id, String path) {
                // The instanceof check also covers a fragment that has lost its activity, where
                // getActivity gives null.
                if (getActivity() instanceof PhotoSelectFragment2.IMediaSelector) {
                    ((PhotoSelectFragment2.IMediaSelector) getActivity()).addMediaItem(new ImageItem(ImageManager.fromFile(id, path, item.getName())));
                }
            }

            @Override
            public void Canceled(long id) {
                // Every cancelled download is reported to the user as the file-not-found message.
                onToast(notFound);
            }
        });
    }
}
