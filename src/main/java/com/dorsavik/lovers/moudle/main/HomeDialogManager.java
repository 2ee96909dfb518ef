/*
 * Queues home-screen dialogs and shows them one at a time on the main thread. Producers push
 * DialogModel entries and call run(). run() shows the entry at the head, and that dialog's dismiss
 * listener calls runNext(), which posts run() again 200 ms later. A token entry holds a place in
 * the queue: while it waits, run() retries every 300 ms, fillToken turns it into a real entry and
 * clearToken lets it be dropped. Version events arrive through a sticky EventBus registration;
 * they can queue an UpdateDialog and save the newest version in MMKV.
 */
package com.dorsavik.lovers.moudle.main;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.util.LogUtil;
import com.dorsavik.lovers.bean.Version;
import com.dorsavik.lovers.util.AppUtils;
import com.dorsavik.lovers.util.MyConstants;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public class HomeDialogManager implements Runnable {
	public static final int Young = 1;
	public static final int XinrenRegisterGift = 2; //新人注册礼包
	public static final int LimitGift = 3;
	public static final int Charge = 4;
	public static final int Activity = 5; //活动
	public static final int BackGift = 6;
	public static final int Coupon = 7; //优惠券
	public static final int WxWelfare = 8; //微信福利


	private Queue<DialogModel> dialogQueue = new LinkedList<>();
	private boolean busy = false;
	private boolean stopped = false;
	/**
	 * Set while an UpdateDialog is on screen and cleared by its dismiss path, so queued entries
	 * wait until it closes.
	 */
	private boolean dialogShowing = false;


	private Handler handler = new Handler();
	private HomeActivity homeActivity;


	public HomeDialogManager(HomeActivity homeActivity) {
		this.homeActivity = homeActivity;
		// Sticky registration delivers any sticky MsgEvent that was already posted right away, and
		// destroy() must unregister to release the activity.
		EventBus.getDefault().registerSticky(this);
	}


	private void dismissTaggedDialog(int token) {
		DialogFragment dialogFragment = (DialogFragment) homeActivity.getSupportFragmentManager().findFragmentByTag(token + "");
		if (dialogFragment != null) dialogFragment.dismiss();
	}


	/**
	 * runNext() only posts run() 200 ms later, so clearing dialogShowing after it still happens
	 * before that run checks the flag.
	 */
	private void onDialogDismissed(DialogInterface dialog) {
		runNext();
		dialogShowing = false;
	}


	/**
	 * Affects only the first token whose obj class and winType match. That token stops waiting,
	 * and run() discards it once it reaches the head. A token's obj must be non-null because its
	 * class is compared.
	 */
	public void clearToken(Class cls, int winType) {
		Iterator<DialogModel> iterator = dialogQueue.iterator();
		while (iterator.hasNext()) {
			DialogModel dialogModel = iterator.next();
			if (dialogModel.isToken && dialogModel.obj.getClass().equals(cls) && dialogModel.winType == winType) {
				dialogModel.shouldWait = false;
				break;
			}
		}
	}


	public void destroy() {
		EventBus.getDefault().unregister(this);
	}


	/**
	 * Swaps obj into the first matching waiting token and makes it a normal entry in the same
	 * position, so a token pushed early still shows before entries pushed after it.
	 */
	public void fillToken(Object obj, int winType) {
		Iterator<DialogModel> iterator = dialogQueue.iterator();
		while (iterator.hasNext()) {
			DialogModel dialogModel = iterator.next();
			if (dialogModel.isToken && dialogModel.obj.getClass().equals(obj.getClass()) && dialogModel.winType == winType) {
				dialogModel.obj = obj;
				dialogModel.isToken = false;
				break;
			}
		}
	}


	public void onEventMainThread(MsgEvent event) {
		if (event.what == 2003) {
			dismissTaggedDialog(4);
		} else if (event.what == 1008) {
			EventBus.getDefault().removeStickyEvent(MsgEvent.obtain(1008));
			Version responseContent = (Version) event.obj;
			if (TextUtils.isEmpty(responseContent.newestVersion)) {
				return;
			}
			String compareVersion = MMKV.defaultMMKV().decodeString("latest_ver", "");
			Boolean isPassUpdate = MMKV.defaultMMKV().decodeBool("pass_update", false);
			// A mustUpdate of 2 queues the dialog whatever needUpdate says and whatever
			// pass_update holds. Any other value queues it only when needUpdate is true and
			// pass_update is false.
			if (responseContent.mustUpdate == 2) {
				DialogModel dialogModel = new DialogModel(responseContent);
				push(dialogModel);
				run();
			} else if (AppUtils.needUpdate(responseContent.newestVersion) && !isPassUpdate) {
				DialogModel dialogModel = new DialogModel(responseContent);
				push(dialogModel);
				run();
			}

			if (null != compareVersion && !compareVersion.equals(responseContent.newestVersion)) {
				MMKV.defaultMMKV().encode("latest_ver", responseContent.newestVersion);
				MMKV.defaultMMKV().encode("apk_url", responseContent.downloadAddr);
				MMKV.defaultMMKV().encode("alwefjinfo", responseContent.verIntro);
				MMKV.defaultMMKV().encode("versionDot", true);
			}
		}
	}


	/** UpdateDialog's skip posts EVENT_APP_IGNORE_UPDATE; a non-forced update is then not offered again. */
	public void onEventMainThread(Integer event) {
		if (event == MyConstants.EVENT_APP_IGNORE_UPDATE) {
			MMKV.defaultMMKV().encode(MyConstants.PassUpdate, true);
		}
	}


	public void push(DialogModel dialogModel) {
		dialogQueue.add(dialogModel);
	}


	@Override
	public void run() {
		if (stopped) return;
		if (busy) return;
		if (dialogQueue.isEmpty()) return;
		if (dialogShowing) return;

		DialogModel dialogModelTop = dialogQueue.peek();
		busy = true;
		if (dialogModelTop.isToken) {
			// A waiting token blocks every entry behind it: busy is released and run() is retried
			// every 300 ms until clearToken or fillToken changes it.
			if (dialogModelTop.shouldWait) {
				busy = false;
				handler.postDelayed(this, 300);
			} else {
				dialogQueue.poll();
				runNext();
			}
		} else {
			DialogModel dialogModel = dialogQueue.poll();
			Object obj = dialogModel.obj; // 从消息队列取出数据
			LogUtil.i(String.format("弹窗队列管理： 获取到一条数据显示弹窗,数据%s", dialogModel.toString()));
			if (obj instanceof Version) {
				if (homeActivity == null) return;
				dialogShowing = true;
				UpdateDialog.newInstance((Version) obj).setOnDismissListening(dialog -> {
					onDialogDismissed(dialog);
				}).showAllowingLoss(homeActivity.getSupportFragmentManager(), null);
			} else {

				int winType = dialogModel.winType;



			}
		}
	}


	/**
	 * Releases busy before posting, so the delayed run() is not turned away by its own guard.
	 */
	public void runNext() {
		busy = false;
		handler.postDelayed(this, 200);
		LogUtil.i(String.format("弹窗队列管理： 弹窗队列数据：%s", dialogQueue.toString()));
	}


	public void setIsStop(boolean isStop) {
		this.stopped = isStop;
	}


	/**
	 * Unlike setIsStop(true), this also drops every queued entry, so a later setIsStop(false)
	 * resumes with an empty queue.
	 */
	public void stop() {
		stopped = true;
		dialogQueue.clear();
		busy = false;
	}


	public static class DialogModel {
		@Override
		public String toString() {
			return "DialogModel{" +
					"obj=" + obj +
					", shouldWait=" + shouldWait +
					", isToken=" + isToken +
					", winType=" + winType +
					'}';
		}

		public Object obj;
		public boolean shouldWait;
		public boolean isToken;

		public DialogModel(Object o, int winType) {
			this(o, false, false, winType);
		}

		public DialogModel(Object o) {
			this(o, false, false, 0);
		}

		public int winType;

		/**
		 * isClear is stored as isToken, and the shorter constructors create non-token entries with
		 * shouldWait false.
		 */
		public DialogModel(Object o, boolean shouldWait, boolean isClear, int winType) {
			this.obj = o;
			this.shouldWait = shouldWait;
			this.isToken = isClear;
			this.winType = winType;
		}
	}
}
