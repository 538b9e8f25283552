/*
 * Runs heartbeat work for a HeartBeatController on its executor, with kind choosing the job. Kind
 * 0 drains the stored heartbeats, posts a dispatcher job on the storage, and returns the entries
 * as compressed, encoded JSON. Any other kind builds the current user-agent string and posts an
 * InstallStatusUpdate that files the formatted time key against it. Both jobs hold the
 * controller's lock, so they never run at the same time for one controller.
 */
package app.heartbeat;

import android.util.Base64OutputStream;

import app.http.plugins.CallbackDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import agents.FrameTask;
import agents.FrameTaskRunner;

import prefs.StoreKey;
import prefs.StoreKeys;

public final class HeartBeatTask implements Callable {
	public final int kind;
	public final HeartBeatController controller;

	public HeartBeatTask(final HeartBeatController controller, final int kind) {
		this.kind = kind;
		this.controller = controller;
	}

	@Override
	public final Object call() throws IOException, JSONException {
		switch (kind) {
			case 0:
				return buildPayload();
			default: {
				final HeartBeatController controller = this.controller;
				synchronized (controller) {
					final HeartBeatStorage heartBeatStorage = (HeartBeatStorage)controller.storage.get();
					final long now = System.currentTimeMillis();
					// The clock provider supplies a FrameTask, and its user agent is the base
					// string.
					FrameTask frameTask = (FrameTask)controller.clock.get();
					String substring = frameTask.userAgent;
					FrameTaskRunner frameTaskRunner = frameTask.runner;
					Set tasks;
					synchronized ((HashSet) frameTaskRunner.tasks) {
						tasks = Collections.unmodifiableSet((HashSet) frameTaskRunner.tasks);
					}
					// When the runner has tasks, the string becomes the base agent, a space, then
					// FrameTask.describe of the tasks; for example, base "a" and description "b"
					// give "a b". The set is read under its own lock and wrapped as an
					// unmodifiable view, which still reflects later changes to the set.
					if (!tasks.isEmpty()) {
						final StringBuilder sb = new StringBuilder();
						sb.append(substring);
						sb.append(' ');
						Set currentTasks;
						synchronized ((HashSet) frameTaskRunner.tasks) {
							currentTasks = Collections.unmodifiableSet((HashSet) frameTaskRunner.tasks);
						}
						substring = FrameTask.describe(currentTasks);
						substring = new StringBuilder(substring.length() + 1 + sb.length()).append(sb).append(substring).toString();
					}
					synchronized (heartBeatStorage) {
						final String formatKey = heartBeatStorage.formatKey(now);
						// The agent string itself becomes the store key that InstallStatusUpdate
						// files the time key under.
						final StoreKey of = StoreKeys.of(substring);
						heartBeatStorage.dispatcher.post(new InstallStatusUpdate(heartBeatStorage, formatKey, substring, of, 0));
					}
					return null;
				}
			}
		}
	}

	private Object buildPayload() throws IOException, JSONException {
		final HeartBeatController controller = this.controller;
		synchronized (controller) {
			final HeartBeatStorage heartBeatStorage = (HeartBeatStorage)controller.storage.get();
			// drain runs before the dispatcher job is posted, so the payload reflects the storage
			// as it was at that moment.
			final ArrayList drain = heartBeatStorage.drain();
			synchronized (heartBeatStorage) {
				heartBeatStorage.dispatcher.post(new CallbackDispatcher(12, heartBeatStorage));
			}
			final JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < drain.size(); ++i) {
				final HeartBeatResult heartBeatResult = (HeartBeatResult) drain.get(i);
				final JSONObject jsonObject = new JSONObject();
				jsonObject.put("agent", heartBeatResult.userAgent);
				jsonObject.put("dates", new JSONArray(heartBeatResult.usedDates));
				jsonArray.put(jsonObject);
			}
			final JSONObject jsonObject2 = new JSONObject();
			jsonObject2.put("heartbeats", jsonArray);
			// An empty drain still yields a payload: an empty heartbeats array with version "2".
			jsonObject2.put("version", "2");
			// Gzip-compressed JSON, Base64-encoded.
			final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			// The gzip stream closes first and writes its trailer into the Base64 stream. The
			// outer try then closes that stream, pushing its last bytes into the buffer before
			// toString reads it.
			try (final Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11)) {
				try (final OutputStream gzipOutputStream = new GZIPOutputStream(base64OutputStream)) {
					gzipOutputStream.write(jsonObject2.toString().getBytes("UTF-8"));
				}
			}
			return byteArrayOutputStream.toString("UTF-8");
		}
	}
}
