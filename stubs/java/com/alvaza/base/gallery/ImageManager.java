package com.alvaza.base.gallery;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the video engine's gallery reader: pictures and videos from MediaStore, newest
 * first, optionally of one bucket (folder).
 */
public class ImageManager {
    private static final int PHOTOS = 1;
    private static final int VIDEOS = 2;

    public static class ImageListParam {
        /** null for every bucket. */
        public String mBucketId;
        final int kinds;

        ImageListParam(int kinds) {
            this.kinds = kinds;
        }
    }

    public static ImageListParam allMedia(boolean sort, boolean includeGif) {
        return new ImageListParam(PHOTOS | VIDEOS);
    }

    public static ImageListParam allVideos(boolean sort, boolean valid) {
        return new ImageListParam(VIDEOS);
    }

    public static ImageListParam allPhotos(boolean sort, boolean includeGif) {
        return new ImageListParam(PHOTOS);
    }

    public static ImageListParam allPhotos(boolean sort) {
        return new ImageListParam(PHOTOS);
    }

    /** @return the list, empty when MediaStore can't be read */
    public static IImageList makeImageList(ContentResolver resolver, ImageListParam param) {
        List<Item> items = new ArrayList<>();
        if ((param.kinds & PHOTOS) != 0) {
            query(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, param.mBucketId, items);
        }
        if ((param.kinds & VIDEOS) != 0) {
            query(resolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, param.mBucketId, items);
        }
        Collections.sort(items, (a, b) -> Long.compare(b.dateTaken, a.dateTaken));
        return new ItemList(items);
    }

    /** A file outside the gallery (such as a download), as the gallery hands out its media. */
    public static IImage fromFile(long id, String path, String title) {
        Item item = new Item();
        item.id = id;
        item.path = path;
        item.title = title;
        return item;
    }

    private static void query(ContentResolver resolver, Uri uri, boolean video, String bucketId, List<Item> into) {
        String[] projection = video
                ? new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.DURATION}
                : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_TAKEN};
        String selection = bucketId == null ? null : MediaStore.MediaColumns.BUCKET_ID + "=?";
        String[] args = bucketId == null ? null : new String[]{bucketId};
        try (Cursor c = resolver.query(uri, projection, selection, args, null)) {
            if (c == null) {
                return;
            }
            while (c.moveToNext()) {
                Item item = video ? new Video(c.getLong(6)) : new Item();
                item.id = c.getLong(0);
                item.path = c.getString(1);
                item.title = c.getString(2);
                item.bucketId = c.getString(3);
                item.bucketName = c.getString(4);
                item.dateTaken = c.getLong(5);
                into.add(item);
            }
        }
    }

    private static class Item implements IImage {
        long id;
        String path;
        String title;
        String bucketId;
        String bucketName;
        long dateTaken;

        @Override
        public long getId() {
            return id;
        }

        @Override
        public String getDataPath() {
            return path;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public boolean isValid() {
            return path != null && new File(path).length() > 0;
        }
    }

    private static class Video extends Item implements IVideo {
        private final long duration;

        Video(long duration) {
            this.duration = duration;
        }

        @Override
        public long getDuration() {
            return duration;
        }
    }

    private static class ItemList implements IImageList {
        private final List<Item> items;

        ItemList(List<Item> items) {
            this.items = items;
        }

        @Override
        public Map<String, String> getBucketIds() {
            Map<String, String> ids = new LinkedHashMap<>();
            for (Item i : items) {
                if (i.bucketId != null && !ids.containsKey(i.bucketId)) {
                    ids.put(i.bucketId, i.bucketName);
                }
            }
            return ids;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public IImage getImageAt(int i) {
            return items.get(i);
        }

        @Override
        public void close() {
        }
    }
}
