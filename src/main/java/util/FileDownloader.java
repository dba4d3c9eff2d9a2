/*
 * Downloads a URL into a given local file using HttpURLConnection, but only while external storage
 * is mounted; otherwise it returns null. For HTTPS it first installs a process-wide TLS socket
 * factory. It then sets a hostname verifier that rejects empty hostnames and any hostname in
 * excludedHosts, and passes every other hostname to the platform default verifier. Streams are
 * closed in a finally block. Network and I/O exceptions reach the caller.
 */
package util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

public class FileDownloader  {
    /**
     * Any hostname listed here fails verification whatever its certificate. The array starts
     * empty, so every non-empty hostname goes to the default check.
     */
    public static String[] excludedHosts = {};

    // 使用系统默认的证书校验初始化默认的SSLSocketFactory
    public static void initSslContext() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            // Replaces the default factory for every HttpsURLConnection in the process, and does
            // so again on each HTTPS download.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static String[] getExcludedHosts() {
        return excludedHosts;
    }
    public static File downloadFile(Context context, String urlInput, File file, File fileDir) throws Exception {
        InputStream input = null;
        InputStream bufferedInput = null;
        FileOutputStream output = null;
        HttpURLConnection httpConstion;
        File finallyFile ;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //得到URL对象  得到HttpURLConnection对象  设置连接超时时间  获得输入流 读写数据到本地文件

            try {
                URL url = new URL(urlInput);
                String protocol = url.getProtocol();

                // Upper-casing makes the scheme check case-insensitive. Any other scheme gets a
                // plain connection.
                if(protocol.toUpperCase().equals("HTTPS")) {
                    FileDownloader.initSslContext();
                    HttpsURLConnection httpsConnetion = (HttpsURLConnection) url.openConnection();
                    httpsConnetion.setHostnameVerifier(excludingHostVerifier);
                    httpConstion = httpsConnetion;
                }
                else {
                    httpConstion = (HttpURLConnection) url.openConnection();
                }

                // Only the connect timeout, 5 seconds, is set. No read timeout is set here.
                httpConstion.setConnectTimeout(5 * 1000);    //设置超时
                // Sends the request. For an HTTP error status, HttpURLConnection throws at this
                // point, before any file is touched.
                input = httpConstion.getInputStream();

                long datas = httpConstion.getContentLength();//文件的真实大小
                Map<String, List<String>> headerMap = httpConstion.getHeaderFields();
                if (datas == -1 && headerMap.get("Accept-Length") != null) {
                    for (String str : headerMap.get("Accept-Length")) {
                        long size = Long.parseLong(str);
                    }
                }

                URL fileUrl = new URL(urlInput);
                String filePath = new File(fileUrl.getFile()).getName();//取URL路径中最后一段的名字
                // A missing fileDir is created with mkdir, which creates only the last path
                // segment. The FileOutputStream below creates or truncates file whenever its
                // parent exists, so an existing file is overwritten.
                if (!fileDir.exists() || !fileDir.isDirectory()) {//isDirectory是否是文件夹-->判断创建的这个文件是否是之前创建的文件夹
                    if (fileDir.mkdir()) {//mkdir():创建一个新的文件夹,创建成功，则创建文件
                        file.createNewFile();
                    }
                } else {
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                }
                finallyFile = file;
                output = new FileOutputStream(finallyFile);
                //读取大文件
                bufferedInput = new BufferedInputStream(input);
                int bytesRead;
                int total2 = (int) (httpConstion.getContentLength() / 1024 / 1024);
                byte[] buffer = new byte[1024];
                // Copies 1 KB chunks until read returns -1.
                while ((bytesRead = bufferedInput.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);//从指定的字节数组写入 bytesRead 字节到此文件输出流
                }

            } finally {
                // Runs on both success and failure, so a download that breaks mid-stream can leave
                // a partly written file.
                IoUtils.closeIO(output, bufferedInput, input);
            }
            return finallyFile;
        }else {
            return null;
        }
    }


    /**
     * Rejects empty and excluded hostnames first, then applies the standard check against the
     * session's certificate.
     */
    public static final HostnameVerifier excludingHostVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            if (TextUtils.isEmpty(hostname)) {
                return false;
            }
            List<String> excludedHostList = Arrays.asList(getExcludedHosts());
            if (excludedHostList.contains(hostname)) {
                return false;
            }
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

}
