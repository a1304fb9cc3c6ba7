// Stand-in for LiteHttp (com.litesuits.http), which no registry here serves: only the members
// this project calls, written from its calls.
package com.litesuits.http.request;

import com.litesuits.http.listener.HttpListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * A GET whose body is saved at savePath (missing folders are made, an existing file is
 * replaced, a partial file is deleted on failure); the result is that file.
 */
public class FileRequest extends AbstractRequest<File> {

    private final String savePath;

    public FileRequest(String url, String savePath) {
        super(url);
        this.savePath = savePath;
    }

    public FileRequest setHttpListener(HttpListener<File> listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public File readBody(ResponseBody body) throws IOException {
        File file = new File(savePath);
        File dir = file.getAbsoluteFile().getParentFile();
        // Another download into the same folder may make it at the same time.
        if (dir != null && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("cannot create " + dir);
        }
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        return file;
    }
}
