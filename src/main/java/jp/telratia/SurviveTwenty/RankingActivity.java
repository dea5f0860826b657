/*
 * Keeps a Google Play Games session for the game and offers static entry points for leaderboards,
 * scores and achievements. onCreate makes a helper, starts connecting, and loads five leaderboard
 * ids and four achievement ids from string resources. Later starts reconnect only after a first
 * successful sign-in, and every stop disconnects. The static methods share the static helper and
 * id arrays, so onCreate must have run before any of them is called. Their UI work goes through
 * runOnUiThread, and asking for a board while signed out shows a sign-in prompt instead.
 */
package jp.telratia.SurviveTwenty;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;

import jp.telratia.GameHelper.GamesClientHelper;
import jp.telratia.GameHelper.GamesClientHelperImpl;

public class RankingActivity extends RepActivity implements
		View.OnClickListener, GamesClientHelper.GamesClientHelperListener {

	/**
	 * Static so the static methods below can reach the session; each onCreate replaces it.
	 */
	static GamesClientHelper helper;
	/**
	 * Set true by onConnected and never cleared here, so onStart reconnects only after at least
	 * one successful sign-in.
	 */
	private static boolean isGooglePlayServicesConnected = false; //Google Playβサービスに接続されたか判断(再接続用)
	/**
	 * Leaderboard index 0 to 4 holds stages 0 to 4, while achievement index 0 to 3 holds stages 1
	 * to 4.
	 */
	private static String mLeaderBoardID[];
	private static String mAchievementID[];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i(getClass().getSimpleName(), "onCreate");
		super.onCreate(savedInstanceState);

		// Initialize the sign-in process.
		helper = new GamesClientHelperImpl(this, this);
		helper.connect();
		
		// LEADERBOARD ID
		mLeaderBoardID = new String[5];
		mLeaderBoardID[0] = getString(R.string.leaderboard_stage_0);
		mLeaderBoardID[1] = getString(R.string.leaderboard_stage_1);
		mLeaderBoardID[2] = getString(R.string.leaderboard_stage_2);
		mLeaderBoardID[3] = getString(R.string.leaderboard_stage_3);
		mLeaderBoardID[4] = getString(R.string.leaderboard_stage_4);
		
		// ACHIEVEMENT ID
		mAchievementID = new String[4];
		mAchievementID[0] = getString(R.string.achievement_stage_1);
		mAchievementID[1] = getString(R.string.achievement_stage_2);
		mAchievementID[2] = getString(R.string.achievement_stage_3);
		mAchievementID[3] = getString(R.string.achievement_stage_4);
	}
	
	@Override
	protected void onStart() {
		Log.i(getClass().getSimpleName(), "onStart");

		super.onStart();
		if (isGooglePlayServicesConnected) {
			helper.connect();
		}
		
	}

	@Override
	protected void onStop() {
		Log.i(getClass().getSimpleName(), "onStop");
		super.onStop();
		// GooglePlayServicesに接続中なら切断
		if (helper.isConnected() || helper.isConnecting()) {
			helper.disconnect();
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(getClass().getSimpleName(), "onActivityResult: requestCode="
				+ requestCode + ",resultCode=" + resultCode);
		super.onActivityResult(requestCode, resultCode, data);
		// After a sign-in problem has been resolved successfully, the connection is tried again.
		if (requestCode == GamesClientHelperImpl.REQUEST_RESOLVE && resultCode == Activity.RESULT_OK) {
			helper.connect();
		}
		// When a leaderboard screen returns with result 10001 and the session is still connected,
		// the session is closed.
		if ((requestCode == GamesClientHelperImpl.REQUEST_LEADERBOARD
				|| requestCode == GamesClientHelperImpl.REQUEST_ALL_LEADERBOARDS)
				&& resultCode == 10001 && helper.isConnected()) {
			helper.disconnect();
		}
		// ログイン失敗時
		if (resultCode == 10002) {
			me.runOnUiThread(new Runnable() {
				public void run() {
					try {
						Toast toast = Toast.makeText(getApplicationContext(), "Google ログイン失敗", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						toast.show();

					} catch (Exception e) {
						Log.v("SurviveTwenty", e.getMessage());
					}
				}

			});

		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		Log.i(getClass().getSimpleName(), "onConnected");
		Toast toast = Toast.makeText(this, "Google にログインしました",
				Toast.LENGTH_SHORT);
		toast.show();
		// Turns on the reconnect in onStart.
		isGooglePlayServicesConnected = true;
	}

	@Override
	public void onError(ConnectionResult result) {
		Log.e(getClass().getSimpleName(), "onError");
		me.runOnUiThread(new Runnable() {
			public void run() {
				try {
					Toast toast = Toast.makeText(getApplicationContext(), "Google ログイン失敗", Toast.LENGTH_SHORT);
					toast.show();
				} catch (Exception e) {
					Log.v("SurviveTwenty", e.getMessage());
				}
			}

		});

	}

	/*
	 * 全リーダーボード表示
	 * Activity.showAllLeaderBoard()
	 */
	public static void showAllLeaderBoard() {
		Log.i(me.getClass().getSimpleName(), "showAllLeaderBoard");
		if (!helper.isConnected()) { // GooglePlayServicesに接続されていない場合
			signInGooglePlus(); // ログインの確認
		} else { // GooglePlayServicesに接続されている場合
			me.runOnUiThread(new Runnable() {
				public void run() {
					try {
						helper.openAllLeaderboardsUI();
					} catch (Exception e) {
						Log.v("SurviveTwenty", e.getMessage());
					}
				}
			});
		}
	}
	
	/*
	 * ステージ別のリーダーボード表示
	 * Activity.showLeaderBoard(stage)
	 * 
	 */
	public static void showLeaderBoard(int mode) {
		Log.i(me.getClass().getSimpleName(), "showLeaderBoard");
		
			if (!(helper.isConnected())) { // GooglePlayServicesに接続していない
				signInGooglePlus(); // ログインの確認
			} else { // GooglePlayServicesに接続されている場合
				me.runOnUiThread(new Runnable() {
					public void run() {
						try {
							// mode is one-based here: mode 1 opens mLeaderBoardID[0] and mode 5
							// opens [4]; an index outside the array throws inside the try and is
							// only logged.
							helper.openLeaderboardUI(mLeaderBoardID[mode - 1]);
						} catch (Exception e) {
							Log.v("SurviveTwenty", e.getMessage());
						}
					}
				});
			}
	}

	/**
	 * Only asks the user; choosing yes starts a connect, but no board request is queued, so the
	 * caller must ask again after onConnected.
	 */
	private static void signInGooglePlus() {
		me.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder alert = new AlertDialog.Builder(me);
				alert.setTitle("Google にログインします")
						.setPositiveButton("はい",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										helper.connect();
									}
								})
						.setNegativeButton("いいえ",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								});

				alert.create().show();
			}
		});

	}
	
	/*
	 * スコア送信メソッド
	 * Activity.reportScore(30)
	 */
	public static void reportScore(final int score, final int mode){
		Log.i(me.getClass().getSimpleName(), "reportScore score:" + score +", mode:" + mode);
		// スコア報告モード機能がある場合
		if(helper.isConnected() && (mode >= 0) && mode <=4){
			helper.submitScore(mLeaderBoardID[mode], score);
		}
	}
	
	/*
	 * 実績解除メソッド
	 * Activity.reportAchievement(1)
	 */
	public static void reportAchievement(final int mode){
		Log.i(me.getClass().getSimpleName(), "reportAchievement mode:" + mode);
		// 実績解除できる場合
		if(helper.isConnected() && (mode > 0) && mode <=4){
			helper.unlockAchievement(mAchievementID[mode-1]);
		}
	}

}
