package jp.telratia.SurviveTwenty;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.games.GamesClient;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The program's start, not a test: the host (Robolectric) starts the launcher activity as Android
 * does, then prints the screen's view tree, what it started, the scores and achievements sent, its
 * last toast and the app's log.
 * -Dcalls="name,arg,...;name,..." plays the game's native code: each call goes to the public
 * static method of SurviveTwenty with that name and that many arguments.
 * Run: mvn -q test -Dtest=Start [-Dcalls=...]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		SurviveTwenty activity = Host.start().get();
		Host.idle();
		for (String call : System.getProperty("calls", "").split(";")) {
			if (call.isBlank()) {
				continue;
			}
			String[] parts = call.trim().split(",", -1);
			System.out.println("call: " + call.trim());
			invoke(parts[0], java.util.Arrays.copyOfRange(parts, 1, parts.length));
			Host.idle();
		}
		print(activity.getWindow().getDecorView(), "");
		java.util.Deque<Intent> started = new java.util.ArrayDeque<Intent>();
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null;) {
			started.push(intent);
		}
		for (Intent intent : started) {
			System.out.println("started: " + intent + " " + intent.getExtras());
		}
		System.out.println("scores: " + GamesClient.scores + " achievements: " + GamesClient.achievements);
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println("log " + item.tag + ": " + item.msg);
		}
	}

	private static void invoke(String name, String[] args) throws Exception {
		for (Method method : SurviveTwenty.class.getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			if (method.getName().equals(name) && types.length == args.length) {
				Object[] values = new Object[args.length];
				for (int i = 0; i < args.length; i++) {
					values[i] = types[i] == int.class ? (Object) Integer.valueOf(args[i].trim()) : args[i];
				}
				method.invoke(null, values);
				return;
			}
		}
		throw new NoSuchMethodException(name + " with " + args.length + " arguments");
	}

	private static void print(View view, String indent) {
		String id = "-";
		if (view.getId() != View.NO_ID) {
			try {
				id = view.getResources().getResourceEntryName(view.getId());
			} catch (RuntimeException e) {
				id = Integer.toHexString(view.getId());
			}
		}
		String visibility = view.getVisibility() == View.VISIBLE ? "VISIBLE"
				: view.getVisibility() == View.GONE ? "GONE" : "INVISIBLE";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getName() + " id=" + id + " " + visibility + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
