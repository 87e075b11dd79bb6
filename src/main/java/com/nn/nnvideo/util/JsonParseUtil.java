/*
 * Reads and builds JSON for server responses and socket messages. fastjson reads a status code or
 * a single field from a response, and Gson (gson3) converts SocketBean to and from JSON.
 * getStringValue and getSocketBean return "" or null for empty input instead of throwing.
 * getMsgValue uses org.json and throws. A fastjson value filter rewrites decimal numbers without
 * trailing zeros before a field is read as text.
 */
package com.nn.nnvideo.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.ValueFilter;
import com.example.test.andlang.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.nn.nnvideo.bean.live.SocketBean;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 解析json数据
 */
public class JsonParseUtil {

    /**
     * Dates arrive as seconds and are scaled to milliseconds, so 60 becomes new Date(60000). The
     * int, double and long adapters map an empty string to 0 instead of failing on it.
     */
    public static Gson gson3 = new GsonBuilder().registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return new Date(json.getAsJsonPrimitive().getAsLong() * 1000);
        }
    }).registerTypeAdapter(int.class, new JsonDeserializer<Integer>() {
        @Override
        public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (BBCUtil.isEmpty(json.getAsString())) {
                return 0;
            }
            return json.getAsInt();
        }
    }).registerTypeAdapter(double.class, new JsonDeserializer<Double>() {
        @Override
        public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (BBCUtil.isEmpty(json.getAsString())) {
                return 0D;
            }
            return json.getAsDouble();
        }
    }).registerTypeAdapter(long.class, new JsonDeserializer<Long>() {
        @Override
        public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (BBCUtil.isEmpty(json.getAsString())) {
                return 0L;
            }
            return json.getAsLong();
        }
    }).create();

    private static String rvZeroAndDot(String s) {
        if (s.isEmpty()) {
            return null;
        }
        // Trimming applies only when a dot sits after the first character and there is no
        // exponent. "1.500" becomes "1.5", and "2.0" becomes "2." then "2". "100" and "1.0E10"
        // stay unchanged.
        if (s.indexOf(".") > 0 && s.toUpperCase().indexOf("E") < 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * 浮点数转成去掉末尾多余0的BigDecimal
     */
    private static ValueFilter filter = new ValueFilter() {
        @Override
        public Object process(Object object, String name, Object value) {
            if (value instanceof BigDecimal
                    || value instanceof Double
                    || value instanceof Float) {
                // The trimmed text is wrapped back in a BigDecimal so fastjson still writes it as
                // a number, e.g. a BigDecimal 2.50 is written as 2.5.
                return new BigDecimal(rvZeroAndDot(value.toString()));
            } else {
                return value;
            }
        }
    };

    public static boolean isSuccessResponse(String obj) {
        JSONObject jsonObject = JSON.parseObject(obj);
        // getIntValue yields 0 when "code" is absent, so a response without a code counts as a
        // failure.
        int code = jsonObject.getIntValue("code");
        if (code == 200) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isSuccessResponseLogin(String obj) {
        JSONObject jsonObject = JSON.parseObject(obj);
        int code = jsonObject.getIntValue("code");
        // Only codes 202 and 203 count as success here; 200 does not.
        if (code == 202 || code == 203) {
            return true;
        } else {
            return false;
        }
    }

    public static String getStringValue(String json, String key) {
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            if (jsonObject == null) {
                return "";
            }
            // Re-serialising through the filter is what normalises numbers before the lookup:
            // {"price":2.50} gives "2.5" rather than "2.50".
            String j = JSON.toJSONString(jsonObject, filter);
            if (BBCUtil.isEmpty(j)) {
                return "";
            }
            String value = JSON.parseObject(j).getString(key);
            if (BBCUtil.isEmpty(value)) {
                return "";
            }
            // Both a JSON null and the literal text "null" come back as "", and any parse error is
            // logged and also ends as "".
            if ("null".equals(value)) {
                return "";
            }
            return value;
        } catch (Exception e) {
            LogUtil.e("0.0", e.toString());
        }
        return "";
    }

    public static String getMsgValue(String str) throws Exception {
        // Unlike getStringValue, this throws if the text is not a JSON object or has no "message"
        // key.
        return new org.json.JSONObject(str).getString("message");
    }

    public static String getJsonStr(SocketBean bean) {
        if (bean == null) {
            return "";
        }
        return gson3.toJson(bean);
    }

    public static SocketBean getSocketBean(String json) {
        if (BBCUtil.isEmpty(json)) {
            return null;
        }
        // Reading through gson3 means empty-string numbers in the message become 0 and date fields
        // are read as seconds.
        return gson3.fromJson(json, SocketBean.class);
    }
}
