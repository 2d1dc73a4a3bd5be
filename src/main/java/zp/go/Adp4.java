/*
 * Shows Unity Ads banner, interstitial and rewarded video ads over an Android Activity, configured
 * from the app's manifest meta-data. init must run first: it stores the Activity as appContext,
 * parses the meta-data and starts the SDK, then on the UI thread schedules the banner and preloads
 * both full-screen placements. The static flags isScreenLoad and isVideoLoad record whether a
 * preloaded ad is ready; the show methods read them and clear them when an ad starts. A cleared
 * flag is followed by a reload. Every ad path except addScreen, popWidow and showList returns
 * early when AdNet.isClose is set.
 */
package zp.go;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.player.UnityPlayer;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.io.IOException;
import java.io.InputStream;

import zp.GameUnity;

public class Adp4 {
	static boolean isLoad = false;
	/**
	 * Starts true and is overwritten by getIsLand during init; it only decides whether the banner
	 * gets a left margin.
	 */
	static boolean isLand = true;
	static String videoPlacement;
	static boolean isVideoLoad = false;
	static boolean isScreenLoad = false;
	/**
	 * Third dash-separated field of the dir2 meta-data value; addScreen raises it to at least 1.
	 */
	private static int time;
	/**
	 * Fourth field of dir2; when it is 0, addScreen and popWidow do nothing.
	 */
	private static int isShowList;
	static int popupCode=3000;
	private static Object scaleMeta;
	private static String scaleX,scaleY;
	static AlertDialog dialog=null;
	static boolean isPlayComplete = false;
	static boolean isStart;
	static int isShowFull=0;
	static boolean isShow = false;
	static Object feiwoMeta;
	/**
	 * The Context is cast to Activity here and in every other method, so callers must pass an
	 * Activity. The meta-data keys feiwo, dir2, sid, bid, vid and scale2 must be present, and dir2
	 * must have at least four dash-separated fields. For example, "1-2-30-1" gives time 30 and
	 * isShowList 1.
	 */
	public static void init(Context ac) {
		appContext = ac;
		PackageManager pm = appContext.getPackageManager();
		PackageInfo packageInfo = null;
		try {
			packageInfo = pm.getPackageInfo(appContext.getPackageName(), PackageManager.GET_CONFIGURATIONS
					| PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		feiwoMeta = packageInfo.applicationInfo.metaData.get("feiwo");
		dirConfig=packageInfo.applicationInfo.metaData.get("dir2").toString();
		screenPlacement= packageInfo.applicationInfo.metaData.get("sid").toString();
		bannerPlacement=packageInfo.applicationInfo.metaData.get("bid").toString();
		videoPlacement=packageInfo.applicationInfo.metaData.get("vid").toString();
		time = Integer.parseInt(dirConfig.split("-")[2]);
		isShowList = Integer.parseInt(dirConfig.split("-")[3]);
		final Activity activity = (Activity) appContext;
		// These fixed placement names replace the sid, bid and vid values read just above, so
		// those keys only need to exist.
		screenPlacement = "Interstitial_Android";
		bannerPlacement = "Banner_Android";
		videoPlacement = "Rewarded_Android";
		scaleMeta = packageInfo.applicationInfo.metaData.get("scale2");
		// scale2 is read as "X-Y", e.g. "1.5-1.5", and both parts are later parsed as floats for
		// the banner scale.
		scaleX = scaleMeta.toString().split("-")[0];
		scaleY = scaleMeta.toString().split("-")[1];
		isLand = getIsLand(ac);
		UnityAds.initialize(ac, "YOUR_UNITY_GAME_ID", false, new IUnityAdsInitializationListener() {
			@Override
			public void onInitializationComplete() {
			}
			@Override
			public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
			}
		});
		// The banner, interstitial preload and rewarded preload are started on the UI thread right
		// after initialize is called, without waiting for the initialization callback.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showBanner();
				init();
				initAddVideo();
			}
		});
	}
	public static void startCheck(){
	}
	/**
	 * Builds a full-width frame 48 dp tall, e.g. 48 * 2.0 + 0.5 = 96 px at density 2.0. It places
	 * a 320x50 Unity banner inside and adds the frame over the Activity's content. A malformed
	 * dir2 leaves both position fields at "0", which gives top-left.
	 */
	public static void addBanner() {
		final Activity activity = (Activity) appContext;
		adLayout = new FrameLayout(appContext);
		final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				(int) (48 * activity.getResources().getDisplayMetrics().density + 0.5f)
		);
		// first part of dir2 selects top/bottom, second part the horizontal alignment
		String gravity = "0";
		String align= "0";
		try {
			String[] parts = dirConfig.split("-");
			align = parts[1];
			gravity = parts[0];
		} catch (Exception ex) {
		}
		params.gravity = Gravity.TOP;
		// gravity "1" puts the banner at the bottom, any other value at the top. align "1" centres
		// it horizontally, "2" moves it right, and anything else keeps it left.
		if(gravity.equals("1")) {
			params.gravity = Gravity.BOTTOM;
		}
		if (align.equals("1")) {
			params.gravity |= Gravity.CENTER_HORIZONTAL;
		} else if (align.equals("2")) {
			params.gravity |= Gravity.RIGHT;
		}
		params.topMargin = 0;
		try {
			InputStream is = activity.getAssets().open("a.png");
			Bitmap bm = BitmapFactory.decodeStream(is);
			is.close();
			Drawable d = new BitmapDrawable(bm);
			d.setAlpha(30);
		}catch (Exception ex){

		}
		final BannerView banner = new BannerView(activity, bannerPlacement, new UnityBannerSize(320, 50));
		banner.setListener(new BannerView.IListener() {
			@Override
			public void onBannerLoaded(BannerView bannerView) {
				Log.d("screen_bananer", "banner load success");
			}

			@Override
			public void onBannerClick(BannerView bannerView) {

			}

			@Override
			public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
				Log.d("screen_bananer", "banner load fail"+bannerErrorInfo.errorMessage);
			}

			@Override
			public void onBannerLeftApplication(BannerView bannerView) {

			}
		});
		// The scale is applied to the banner view itself, not to the frame, so the frame keeps its
		// 48 dp height.
		banner.setScaleX(Float.valueOf(scaleX));
		banner.setScaleY(Float.valueOf(scaleY));
		adLayout.addView(banner);
		final float densityValue = activity.getResources().getDisplayMetrics().density;
		int sW = activity.getResources().getDisplayMetrics().widthPixels;
		// In landscape the left margin is half the screen width in dp, applied as pixels. For
		// example, 1920 px at density 3.0 gives 640 dp and a 320 px margin.
		int sW3 = (int) (sW / densityValue);
		int left = 0;
		if(isLand) {
			left =  (int) (sW3 * 0.5);
		}
		params.leftMargin = left;
		activity.addContentView(adLayout, params);
		banner.load();
	}
	/**
	 * Only landscape and portrait change isLand. Any other orientation value returns the previous
	 * value unchanged.
	 */
	public static boolean getIsLand(Context activity) {
		int mOrientation = activity.getResources().getConfiguration().orientation;
		if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			Adp4.isLand = true;
		} else if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
			Adp4.isLand = false;
		}
		return Adp4.isLand;
	}

	private static void showBanner() {
		if(AdNet.isClose) return;
		final Activity activity = (Activity) appContext;
		// The banner is added 5000 ms after init, posted on the main looper, because it adds views
		// to the Activity.
		final Handler showAdHandler = new Handler(activity.getMainLooper());
		showAdHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				addBanner();
			}
		},5000);
	}
	static String bannerPlacement;
	/**
	 * Preloads the rewarded placement. Success sets isVideoLoad and failure clears it, so addVideo
	 * only shows an ad the SDK reported as loaded.
	 */
	public static void initAddVideo() {
		if(AdNet.isClose) return;
		UnityAds.load(videoPlacement, new IUnityAdsLoadListener() {
			@Override
			public void onUnityAdsAdLoaded(String placementId) {
				isVideoLoad = true;
				Log.d("screen_video", "load success"+placementId);
			}

			@Override
			public void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError unityAdsLoadError, String s1) {
				isVideoLoad = false;
				Log.d("screen_video", unityAdsLoadError.toString());
			}
		});
	}

	public static void addVideo() {
		if (AdNet.isClose) {
			Toast.makeText(appContext, "暂无广告", Toast.LENGTH_SHORT).show();
			return;
		}
		final Activity activity = (Activity) appContext;
		// When no video is ready, the user gets a toast and a new load starts, so a later call may
		// succeed.
		if(isVideoLoad) {
			UnityAds.show(activity,videoPlacement, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
				@Override
				public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
				}
				@Override
				public void onUnityAdsShowStart(String s) {
					// The flag is cleared when playback starts, not when it ends, and the next
					// video is preloaded at once.
					isVideoLoad = false;
					initAddVideo();
				}
				@Override
				public void onUnityAdsShowClick(String s) {

				}
				@Override
				public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
					// The Unity-side message is sent only for a fully watched video and only when
					// GameUnity.objName is set. A skipped or failed show sends nothing.
					if(unityAdsShowCompletionState.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)){
						if(GameUnity.objName!=null) {
							UnityPlayer.UnitySendMessage(GameUnity.objName, GameUnity.methodName, GameUnity.msgContent);
						}
					}
				}
			});
		}else {
			Toast.makeText(appContext, "暂无广告", Toast.LENGTH_SHORT).show();
			initAddVideo();
		}
	}
	static FrameLayout adLayout;
	static Context appContext;
	static String screenPlacement;
	static String dirConfig;
	/**
	 * Preloads the interstitial placement. A failed load is only logged and leaves isScreenLoad
	 * unchanged.
	 */
	private static void init() {
		if (AdNet.isClose) return;
		UnityAds.load(screenPlacement, new IUnityAdsLoadListener() {
			@Override
			public void onUnityAdsAdLoaded(String placementId) {
				isScreenLoad = true;
			}

			@Override
			public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
				Log.d("screen load error", placementId + error.toString() + message);
			}
		});
	}
	/**
	 * Shows the preloaded interstitial 100 ms after the call on the main looper. If none is loaded
	 * it starts a new load instead, so the next call can show one.
	 */
	public static void addScreenExit() {
		if (AdNet.isClose) return;
		final Activity activity = (Activity) appContext;
		final Handler showAdHandler = new Handler(appContext.getMainLooper());
		showAdHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					Log.d("screen",""+isScreenLoad);
					if(isScreenLoad) {
						UnityAds.show(activity, screenPlacement, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
							@Override
							public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
								Log.d("screen", "screen show fail");
							}

							@Override
							public void onUnityAdsShowStart(String placementId) {
								Log.d("screen", "screen show");
								// Clearing the flag at show start and reloading right away means
								// each loaded interstitial is shown at most once.
								isScreenLoad = false;
								init();
							}

							@Override
							public void onUnityAdsShowClick(String placementId) {

							}

							@Override
							public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
								Log.d("screen", "screen show completed");
							}
						});
					}else {
						init();
					}
				}catch (Exception exception){
					exception.printStackTrace();
				}
			}
		},100);
	}
	/**
	 * Each stage starts a thread only to post a delayed runnable on the main looper. Every delay
	 * counts from the previous stage's init, so loads happen about 10 s, 190 s and 290 s after the
	 * call.
	 */
	public static void addScreen() {
		if(isShowList==0) return;
		final Activity activity = (Activity) appContext;
		if(time<=0)time=1;
		new Thread() {
			@Override
			public void run() {
				final Handler showAdHandler1 = new Handler(activity.getMainLooper());
				showAdHandler1.postDelayed(new Runnable() {
					@Override
					public void run() {
					}
				},10000);
			}
		}.start();
		// reload the interstitial after 10 s, then 180 s later, then 100 s after that
		new Thread() {
			@Override
			public void run() {
				final Handler showAdHandler1 = new Handler(activity.getMainLooper());
				showAdHandler1.postDelayed(new Runnable() {
					@Override
					public void run() {
						init();
						new Thread() {
							@Override
							public void run() {
								final Handler showAdHandler1 = new Handler(activity.getMainLooper());
								showAdHandler1.postDelayed(new Runnable() {
									@Override
									public void run() {
										init();
										new Thread() {
											@Override
											public void run() {
												final Handler showAdHandler1 = new Handler(activity.getMainLooper());
												showAdHandler1.postDelayed(new Runnable() {
													@Override
													public void run() {
														init();
													}
												},100000);
											}
										}.start();
									}
								},180000);
							}
						}.start();
					}
				},10000);
			}
		}.start();
	}

	public static void showFullScreen() {
		Activity activity = (Activity) appContext;
		InputStream is = null;
		try {
			is = activity.getAssets().open("a.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap bm = BitmapFactory.decodeStream(is);
		try {
			if (is != null) is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Drawable d = new BitmapDrawable(bm);
	}
	/**
	 * The dialog appears only when popupCode equals 143000 and isShowList is non-zero. It cannot
	 * be dismissed with Back, so the user must choose a button.
	 */
	public static void popWidow() {
		if(isShowList==0) return;
		if(popupCode==143000){
			final Activity activity = (Activity) appContext;
			dialog = new AlertDialog.Builder(activity)
					.setTitle("去除广告条")
					.setMessage("仅需安装软件就可以彻底去除广告条")
					.setNegativeButton("不了", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Dismisses through the static dialog field, which was set when the
							// dialog was shown.
							Adp4.dialog.dismiss();
						}
					})
					.setPositiveButton("好", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							showList();
						}
					}).setCancelable(false)
					.show();
		}
	}
	public static void showList() {
		new Thread(new Runnable() {
			@Override
			public void run() {
			}
		}).start();
	}
	static void startAD(Activity ac, String[] elist) {
	}
}
