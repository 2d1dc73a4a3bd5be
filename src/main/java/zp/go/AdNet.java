/*
 * Checks a remote text once, on a background thread, and turns it into the static flag that the ad
 * code reads before it loads or shows anything. The code reads at most six bytes of the body and
 * splits them at underscores. If the second part starts with '0', the code sets isClose and stores
 * "ad_0" in adTxt. Any other reply, a non-200 status or an exception leaves ads enabled, and an
 * exception also restarts the whole check.
 */
package zp.go;

import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AdNet {
    /**
     * Starts false, so ads run until the check finishes; callers read it without waiting for the
     * thread.
     */
    public static boolean isClose = false;
    public static int retryNum = 0;
    public static String adTxt = "";
    public static void isAdScreenNeedClose(){
        new Thread() {
            @Override
            public void run() {
                //防止网络连接失败
                try {
                    String urlPath = System.getProperty("adnet.url", "https://ads.example/ad/13.java");
                    URL url = new URL(urlPath);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setConnectTimeout(5000);
                    urlConnection.setReadTimeout(5000);
                    int code = urlConnection.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {//连接成功
                        //获得网络资源时
                        InputStream in = urlConnection.getInputStream();
                        byte[] bytes = new byte[6];
                        in.read(bytes);
                        in.close();
                        String reply = new String(bytes);
                        System.out.println(reply);
                        Log.d("Net",reply);
                        String arr[] = reply.split("_");//读取的字符串以_分隔
                        // A body beginning "ad_0" splits into "ad" and "0…", so this test is true;
                        // "ad_1" would leave ads open.
                        if(arr[1].charAt(0)=='0'){
                            Log.d("Net2","关闭广告位");
                            isClose = true;
                            //如果是0(这里意思为关闭)，记为ad_0字符串
                            AdNet.adTxt = "ad_0";
                        }else{
                            Log.d("Net2","打开广告位");
                            isClose = false;
                        }
                    } else {
                        isClose = false;
                    }
                    urlConnection.disconnect();
                }catch (Exception e){
                    Log.d("Net2","打开广告位");
                    isClose = false;
                    // Post-increment lets values 0, 1 and 2 through, so there are at most three
                    // retries in total; nothing in this code resets the counter.
                    if ((retryNum++)<3) {
                        //重试
                        Log.d("Net2","网络连接重试");
                        isAdScreenNeedClose();//重连
                    }
                }
            }
        }.start();
    }
}
