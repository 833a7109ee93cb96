package com.rr.rrwatchanimeonline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.SiteServer;

/**
 * Runs the app under Robolectric as a user would: it starts each Activity that the app starts,
 * taps what a step names, waits after each step until the loads have finished, and tells what the
 * Activity in front shows.
 */
public class App {
	static SiteServer site;
	/** How long one step may wait for its loads; WatchLoading tries again for five seconds. */
	static final long WAIT_MS = 15000;

	final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	final List<Boolean> stopped = new ArrayList<>();
	/** Intents for other apps, as "action data", since the last step. */
	public final List<String> outside = new ArrayList<>();
	final AtomicInteger pending = new AtomicInteger();
	final ExecutorService worker = Executors.newSingleThreadExecutor();
	int toasts;

	/** Serves PAGES through the stand-in site, puts external storage in SDCARD, starts cls. */
	public static App start(File pages, File sdcard, Class<? extends Activity> cls, Intent intent) {
		try {
			if (site == null || !site.pages.equals(pages)) {
				site = new SiteServer(pages);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
		App app = new App();
		// AsyncTask runs its tasks one at a time, as on a device, and the app waits for them.
		ShadowPausedAsyncTask.overrideExecutor(r -> {
			app.pending.incrementAndGet();
			app.worker.execute(() -> {
				try {
					r.run();
				} finally {
					app.pending.decrementAndGet();
				}
			});
		});
		app.launch(intent == null ? new Intent(RuntimeEnvironment.getApplication(), cls) : intent);
		app.settle();
		return app;
	}

	public Activity front() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	void launch(Intent intent) {
		if (!stack.isEmpty() && !stopped.get(stack.size() - 1)) {
			stack.get(stack.size() - 1).pause().stop();
			stopped.set(stack.size() - 1, true);
		}
		try {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			stack.add(Robolectric.buildActivity(cls, intent).setup());
			stopped.add(false);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main thread and the loads until nothing is left to do, or WAIT_MS passes. */
	public void settle() {
		Application application = RuntimeEnvironment.getApplication();
		long end = System.currentTimeMillis() + WAIT_MS;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean changed = false;
			for (int i = stack.size() - 1; i >= 0; i--) {
				if (stack.get(i).get().isFinishing()) {
					ActivityController<? extends Activity> c = stack.remove(i);
					if (!stopped.remove(i)) {
						c.pause().stop();
					}
					c.destroy();
					changed = true;
				}
			}
			// Robolectric hands the started intents back newest first.
			List<Intent> started = new ArrayList<>();
			for (Intent next; (next = shadowOf(application).getNextStartedActivity()) != null;) {
				started.add(0, next);
			}
			for (Intent next : started) {
				if (next.getComponent() != null
						&& next.getComponent().getPackageName().equals(application.getPackageName())) {
					launch(next);
				} else {
					outside.add(next.getAction() + " " + next.getDataString());
				}
				changed = true;
			}
			int top = stack.size() - 1;
			if (top >= 0 && stopped.get(top)) {
				stack.get(top).restart().start().resume();
				stopped.set(top, false);
				changed = true;
			}
			if (!changed && pending.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
				return;
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/**
	 * One step: "back", "offline", "online", ID=TEXT to type into a field, else the text of a
	 * button, tab or list row to tap.
	 */
	public void step(String step) {
		outside.clear();
		if (step.equals("back")) {
			front().onBackPressed();
		} else if (step.equals("offline") || step.equals("online")) {
			network(step);
		} else if (step.matches("\\w+=.*")) {
			Activity a = front();
			int id = a.getResources().getIdentifier(step.replaceAll("=.*", ""), "id", a.getPackageName());
			((TextView) a.findViewById(id)).setText(step.replaceFirst("\\w+=", ""));
		} else {
			tap(step);
		}
		settle();
	}

	/** Switches the network "offline" or "online". */
	static void network(String step) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(step.equals("offline") ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
	}

	/** Taps the first shown view, tab or list row whose text is TEXT. */
	public void tap(String text) {
		if (!tap(front().getWindow().getDecorView(), text)) {
			throw new IllegalArgumentException("nothing shows \"" + text + "\" on " + screen());
		}
	}

	boolean tap(View v, String text) {
		if (!shown(v)) {
			return false;
		}
		if (v instanceof TabHost) {
			List<TabHost.TabSpec> specs = tabs((TabHost) v);
			for (int i = 0; i < specs.size(); i++) {
				if (matches(shadowOf(specs.get(i)).getIndicatorLabel(), text)) {
					((TabHost) v).setCurrentTab(i);
					return true;
				}
			}
		}
		if (v instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) v;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				for (String t : texts(row)) {
					if (matches(t, text)) {
						if (row.hasOnClickListeners()) {
							row.performClick();
						} else {
							list.performItemClick(row, i, list.getAdapter().getItemId(i));
						}
						return true;
					}
				}
			}
			return false;
		}
		CharSequence label = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
		if (label != null && matches(label.toString(), text) && !(v instanceof EditText)) {
			View target = v;
			// A tab's title sits inside its indicator, which takes the tap.
			if (v.getParent().getParent() instanceof TabWidget) {
				target = (View) v.getParent();
			}
			if (target.hasOnClickListeners()) {
				target.performClick();
				return true;
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				if (tap(g.getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Robolectric's TabHost keeps its tabs to itself and shows every tab's content: only the
	 * content of the current tab counts as shown.
	 */
	static boolean shown(View v) {
		if (!v.isShown()) {
			return false;
		}
		if (v.getParent() instanceof View && ((View) v.getParent()).getId() == android.R.id.tabcontent) {
			View host = (View) v.getParent();
			while (!(host instanceof TabHost)) {
				host = (View) host.getParent();
			}
			TabHost.TabSpec current = tabs((TabHost) host).get(((TabHost) host).getCurrentTab());
			return shadowOf(current).getContentViewId() == v.getId();
		}
		return true;
	}

	static List<TabHost.TabSpec> tabs(TabHost host) {
		return ReflectionHelpers.getField(Shadow.extract(host), "tabSpecs");
	}

	/** A text matches as printed (lines joined by " / ") or by its first line. */
	static boolean matches(String shown, String text) {
		return shown.trim().replace("\n", " / ").equalsIgnoreCase(text)
				|| shown.split("\n")[0].trim().equalsIgnoreCase(text);
	}

	static List<String> texts(View v) {
		List<String> out = new ArrayList<>();
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return out;
	}

	/** The Activity in front and what it shows, a line each. */
	public String screen() {
		StringBuilder out = new StringBuilder("== " + (front() == null ? "(closed)" : front().getClass().getSimpleName()) + "\n");
		if (front() != null) {
			describe(front().getWindow().getDecorView(), out);
		}
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			out.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append("\n");
		}
		for (String intent : outside) {
			out.append("  another app: ").append(intent).append("\n");
		}
		return out.toString();
	}

	void describe(View v, StringBuilder out) {
		if (!shown(v)) {
			return;
		}
		if (v instanceof TabHost) {
			out.append("  tabs:");
			List<TabHost.TabSpec> specs = tabs((TabHost) v);
			for (int i = 0; i < specs.size(); i++) {
				out.append(i == ((TabHost) v).getCurrentTab() ? " *" : " ")
						.append(shadowOf(specs.get(i)).getIndicatorLabel());
			}
			out.append("\n");
		}
		if (v instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) v;
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				out.append("  row: ").append(String.join(" | ", texts(list.getAdapter().getView(i, null, list)))
						.replace("\n", " / ")).append("\n");
			}
		} else if (v instanceof WebView) {
			out.append("  web: ").append(shadowOf((WebView) v).getLastLoadedUrl()).append("\n");
		} else if (v instanceof VideoView) {
			String video = shadowOf((VideoView) v).getVideoURIString();
			video = video != null ? video : shadowOf((VideoView) v).getVideoPath();
			if (video != null) {
				out.append("  video: ").append(video).append("\n");
			}
		} else if (v instanceof EditText) {
			out.append("  ").append(v.getResources().getResourceEntryName(v.getId())).append("=")
					.append(((TextView) v).getText()).append("\n");
		} else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			String t = ((TextView) v).getText().toString().replace("\n", " / ");
			out.append("  ").append(v instanceof Button ? "[" + t + "]" : t).append("\n");
		} else if (v.getContentDescription() != null && v.hasOnClickListeners()) {
			out.append("  [").append(v.getContentDescription()).append("]\n");
		}
		if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				describe(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
