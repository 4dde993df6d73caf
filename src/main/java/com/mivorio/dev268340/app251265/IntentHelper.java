/*
 * Static helpers that build ACTION_VIEW, ACTION_SENDTO or ACTION_SEND intents from plain strings
 * and start them at once. openUrl is the same call as openTarget, and sendTo differs from
 * sendEmail only by adding body text. The mailto URIs are built by joining the address to the
 * scheme as it is.
 */
package com.mivorio.dev268340.app251265;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands addresses, mails and shared text to the apps that take them. Where no app takes an
 * address, ActivityNotFoundException reaches the caller.
 */
final class IntentHelper {
	private IntentHelper() {
	}

	static void openTarget(Activity activity, String target) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
	}

	static void openUrl(Activity activity, String url) {
		openTarget(activity, url);
	}

	static void sendTo(Activity activity, String to, String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(intent);
	}

	static void sendEmail(Activity activity, String address, String subject) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		activity.startActivity(intent);
	}

	static void shareText(Activity activity, String text, String subject) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// The chooser is shown every time, titled with the subject.
		activity.startActivity(Intent.createChooser(intent, subject));
	}

	static void openInBrowser(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// A Context that is not an Activity has no task to start into, so a new task is asked for.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
