/*
 * Stand-in for the mtop SDK's RemoteBusiness: sends a request object to the in-process replacement of
 * the cart server (cartserver.CartServer) instead of the network, and calls the listener back on the
 * main thread, always after startRequest has returned.
 * The request's API_NAME and VERSION (any visibility, static or not) name the call; its other public
 * instance fields are the parameters (NEED_ECODE / NEED_SESSION are ignored).
 * Reply "SUCCESS" -> onSuccess with a new outClass whose field "data" holds the reply's "data" (as JSON
 * text for a String field, else bound onto the field's type); a FAIL_SYS_* code -> onSystemError
 * (onError for a listener without it), after retryTime more tries; any other code -> onError.
 */
package com.taobao.tao.remotebusiness;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import cartserver.CartServer;
import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

public class RemoteBusiness {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final IMTOPDataObject request;
    private MtopListener listener;
    private int retryTime;
    private Object reqContext;

    private RemoteBusiness(IMTOPDataObject request) {
        this.request = request;
    }

    public static RemoteBusiness build(IMTOPDataObject request) {
        return new RemoteBusiness(request);
    }

    public RemoteBusiness registeListener(MtopListener listener) {
        this.listener = listener;
        return this;
    }

    public RemoteBusiness retryTime(int retryTime) {
        this.retryTime = retryTime;
        return this;
    }

    public RemoteBusiness reqContext(Object reqContext) {
        this.reqContext = reqContext;
        return this;
    }

    public void startRequest(final int requestType, final Class<? extends BaseOutDo> outClass) {
        final Map<String, Object> params = new LinkedHashMap<String, Object>();
        String api = null;
        String version = null;
        try {
            for (Class<?> c = request.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    String name = f.getName();
                    int mod = f.getModifiers();
                    if ("API_NAME".equals(name) || "VERSION".equals(name)) {
                        f.setAccessible(true);
                        Object value = f.get(Modifier.isStatic(mod) ? null : request);
                        if ("API_NAME".equals(name)) {
                            api = String.valueOf(value);
                        } else {
                            version = String.valueOf(value);
                        }
                    } else if (Modifier.isPublic(mod) && !Modifier.isStatic(mod) && !f.isSynthetic()
                            && !"NEED_ECODE".equals(name) && !"NEED_SESSION".equals(name)
                            && !params.containsKey(name)) {
                        params.put(name, f.get(request));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        final String apiName = api;
        final String apiVersion = version;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                reply(requestType, outClass, apiName, apiVersion, params);
            }
        });
    }

    private void reply(int requestType, Class<? extends BaseOutDo> outClass, String api, String version,
                       Map<String, Object> params) {
        String code;
        String message;
        String text;
        JsonNode data;
        int tries = retryTime;
        while (true) {
            text = CartServer.call(api, version, params);
            JsonNode reply;
            try {
                reply = MAPPER.readTree(text);
            } catch (Exception e) {
                throw new IllegalStateException("not a JSON reply: " + text, e);
            }
            String ret = reply.path("ret").path(0).asText("");
            int sep = ret.indexOf("::");
            code = sep < 0 ? ret : ret.substring(0, sep);
            message = sep < 0 ? "" : ret.substring(sep + 2);
            data = reply.path("data");
            if (!code.startsWith("FAIL_SYS_") || tries-- <= 0) {
                break;
            }
        }
        MtopResponse response = new MtopResponse(api, version, code, message, text.getBytes(StandardCharsets.UTF_8));
        if (!(listener instanceof IRemoteListener)) {
            return;
        }
        IRemoteListener remoteListener = (IRemoteListener) listener;
        if (response.isApiSuccess()) {
            remoteListener.onSuccess(requestType, response, bind(outClass, data), reqContext);
        } else if (code.startsWith("FAIL_SYS_") && listener instanceof IRemoteBaseListener) {
            ((IRemoteBaseListener) listener).onSystemError(requestType, response, reqContext);
        } else {
            remoteListener.onError(requestType, response, reqContext);
        }
    }

    /** A new outClass with the reply's "data" in its field "data" (when it has one). */
    private static BaseOutDo bind(Class<? extends BaseOutDo> outClass, JsonNode data) {
        if (outClass == null) {
            return null;
        }
        try {
            // Only the field named data is set on the new object, so its other fields, such as api
            // and ret, keep their defaults; the mtop SDK instead parses the whole reply onto the
            // out class.
            BaseOutDo pojo = outClass.getDeclaredConstructor().newInstance();
            for (Class<?> c = outClass; c != null && c != Object.class; c = c.getSuperclass()) {
                Field field;
                try {
                    field = c.getDeclaredField("data");
                } catch (NoSuchFieldException e) {
                    continue;
                }
                field.setAccessible(true);
                if (data.isMissingNode() || data.isNull()) {
                    return pojo;
                }
                if (field.getType() == String.class) {
                    field.set(pojo, data.toString());
                } else {
                    field.set(pojo, MAPPER.readValue(data.toString(),
                            MAPPER.getTypeFactory().constructType(field.getGenericType())));
                }
                return pojo;
            }
            return pojo;
        } catch (Exception e) {
            throw new IllegalStateException("cannot bind the reply onto " + outClass.getName(), e);
        }
    }
}
