/*
 * Stand-in for the fastjson library (com.alibaba.fastjson), which this project does not use:
 * only the members the code calls, handing parsing and binding on to Jackson.
 */
package com.alibaba.fastjson;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.util.List;
import java.util.Map;

/**
 * Parses and writes JSON through one shared Jackson mapper, then copies the plain maps and lists
 * it reads into JSONObject and JSONArray. Decimals come back as Double here, where fastjson by
 * default gives BigDecimal, so "1.10" reads as 1.1.
 */
public abstract class JSON {

    static final ObjectMapper MAPPER = new ObjectMapper()
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.PUBLIC_ONLY)
            .setSerializationInclusion(JsonInclude.Include.NON_NULL)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

    public static String toJSONString(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (Exception e) {
            throw new JSONException(e.getMessage(), e);
        }
    }

    public static JSONObject parseObject(String text) {
        return text == null || text.isEmpty() ? null : (JSONObject) wrap(read(text, Object.class));
    }

    public static JSONArray parseArray(String text) {
        return text == null || text.isEmpty() ? null : (JSONArray) wrap(read(text, Object.class));
    }

    public String toJSONString() {
        return toJSONString(this);
    }

    @Override
    public String toString() {
        return toJSONString();
    }

    private static <T> T read(String text, Class<T> clazz) {
        try {
            return MAPPER.readValue(text, clazz);
        } catch (Exception e) {
            throw new JSONException(e.getMessage(), e);
        }
    }

    /** Turns Jackson's plain maps and lists into JSONObject / JSONArray, all the way down. */
    @SuppressWarnings("unchecked")
    static Object wrap(Object value) {
        if (value instanceof JSON) {
            return value;
        }
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                object.put(e.getKey(), wrap(e.getValue()));
            }
            return object;
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object o : (List<Object>) value) {
                array.add(wrap(o));
            }
            return array;
        }
        return value;
    }
}
