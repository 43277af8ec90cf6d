/*
 * Every call starts a thread that runs request. request builds the URL from the base_url resource
 * plus a path, sends a JSON body when one is given, and parses a 200 response with the shared Gson
 * into the requested type. A non-200 status, IO error or JSON error gives null. Callbacks must
 * handle null and switch to the main thread before touching views.
 */
package com.syriza.finzg19f9.net;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.rqenergy.jjdt.R;
import com.syriza.finzg19f9.MyApplication;
import com.syriza.finzg19f9.entity.MainDataCallBack;
import com.syriza.finzg19f9.net.common.dto.SearchScenicSpotDto;
import com.syriza.finzg19f9.net.common.vo.ScenicSpotVO;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Calls the backend (base URL: the string resource base_url) over HTTP with JSON bodies. Each
 * request runs on a worker thread and calls back there; a failed call calls back with null.
 */
public class NRequestManager {

    /**
     * Gson instances are thread-safe, so one instance serves all request threads.
     */
    private static final Gson GSON = new Gson();

    public static void getStreetListNew(SearchScenicSpotDto dto, MainDataCallBack callBack) {
        // The anonymous TypeToken subclass keeps the generic List<ScenicSpotVO> type, so Gson
        // builds ScenicSpotVO items instead of maps.
        new Thread(() -> callBack.callBackData(request("scenicspot/list", dto, new TypeToken<List<ScenicSpotVO>>() {
        }.getType()))).start();
    }

    static <T> T request(String path, Object body, Type type) {
        try {
            // The path is appended as is, so base_url must end with a separator.
            URL url = new URL(MyApplication.getInstance().getString(R.string.base_url) + path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // With no body the request stays a GET; setDoOutput makes HttpURLConnection send it as
            // a POST.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
                }
            }
            // Reading the status sends the request; any other code, including other 2xx codes,
            // returns null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                // fromJson returns null for an empty body, which callers see the same as a
                // failure.
                return GSON.fromJson(reader, type);
            }
        } catch (IOException | JsonParseException e) {
            Log.e("TAG_NET", "request " + path + ": error = ", e);
            return null;
        }
    }
}
