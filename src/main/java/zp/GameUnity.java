/*
 * Unity player activity whose public methods take and return strings and pass each request to the
 * ad helpers or to game code on the main thread. Each method posts a Runnable to a Handler on the
 * main looper and returns at once, so the posted work runs after the caller already has its return
 * value. onCreate sets up the ad flags and Adp before any request arrives, and addVideo also
 * stores the request's parts in static fields shared by all instances.
 */
package zp;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Toast;

import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Set;

import zp.go.AdNet;
import zp.go.Adp;

public class GameUnity extends UnityPlayerActivity {
    /**
     * These static fields hold the parts of the latest addVideo request, and every call overwrites
     * them, even across activity instances.
     */
    public static String methodName;
    public static String msgContent;
    public static String objName;
    static boolean isVideoShowTime = false;
    static boolean isFirstVideo = true;
    static boolean isInit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final PackageManager pm = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // A missing package only prints the stack trace, and onCreate goes on.
            packageInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS | PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        // Both AdNet checks run before Adp.init.
        AdNet.isAdScreenNeedClose();

        AdNet.isAdScreenNeedClose();

        Adp.init(this);
    }

    public void init() {
        new Handler(this.getMainLooper())
                .post(
                        new Runnable() {
                            public void run() {
                                // Only the first posted Runnable changes the flag, so repeated
                                // init calls leave it true.
                                if (!isInit) {

                                    isInit = true;
                                }
                            }
                        });
    }

    public String test(String text) {
        /* 这里是test函数 */
        new Handler(this.getMainLooper())
                .post(
                        new Runnable() {
                            public void run() {
                                // The toast is built inside the posted Runnable so it is created
                                // on the main looper, and "Test" is returned before the toast
                                // appears.
                                Toast.makeText(GameUnity.this, text, Toast.LENGTH_LONG).show();
                            }
                        });

        return "Test";
    }

    /**
     * Maps a game object name to "method_message", and a repeated object name replaces the earlier
     * entry.
     */
    static public HashMap<String, String> actions = new HashMap<String, String>();

    public void addVideo(String request) {
        // Adp.addVideo is queued first but runs after this method returns, by which time the
        // static fields below hold this request.
        new Handler(this.getMainLooper())
                .post(
                        new Runnable() {
                            public void run() {

                                Adp.addVideo();
                            }
                        });
        // 参数格式: 对象名@方法名@消息内容
        String[] parts = request.split("@");
        // The argument needs at least three '@'-separated parts or the indexing throws, and any
        // extra parts are ignored. For example, "Player@OnReward@done" stores key "Player" with
        // value "OnReward_done".
        actions.put(parts[0], parts[1] + "_" + parts[2]);

        objName = parts[0];
        methodName = parts[1];
        msgContent = parts[2];

    }

    public Set<String> getAllGameObjectNames() {
        // Returns the live key view of the static map, so later addVideo calls show up in it.
        return actions.keySet();
    }

    public String isVideoShow(String aaa) {

        new Handler(this.getMainLooper())
                .post(
                        new Runnable() {
                            public void run() {
                            }
                        });

        // Returns the static counter as text, so 0 becomes "0".
        return i + "";
    }

    static int i = 0;

    public void addScreen() {
        new Handler(this.getMainLooper())
                .post(
                        new Runnable() {
                            public void run() {
                                Adp.addScreen();
                            }
                        });
    }

    public void addScreenExit() {
        new Handler(this.getMainLooper())
                .post(
                        new Runnable() {
                            public void run() {
                                Adp.addScreenExit();
                            }
                        });
    }


    public void addBanner(final String FuncName, final String Param) {
        new Handler(this.getMainLooper())
                .postDelayed(
                        new Runnable() {
                            public void run() {
                                Adp.addBanner();
                            }
                        }, 10);
    }


    /**
     *
     * 监听安卓的返回事件
     *
     *
     * @param keyCode
     * @param keyEvent
     * @return
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Returning true consumes the back key, so super.onKeyDown never sees it and back does not
        // close the activity; exit is called instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            exit("");
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    public String exit(String ddd) {
        new Handler(this.getMainLooper())
                .post(
                        new Runnable() {
                            public void run() {
                            }
                        });

        return "Test";
    }



    /**
     * 将视角 重定向到画面中心
     *
     * @param aaa
     * @return
     */

    public String jump(String aaa) {
        new Handler(this.getMainLooper())
                .post(
                        new Runnable() {
                            public void run() {
                                // The static call needs no reference to this activity, and "Jump"
                                // is returned before it runs.
                                Op_Game.jumpToCenter();
                            }
                        });

        return "Jump";
    }
}
