/*
 * Fetches the "live" list through NRequestManager.request on a new thread and hands the result,
 * null on failure, to the callback on that same thread.
 */
package com.syriza.finzg19f9.net;

import com.google.gson.reflect.TypeToken;
import com.syriza.finzg19f9.net.common.vo.VideoSourceVO;

import java.util.List;

public class MapVRAPI {

    public interface ICallbackStreet {
        void callback(List<VideoSourceVO> videoList);
    }

    public static void getLive(ICallbackStreet callback) {
        new Thread(() -> callback.callback(NRequestManager.request("live", null, new TypeToken<List<VideoSourceVO>>() {
        }.getType()))).start();
    }
}
