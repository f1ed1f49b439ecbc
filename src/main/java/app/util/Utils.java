/*
 * Static helpers for Android screens. They store a Node as bytes in an Intent or Bundle and read
 * it back with the standard Serializer, convert units and colors, build time slots, format text
 * and simple dialogs, and check connectivity. The methods keep no state and do not call each
 * other, and the constructors ignore their arguments.
 */
package app.util;

import data.node.Node;

import json.codec.Serializer;

import dispatch.SingleStore;

import model.Address;

import com.google.common.base.Strings;

import timeformat.TimeInterval;

import com.ag5.android.shift.R;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class Utils {
	public Utils(String text) {}

	public Utils(int first, int second, int third) {}

	public Utils(String text, Map values) {}

	/**
	 * Appends the class name, '{' and the identity hash in hex, or just "null" for null. An empty
	 * simple name, as with anonymous classes, falls back to the last segment of the full name,
	 * such as Outer$1.
	 */
	public static void appendObjectInfo(Object o, StringBuilder sb) {
		String classname = "null";
		final String hash;

		if (o != null) {
			classname = o.getClass().getSimpleName();
			if (classname.length() <= 0) {
				classname = o.getClass().getName();
				int dot = classname.lastIndexOf('.');
				if (dot > 0) {
					classname = classname.substring(dot + 1);
				}
			}
			sb.append(classname);
			sb.append('{');
			hash = Integer.toHexString(System.identityHashCode(o));
		} else {
			hash = classname;
		}
		sb.append(hash);
	}

	public static int dpToPx(DisplayMetrics metrics, int dp) {
		float density = metrics.density;
		// Adding 0.5 before the cast rounds positive results to the nearest pixel: 3 dp at density
		// 2.625 gives 7.875 + 0.5, truncated to 8.
		return (int)(dp * density + 0.5f);
	}

	/**
	 * Returns null when the bundle is null or lacks the key; otherwise the stored long is read as
	 * epoch milliseconds.
	 */
	public static DateTime readDateTime(Bundle bundle, String key) {
		if(bundle != null && bundle.containsKey(key)) {
			return new DateTime(bundle.getLong(key));
		}
		return null;
	}

	public static Map throwableToMap(Throwable t) {
		// The linked map keeps message before stackTrace; message comes from toString, so it
		// includes the class name.
		Map map = new LinkedHashMap();
		map.put("message", t.toString());
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		t.printStackTrace(printWriter);
		printWriter.flush();
		map.put("stackTrace", stringWriter.toString());
		return map;
	}

	/**
	 * Leaves the intent unchanged when storable is null or writing fails, and returns it either
	 * way so calls can be chained.
	 */
	public static Intent putStorableExtra(Intent intent, String key, Node storable) {
		if(storable == null) {
			return intent;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			storable.writeTo(out);
		} catch(IOException e) {
			e.printStackTrace();
			return intent;
		}
		byte[] data = out.toByteArray();
		return intent.putExtra(key, data);
	}

	/**
	 * Works like putStorableExtra but writes into a Bundle.
	 */
	public static void putStorable(Bundle state, String key, Node storable) {
		if(storable == null) {
			return;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			storable.writeTo(out);
		} catch(IOException e) {
			e.printStackTrace();
			return;
		}
		byte[] data = out.toByteArray();
		state.putByteArray(key, data);
	}

	/**
	 * Returns null for a null bundle, a missing key, unreadable bytes or a value that is not a
	 * Node; errors are only printed.
	 */
	public static Node readStorable(Bundle state, String key) {
		if(state == null) {
			return null;
		}
		byte[] data = state.getByteArray(key);
		if(data == null) {
			return null;
		}
		try {
			ByteArrayInputStream in = new ByteArrayInputStream(data);
			return Serializer.standard().getReader().readValue(null, in, new SingleStore(Serializer.standard().getTypeResolver()));
		} catch(IOException e) {
			e.printStackTrace();
		} catch(ClassCastException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reverses the byte order of a color value (for example RGBA to ABGR).
	 * The function is its own inverse, so it can be used in both directions.
	 */
	public static int swapColorChannels(int color) {
		int src = color;
		// The mask after the shift clears the sign bits that >> copies from a set top bit; for
		// example 0x11223344 becomes 0x44332211.
		int result = ((src & 0xFF000000) >> 24) & 0xFF;
		result |= (src & 0x000000FF) << 24;
		result |= (src & 0x0000FF00) << 8;
		result |= ((src & 0x00FF0000) >> 8) & 0x0000FF00;
		return result;
	}

	public static void showDurationDialog(Context context, Integer durationMinutes) {
		String text;
		// A null duration shows "?"; otherwise minutes become fractional hours for the format
		// string, so 90 gives 1.5.
		if(durationMinutes == null) {
			text = "?";
		} else {
			Resources resources = context.getResources();
			double hours = (double)durationMinutes.intValue() / 60.0;
			text = resources.getString(R.string.printMessageServiceDurationFormat, hours);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(text).setPositiveButton(R.string.label_ok, null).show();
	}

	// Builds count consecutive intervals of durationMinutes each, the first one
	// starting firstSlotStart minutes after the start of targetDate.
	static public List buildTimeSlots(LocalDate targetDate, int firstSlotStart, int durationMinutes, int count) {
		List result = new ArrayList(count);
		long duration = durationMinutes * 60 * 1000;
		// tm1 is the start of targetDate in the default time zone plus the offset. With offset
		// 480, duration 30 and count 2 the slots are 08:00-08:30 and 08:30-09:00, each starting
		// where the previous one ended.
		long tm1 = targetDate.toDateTimeAtStartOfDay().getMillis() + firstSlotStart * 60 * 1000;
		long tm2 = tm1 + durationMinutes * 60 * 1000;
		for(int i = 0; i < count; ++i) {
			result.add(new TimeInterval(tm1, tm2));
			tm1 = tm2;
			tm2 += duration;
		}
		return result;
	}

	/**
	 * Returns versionName alone, or "name (variant)" when variant is non-empty, and "unknown" when
	 * the package cannot be found.
	 */
	public static String getVersionString(Context context, String variant) {
		try {
			final PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			final StringBuilder sb = new StringBuilder();
			sb.append(pi.versionName);
			if(!Strings.isNullOrEmpty(variant)) {
				sb.append(" (");
				sb.append(variant);
				sb.append(")");
			}
			return sb.toString();
		} catch(PackageManager.NameNotFoundException e) {
			return "unknown";
		}
	}

	/**
	 * The tussenvoegsel appears only when a voornaam is present. The achternaam is always appended, as
	 * "null" if it is null.
	 */
	public static String formatAddress(Address val) {
		// val must be non-null; with achternaam "A", voornaam "B" and tussenvoegsel "C" the result
		// is "A, B C".
		StringBuilder sb = new StringBuilder();
		sb.append(val.getAchternaam());
		if(!Strings.isNullOrEmpty(val.getVoornaam())) {
			sb.append(", ");
			sb.append(val.getVoornaam());
			if(!Strings.isNullOrEmpty(val.getTussenvoegsel())) {
				sb.append(" ");
				sb.append(val.getTussenvoegsel());
			}
		}
		return sb.toString();
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A network that is still connecting counts as connected; with no active network the
		// result is false.
		return (info != null && info.isConnectedOrConnecting());
	}

	public static void setSwipeColors(SwipeRefreshLayout swipeRefreshLayout) {
		// The colors are passed in this order, and the first one is the app's action bar color.
		int colorIds[] = new int[] {
			R.color.actionbar_background,
			android.R.color.holo_green_light,
			android.R.color.holo_orange_light,
			android.R.color.holo_red_light
		};
		swipeRefreshLayout.setColorSchemeResources(colorIds);
	}

}
