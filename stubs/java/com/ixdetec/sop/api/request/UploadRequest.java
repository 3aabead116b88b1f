// Stand-in for BQMM's open API UploadRequest: a signed request that sends a file's content (or,
// when filePath names no file, the text itself) as "data".
package com.ixdetec.sop.api.request;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

class UploadRequest implements TokenCallback {

    final BaseApi api;
    final Map<String, String> params;
    final String url;
    final String filePath;
    final Context context;
    final ApiCallback callback;

    UploadRequest(BaseApi api, Map<String, String> params, String url, String filePath, Context context, ApiCallback callback) {
        this.api = api;
        this.params = params;
        this.url = url;
        this.filePath = filePath;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onToken(String token) {
        try {
            File file = new File(filePath);
            String data = filePath;
            if (file.isFile()) {
                byte[] bytes = new byte[(int) file.length()];
                FileInputStream in = new FileInputStream(file);
                int read = 0;
                for (int n; read < bytes.length && (n = in.read(bytes, read, bytes.length - read)) > 0; ) {
                    read += n;
                }
                in.close();
                data = new String(bytes, 0, read, "UTF-8");
            }
            params.put("data", data);
        } catch (IOException e) {
            callback.onFailure(e);
            return;
        }
        SignedRequest.post(api, params, url, token, new UploadRequestCallback(this, params));
    }

    @Override
    public void onFailure(Throwable cause) {
        callback.onFailure(cause);
    }
}
