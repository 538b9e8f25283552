/*
 * Gathers static helpers behind an abstract class whose eight abstract members are left to
 * subclasses. The helpers cover theme attribute lookup, Ktor URLBuilder path and URL text
 * building, unsigned decimal parsing, and a compact hash table's bucket arrays. They also include
 * a download-and-install progress dialog, coroutine bridges for database transactions, HTTP
 * timeouts and futures, and in-place JSON normalization for display. Most helpers stand alone, but
 * some feed each other: resolveAttribute2 feeds getBooleanAttribute and requireAttribute, and
 * getEncodedPath and getAuthority feed appendUrlString. createArrayOfSize, getArrayElement,
 * setArrayElement and mergeBits together back findEntryIndex, and batchUpdateStringPool hands
 * oversized batches to expandStringPoolReflectively.
 */
package app.support

import adapter.CompleterFuture
import adapter.FutureCompleter
import adapter.SettableResult
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.text.InputFilter
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import anim.AnimationTarget
import app.download.ButtonClickListener
import app.download.DownloadEventHandler
import app.download.DownloadManager
import app.download.OnDownloadStart
import app.download.StateClickListener
import app.download.TransactionBlock
import app.download.Translation
import app.pokedex.PokemonNames
import app.support2.DatabaseHolder
import app.support2.Logger2
import app.support2.TransactionContextElement
import app.support2.TransactionScope
import io.ktor.http.content.NullBody
import bridge.DeferredCompletion
import bridge.SharedHelpers
import checks.ArgumentChecks
import io.ktor.client.plugins.HttpTimeoutConfig as TimeoutConfig
import io.ktor.client.plugins.HttpTimeoutCapability
import collect.ComparatorSource
import collect.NaturalOrder
import collect.SortedSetBase
import io.ktor.serialization.ContentConvertException as sb_2
import compat.ButtonDialog
import h.g_2 as CompatActivity
import compat.DialogParams
import convert.DeserializingFlow
import convert.ReadCompletePredicate
import coroutines.DispatchFailure
import app.oid.DatabaseRef
import dialogs.DialogBuilder
import engine.EngineKeys
import io.ktor.client.network.sockets.ConnectTimeoutException as ConnectTimeoutError
import events.Event
import futures.RejectionPropagatingExecutor
import futures.SameThreadExecutor
import futures.SettableFutureBase
import hashing.HashUtils
import helpers.UiHelpers
import io.ktor.http.URLBuilder
import http.UrlPaths
import io.ktor.utils.io.ByteReadChannel as t_2
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import net.brirenex.auto.v2.R
import org.json.JSONObject
import progress.ProgressHolder
import io.ktor.client.request.HttpRequestData as RequestData
import resources.StringPool
import sqlite.DatabaseRefHolder
import tasks.TransactionRunnable
import typeinfo.TypeInfo as TypeDescriptor
import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URLConnection
import java.nio.charset.Charset
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.SortedSet
import java.util.TimeZone
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

abstract class AppUtils
{
            abstract fun applyInputFilters(e: Array<InputFilter>): Array<InputFilter>
			abstract fun handleEvent(event: Event)
			// @Throws turns IOException into a checked exception for Java callers of writeBytes;
			// Kotlin callers are not forced to catch it.
			@Throws(IOException::class)
			abstract fun writeBytes(bytes: ByteArray, offset: Int, length: Int)
			abstract fun setEnabledState(isEnabled: Boolean)
			abstract fun onError(error: Throwable)
			abstract fun setActiveState(isActive: Boolean)
			abstract fun measureWidth(view: AnimationTarget): Float
			abstract fun setValueForView(view: AnimationTarget, value: Float)
			
			companion object
			{
				// @JvmField exposes these two as plain public static fields with no accessor. Any
				// caller may read or overwrite them, and nothing in the companion guards them.
				@JvmField var isInitialized = false
				@JvmField var reflectedMethod: Method? = null

				@JvmStatic 
				fun clearRange(array: Array<Any?>, start: Int, end: Int)
				{
					// Clears the half-open range [start, end). start == end clears nothing, and an
					// index outside the array throws ArrayIndexOutOfBoundsException.
					for (i in start.. end - 1) array[i] = null
				}



				@JvmStatic 
				fun resolveAttribute2(
					context: Context,
					attributeRes: Int
				): TypedValue? {
					// A fresh TypedValue is made on each call. resolveRefs is true, so theme
					// references are followed to the final value, and null means the theme lacks
					// the attribute.
					val outValue = TypedValue()
					return if (context.theme.resolveAttribute(attributeRes, outValue, true)) {
						outValue
					} else {
						null
					}
				}

				@JvmStatic 
				fun getBooleanAttribute(
					context: Context,
					attributeRes: Int,
					defaultValue: Boolean
				): Boolean {
					val attributeValue = resolveAttribute2(context, attributeRes)
					// Only an attribute whose resolved type is a boolean counts. An attribute that
					// resolves to an integer, string or any other type falls back to defaultValue,
					// even though it is set. For a boolean, data 0 gives false and any nonzero
					// data gives true.
					return if (attributeValue != null && attributeValue.type == TypedValue.TYPE_INT_BOOLEAN) {
						attributeValue.data != 0
					} else defaultValue
				}

				// Throws IllegalArgumentException naming clazz and the attribute's resource name
				// when the theme has no value. getResourceName itself throws if attributeRes is
				// not a known resource id.
				@JvmStatic
				fun requireAttribute(
					attributeRes: Int,
					context: Context,
					clazz: String
				): TypedValue = resolveAttribute2(context, attributeRes)
					?: throw IllegalArgumentException(
						String.format(
							"%1\$s requires a value for the %2\$s attribute to be set "
									+
									"in your app theme. You can either set the attribute in your theme or "
									+
									"update your theme to inherit from Theme.MaterialComponents (or a " +
									"descendant).",
							clazz,
							context.resources.getResourceName(attributeRes)
						)
					)

				@JvmStatic 
				fun setPathSegments(url: URLBuilder, value: String) {
					// A blank value gives no segments, and "/" maps to UrlPaths.ROOT_PATH.
					// Anything else is split on '/': "/a/b" becomes ["", "a", "b"], where the
					// leading empty segment keeps the path absolute when getEncodedPath joins it
					// back to "/a/b". A trailing slash gives a trailing empty segment, so "a/"
					// becomes ["a", ""].
					url.encodedPathSegments = if (value.isBlank()) emptyList()
					else if (value == "/") UrlPaths.ROOT_PATH
					else ArrayList(value.split('/'))
				}




				@JvmStatic 
				fun setLineSpacingPx(view: TextView, lineSpacingPx: Int)
				{
					ArgumentChecks.requireNonNegative(lineSpacingPx)
					// getFontMetricsInt(null) returns the paint's natural line height in pixels.
					// The difference from the target becomes extra spacing with multiplier 1. For
					// example, natural 19 and target 24 give extra 5f, and a smaller target gives
					// a negative extra. When the two are equal, setLineSpacing is not called, so
					// any spacing set earlier stays.
					val fontMetricsInt = view.paint.getFontMetricsInt(null)
					if (lineSpacingPx != fontMetricsInt) {
						val lineSpacingMultiplier = 1f
						val lineSpacingExtra = (lineSpacingPx - fontMetricsInt).toFloat()
						view.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
					}
				}

				// Inflates the progress layout, wires cancel and OK buttons to download listeners,
				// shows the dialog, and returns it with the ProgressHolder. Callers drive progress
				// by passing that holder to updateProgress. Throws NullPointerException naming the
				// first of the five required views the layout lacks.
				@JvmStatic 
				fun showProgressDialog(
					app: CompatActivity,
					apkName: String,
					url: String,
					message: String?,
					onCancel: ((String) -> Unit)?,
					onOk: ((String, String) -> Unit)?
				): Pair<ButtonDialog, ProgressHolder>
				{
					// 1. Create and inflate the new layout
					val dialogView = app.layoutInflater
						.inflate(R.layout.dialog_app_progress, null, false)

					// 2. Find all views; remember the first missing one
					var missingId = R.id.extraMessage
					// missingId is advanced just before each lookup. If a lookup returns null,
					// control falls through to the throw below, which names exactly the view that
					// was not found. The lookups run in a fixed order: extraMessage, progressBar,
					// textMessage, textProgressMessage, textProgressPercent.
					val loadingMessage = UiHelpers.findChildView(dialogView, R.id.extraMessage) as TextView?
					if (loadingMessage != null) {
						missingId = R.id.progressBar
						val progressBar = UiHelpers.findChildView(dialogView, R.id.progressBar) as ProgressBar?
						if (progressBar != null) {
							missingId = R.id.textMessage
							val title = UiHelpers.findChildView(dialogView, R.id.textMessage) as TextView?
							if (title != null) {
								missingId = R.id.textProgressMessage
								val statusText = UiHelpers.findChildView(dialogView, R.id.textProgressMessage) as TextView?
								if (statusText != null) {
									missingId = R.id.textProgressPercent
									val percentText = UiHelpers.findChildView(dialogView, R.id.textProgressPercent) as TextView?
									if (percentText != null) {
										// 3. Wrap views in holder
										val dialog = dialogView as LinearLayout
										// The root view is cast to LinearLayout, which throws
										// ClassCastException if the layout's root is another type.
										val holder = ProgressHolder(
											dialog,
											loadingMessage,
											progressBar,
											title,
											statusText,
											percentText
										)

										// 4. Initialize UI state
										title.text = Translation.translateWithMap("download_and_install", mapOf("name" to apkName))
										// Starts at "0%" to match the "$value%" text that
										// updateProgress writes later.
										percentText.text = "0%"

										// The extra message view is made visible only for a
										// non-empty message; otherwise its visibility is left as
										// the layout sets it.
										if (!message.isNullOrEmpty()) {
											loadingMessage.text = message
											loadingMessage.visibility = View.VISIBLE
										}

										// 5. Setup cancellation state and manager for download
										val canceled = Ref.BooleanRef()
										// canceled and manager are the same instances handed to
										// both button listeners. That lets the cancel handler and
										// the download started by OK see one shared flag and one
										// download manager.
										val manager = DownloadManager()

										// 6. Build dialog
										val builder = DialogBuilder(app)
										val params = builder.params as DialogParams
										params.view = dialog
										// Both buttons are created with null listeners. The real
										// listeners are attached to the button views after show(),
										// from the dialog controller.
										builder.setPositiveButton(app.getString(android.R.string.ok), null)
										builder.setNegativeButton(app.getString(android.R.string.cancel), null)
										// The dialog is marked not cancelable, so the two buttons
										// are the intended ways to act on it.
										params.cancelable = false

										// Create the dialog and show it
										val alert = builder.create()
										val dialogButtons = alert.controller

										// The buttons are read from alert.controller and given
										// their listeners only after show(). StateClickListener
										// receives the cancel callback and the holder, and
										// ButtonClickListener receives the URL, apkName and the OK
										// callback.
										alert.show()
										// 7. Set up button listeners
										// Negative button (cancel)
										dialogButtons.negativeButton.setOnClickListener(
											StateClickListener(
												canceled,
												manager,
												onCancel,
												holder
											)
										)

										// Positive button (start download)
										dialogButtons.positiveButton.setOnClickListener(
											ButtonClickListener(
												holder,
												canceled,
												app,
												manager,
												url,
												apkName,
												onOk
											)
										)

										return Pair(alert, holder)
									}
								}
							}
						}
					}
					// Reached only when one of the nested lookups returned null.
					val resourceName = dialogView.resources.getResourceName(missingId)
					throw NullPointerException("Missing required view with ID: ".plus(resourceName))
				}

				@JvmStatic 
				fun getArrayElement(bitsPerElement: Int, array: Any?): Int
				{
					// The first argument is used as the index. Byte and short slots are masked so
					// they read back unsigned: a stored byte of -1 reads as 255. Any array that is
					// not a ByteArray or ShortArray is cast to IntArray, so other types throw
					// ClassCastException.
					when (array) {
						is ByteArray   ->  return (array[bitsPerElement]).toInt() and 0xFF
						is ShortArray  -> return  (array[bitsPerElement]).toInt() and 0xFFFF
						else -> return (array as IntArray)[bitsPerElement]
					}
				}

				@JvmStatic 
				fun setArrayElement(bitsPerElement: Int, tableLength: Int, array: Any?) {
					// The first argument is the index and tableLength is the value stored,
					// narrowed to the array's element type. Storing 200 in a ByteArray keeps the
					// byte -56, which getArrayElement reads back as 200.
					when (array) {
						is ByteArray   -> array[bitsPerElement] = tableLength.toByte()
						is ShortArray  -> array[bitsPerElement] = tableLength.toShort()
						else           -> (array
							as IntArray
								)[bitsPerElement] = tableLength
					}
				}



				// Runs block against the connection and returns its result unchanged. A failure
				// that looks like a connect timeout is rethrown as Ktor's ConnectTimeoutException;
				// every other failure is rethrown as is.
				@JvmStatic
				suspend fun executeRequest(
					connection: HttpURLConnection,
					request: RequestData,
					block: (HttpURLConnection) -> Any?
				): Any? {

					try {

						return block(connection)
					} catch (cause: Throwable) {
						// Let a cancellation surface instead of the connection failure
						yield()
						val message = cause.message
						// && binds tighter than ||, so the "timed out" message check applies only
						// to ConnectException. Any SocketTimeoutException is treated as a timeout
						// regardless of its message.
						if (cause is SocketTimeoutException || cause is ConnectException && message != null && message.contains(
								"timed out"
							)
						) {
							// The configured connect timeout comes from the request's engine
							// capabilities. If the capability map, the timeout config or its value
							// is missing, the message reads "connect_timeout=unknown ms]".
							val capabilities = request.attributes.getOrNull(EngineKeys.CAPABILITIES) as Map<*, *>?
							val timeoutConfig = capabilities?.get(HttpTimeoutCapability) as TimeoutConfig?
							val connectTimeout = timeoutConfig?.connectTimeoutMillis ?: "unknown"
							val sb: StringBuilder =
								StringBuilder("Connect timeout has expired [url=")
							sb.append(request.url).append(", connect_timeout=")
							throw ConnectTimeoutError(
								sb.append(connectTimeout)
									.append(" ms]")
									.toString(), cause
							)
						}
						throw cause

					}
				}

				// Accepts an optional leading '+' followed by at least one digit. A leading '-' or
				// any other character below '0' gives null, and characters above '0' that are not
				// digits fail at Character.digit. Each step multiplies by 10 and checks for
				// wraparound. Trace "4294967296": after nine digits result is 429496729, which
				// exceeds the first limit, so the limit becomes UInt.MAX_VALUE / 10 = 429496729.
				// The result does not exceed that, but 4294967290 + 6 wraps to 0, which is below
				// prev, so null is returned.
				@JvmStatic
				fun parseUIntOrNull(s: String): UInt?
				{
					Logger2.checkRadix(10)
					val length = s.length
					if (length == 0) return null

					var start = 0
					val firstChar = s[0]
					if (firstChar < '0') {
						if (length == 1 || firstChar != '+') return null
						start = 1
					}

					var limitBeforeMul: UInt = 119304647.toUInt()
					var result: UInt = 0.toUInt()
					for (i in start..length - 1) {
						val digit = Character.digit(s[i].code, 10)
						if (digit < 0) return null
						// The limit is recomputed to MAX / 10 only once. If the result exceeds the
						// limit again after that, the input is too long and the method returns
						// null.
						if (result > limitBeforeMul) {
							if (limitBeforeMul != 119304647.toUInt()) return null
							limitBeforeMul = UInt.MAX_VALUE / 10.toUInt()
							if (result > limitBeforeMul) return null
						}
						val prev = result * 10.toUInt()
						result = prev + digit.toUInt()
						if (result < prev) return null
					}
					return result
				}

				// Uses the same scheme as parseUIntOrNull, widened to ULong.
				// "18446744073709551615" parses, while "18446744073709551616" wraps on its last
				// addition and returns null. Any longer all-digit string trips the MAX / 10 check
				// first.
				@JvmStatic
				fun parseULongOrNull(s: String): ULong?
				{
					Logger2.checkRadix(10)
					val length = s.length
					if (length == 0) return null

					var start = 0
					val firstChar = s[0]
					if (firstChar < '0') {
						if (length == 1 || firstChar != '+') return null
						start = 1
					}

					var limitBeforeMul: ULong = 512409557603043100.toULong()
					var result: ULong = 0.toULong()
					for (i in start..length - 1) {
						val digit = Character.digit(s[i].code, 10)
						if (digit < 0) return null
						if (result > limitBeforeMul) {
							if (limitBeforeMul != 512409557603043100.toULong()) return null
							limitBeforeMul = ULong.MAX_VALUE / 10.toULong()
							if (result > limitBeforeMul) return null
						}
						val prev = result * 10.toULong()
						result = prev + digit.toUInt().toULong()
						if (result < prev) return null
					}
					return result
				}





				@JvmStatic 
				fun updateProgress(viewsProgressHolder: ProgressHolder, progressValue:Int)
				{
					// The value is shown and applied as given, with no clamping: 42 sets the text
					// to "42%" and the bar's progress to 42.
					viewsProgressHolder.percentText.setText("$progressValue%")
					viewsProgressHolder.bar.progress = progressValue
				}
				@JvmStatic 
				fun appendUrlString(url: URLBuilder, sb: StringBuilder)
				{
					val protocol = url.protocol.name
					sb.append(protocol)
					when (protocol) {
						"mailto" -> {
							val builder = StringBuilder()
							val user = url.encodedUser
							val password = url.encodedPassword

							if (user != null) {
								builder.append(user)
								if (password != null) {
									builder.append(':').append(password)
								}
								builder.append("@")
							}

							val auth = builder.toString()

							val host = url.host
							sb.append(":").append(auth).append(host)
						}
						"tel", "data", "about" -> {
							// These protocols keep their content in host, so no path, query or
							// fragment is written for them.
							sb.append(":").append(url.host)
						}
						"file" -> {
							val authority = url.host
							val path = getEncodedPath(url)

							sb.append("://").append(authority)

							if (path.isNotEmpty()) {
								if (path[0] != '/') sb.append('/')
							} else {
								sb.append('/')
							}
							sb.append(path)
						}
						else -> {
							sb.append("://").append(getAuthority(url))

							val encodedPath = getEncodedPath(url)
							val query = url.encodedParameters
							val trailingQuery = url.trailingQuery

							if (encodedPath.isNotBlank() && !encodedPath.startsWith("/")) {
								sb.append('/')
							}
							sb.append(encodedPath)

							// A '?' is written when there are parameters or when trailingQuery is
							// set. That way a URL built with an empty query keeps its bare
							// trailing '?'.
							if (query.entries().isNotEmpty() || trailingQuery) {
								sb.append("?")
							}

							// A parameter with several values repeats its name, and one with no
							// values appears as a bare name. For example, q = [1, 2] plus flag =
							// [] on path ["", "a"] gives "/a?q=1&q=2&flag".
							query.entries()
								.flatMap { (name, values) ->
									if (values.isEmpty()) {
										listOf(name to null)
									} else {
										values.map { value -> name to value }
									}
								}
								.joinTo(sb, "&") { (name, value) ->
									val escapedName = name
									if (value == null) escapedName else "$escapedName=$value"
								}

							if (url.encodedFragment.isNotEmpty()) {
								sb.append("#").append(url.encodedFragment)
							}
						}
					}
				}

				@JvmStatic 
				fun arrayToString(
					a: Array<Any?>,
					offset: Int,
					length: Int,
					self: AbstractMutableList<*>
				): String = buildString(3 * length + 2) {
					// Prints length elements starting at offset, for example "[1, null]". The
					// buffer capacity 3 * length + 2 is only a starting-size estimate.
					append('[')
					for (i in 0..length - 1) {
						if (i > 0) append(", ")
						val element = a[offset + i]
						// Avoid calling toString() on self
						if (element === self) append("(this Collection)")
						else append(element)
					}
					append(']')
				}

				@JvmStatic
				fun asListenableFuture(deferred: Deferred<*>): CompleterFuture {
					// The completer and the future point at each other. The Deferred's completion
					// handler then settles the future through the completer. tag starts as the
					// SharedHelpers class and becomes the descriptive label only after the handler
					// is registered.
					val completer = FutureCompleter()
					completer.cancellationFuture = SettableResult()
					val future = CompleterFuture(completer)
					completer.future = future
					completer.tag = SharedHelpers::class.java

					try {
						// kotlinx runs the handler at once if the Deferred has already completed.
						// If registration throws, the future fails with that exception instead.
						deferred.invokeOnCompletion(DeferredCompletion(completer, 0, deferred))
						completer.tag = "Deferred.asListenableFuture"
					} catch (e: Exception) {
						future.delegate.setException(e)
					}

					return future
				}

				/**
				 * Uses reflection to expand string pool when needed
				 */
				@JvmStatic 
				@Suppress("UNCHECKED_CAST")
				fun expandStringPoolReflectively(
					batchUpdates: HashMap<Int, String>,
					stringPool: StringPool
				): Boolean
				{
					// Reads the StringPool's private field "j" reflectively and overwrites
					// in-range indices in place. Out-of-range indices are skipped without error.
					// Returns false when the field is null or reflection fails. The inner catches
					// log the two reflection exceptions, and the outer catch turns any other
					// failure, such as a failed cast, into false. The field's accessibility is
					// reset only on the success path.
					return try {
						// Use reflection to modify the private list
						try {
							// Get the private declared 'j' field from StringPool (the list of strings)
							val jField = StringPool::class.java.getDeclaredField("j")
							jField.isAccessible = true

							val originalList = jField.get(stringPool) as MutableList<Any?>?
							if (originalList == null) return false

							// Apply all updates
							for ((index, newValue) in batchUpdates)
							{
								if (index >= 0 && index < originalList.size) {
									originalList[index] = newValue
								}
							}

							// List is mutable, no need to set back

							jField.isAccessible = false



							// The logged count is batchUpdates.size, so it includes entries
							// skipped as out of range.
							logging.Logger2.log("Successfully batch expanded string pool with ${batchUpdates.size} updates", "SafeStringPoolEditor")
							return true

						} catch (e: NoSuchFieldException) {
							Log.e("SafeStringPoolEditor", "Reflection access failed during batch update", e)
							return false
						} catch (e: IllegalAccessException) {
							Log.e("SafeStringPoolEditor", "Reflection access failed during batch update", e)
							return false
						}

					} catch (e: Exception) {
						Log.e("SafeStringPoolEditor", "Failed to batch expand string pool", e)
						false
					}
				}

				/**
				 * Helper function for batch updating string pool entries
				 */
				@JvmStatic 
				fun batchUpdateStringPool(
					batchUpdates: HashMap<Int, String>,
					stringPool: StringPool
				): Boolean
				{
					// Makes two passes over the batch. The first compares each in-range
					// replacement's encoded byte length with the current string's length in the
					// pool's charset. If any replacement is longer, the whole batch goes to
					// expandStringPoolReflectively and its result is returned. In UTF-8, replacing
					// "ab" (2 bytes) with "abc" (3 bytes) takes that route, while replacing it
					// with "é" (2 bytes) does not. Only when every replacement fits does the
					// second pass write directly.
					return try {
						// First, check that all updates fit into the existing space
						for ((index, newValue) in batchUpdates) {
							if (index >= 0 && index < stringPool.j.size) {
								val originalBytes = Logger2.encode(stringPool.getString(index), stringPool.charset())

								if (Logger2.encode(newValue, stringPool.charset()).size > originalBytes.size)
								{
									// Need to expand - this will apply all updates
									return expandStringPoolReflectively(batchUpdates, stringPool)
								}
							}
						}

						for ((index, newValue) in batchUpdates) {
							// Indices outside the list are skipped, as in expandStringPoolReflectively.
							if (index >= 0 && index < stringPool.j.size) {
								stringPool.j[index] = newValue
							}
						}

						true

					} catch (e: Exception) {
						Log.e("SafeStringPoolEditor", "Failed to batch update string pool", e)
						false
					}
				}

				@JvmStatic 
				suspend fun runInTransaction(
					db: DatabaseHolder,
					block: suspend () -> Any?
				): Any?
				{
					// The block runs directly, with no transaction handling, in two cases: when
					// db.isOpen, only() and readyOnly() all hold, or when the caller's context
					// carries no TransactionScope.
					if (db.isOpen && db.only() && db.readyOnly()) {
						return block()
					}
					if (coroutineContext[TransactionScope.Key] == null) {
						return block()
					}
					val transactionBlock = TransactionBlock(block, null, 15)
					// A transaction dispatcher already in the context is reused, so nested calls
					// run the block on that dispatcher rather than taking a new executor thread.
					val transactionDispatcher = coroutineContext[TransactionContextElement.Key]?.transactionDispatcher

					if (transactionDispatcher != null) {
						return withContext(transactionDispatcher, transactionBlock)
					}
					// Otherwise the coroutine suspends while a TransactionRunnable runs on the
					// database's executor, and that runnable is expected to resume the
					// continuation. If the executor rejects the task, the coroutine is cancelled
					// with an IllegalStateException that wraps the rejection.
					return suspendCancellableCoroutine<Any?> { continuation ->
						try {
							db.internalTransactionExecutor.execute(
								TransactionRunnable(continuation, db, transactionBlock, 5, false)
							)
						} catch (rejected: RejectedExecutionException) {
							continuation.cancel(
								IllegalStateException(
									"Unable to acquire a thread to perform the database transaction.",
									rejected
								)
							)
						}
					}
				}


				@JvmStatic 
				fun resumeWithError(continuation: Continuation<Any?>, tx: Throwable)
				{
					// A DispatchFailure is unwrapped to its failure first. The same cause is both
					// delivered to the continuation and then thrown to the caller of this method.
					val cause: Throwable = if (tx is DispatchFailure) tx.failure else tx
					continuation.resumeWith(Result.failure(cause))
					throw cause
				}

				@JvmStatic 
				suspend fun downloadFile
						(
					app: CompatActivity,
					handler: DownloadManager,
					url: String,
					fileName: String,
					onStart: ((String) -> Unit)?,
					onProgress: ((Long) -> Unit)?
				): Boolean
				{
					// onStart first receives the "Downloading ... from ..." line. The same
					// callback is also handed to both OnDownloadStart and DownloadEventHandler, so
					// it may be called again from the flow.
					onStart?.invoke("Downloading $fileName from $url")

					val result = Ref.BooleanRef()
					val targetDirectory = app.cacheDir
					// The file is written into the app's cache directory under fileName. collect
					// suspends until the download flow finishes, and DownloadEventHandler writes
					// into result as events arrive.
					val downloadFlow = handler.createDownloadFlow(url, targetDirectory, fileName)
					downloadFlow.onStart(OnDownloadStart(onStart, null))
						.collect(DownloadEventHandler(onProgress, onStart, fileName, app, result))

					// Stays false unless the event handler reports the download completed.
					return result.element
				}

				@JvmStatic 
				fun getAuthority(url: URLBuilder): String {
					// Builds user[:password]@host[:port]. A password without a user is dropped.
					// The port is omitted when it is 0 or equals the protocol's default: https
					// with port 443 gives "h", and with port 8443 gives "h:8443".
					val sb = StringBuilder()
					sb.append(
						StringBuilder().apply {
							val user = url.encodedUser
							val password = url.encodedPassword

							if (user != null) {
								append(user)
								if (password != null) {
									append(':').append(password)
								}
								append("@")
							}
						}.toString()
					)

					sb.append(url.host)
					val port = url.port
					if (port != 0 && port != url.protocol.defaultPort) {
						sb.append(":").append(port.toString())
					}

					return sb.toString()
				}
				@Throws(IOException::class)
				@JvmStatic 
				fun getCanonicalPathWithSlash(f_: File): String {
					// The canonical path has "." and ".." resolved and may hit the file system,
					// hence the IOException. A trailing '/' is added only if missing, so "/a/b"
					// becomes "/a/b/" and "/" stays "/".
					val canonicalPath = f_.getCanonicalPath()
					return if (canonicalPath.endsWith("/")) canonicalPath else "$canonicalPath/"
				}

				@JvmStatic 
				fun getEncodedPath(url: URLBuilder): String
				{
					// No segments gives "" and a single empty segment gives "/". A single
					// non-empty segment is returned without a leading slash, so ["a"] gives "a".
					// More segments are joined with '/': ["", "a", "b"] gives "/a/b" and ["a", ""]
					// gives "a/".
					val pathSegments = url.encodedPathSegments
					return if (pathSegments.isEmpty()) {
						""
					} else if (pathSegments.size == 1) {
						if (pathSegments.first().isEmpty()) "/" else pathSegments.first()
					} else {
						pathSegments.joinToString("/")
					}
				}



				/**
				 * Returns the existing ref if valid, otherwise creates a new ref and stores it.
				 */
				@JvmStatic 
				fun getOrCreateDatabaseRef(refHolder: DatabaseRefHolder, db: SQLiteDatabase): DatabaseRef {
					// The cached ref is reused only when its database equals db. A different
					// SQLiteDatabase replaces the stored ref in the holder.
					val ref = refHolder.ref as DatabaseRef?
					if (ref != null && ref.database == db) {
						return ref
					}
					return DatabaseRef(db).also { refHolder.ref = it }
				}

				// Tries URLConnection's built-in filename table first. Only if that yields nothing
				// does it look at the text after the last '.', lowercased with the default locale,
				// so "archive.tar.GZ" is checked as "gz". A null name, a name with no dot, a
				// trailing dot or an unlisted extension all end at "text/plain".
				@JvmStatic
				fun guessMimeType(filename: String?): String =
					filename?.let(URLConnection::guessContentTypeFromName)
						?: filename?.let {
							it.lastIndexOf('.').takeIf { i -> i != -1 }
								?.let { i -> filename.substring(i + 1).lowercase(Locale.getDefault()) }
								?.let { ks ->
									when (ks) {
										"gz","tgz",
										-> "application/gzip"
										"js", "mjs",
										-> "text/javascript"
										"bmp",
										-> "image/bmp"
										"css",
										-> "text/css"
										"gif",
										-> "image/gif"
										"htm","html","shtm","shtml","ehtml",
										-> "text/html"
										"ico",
										-> "image/x-icon"
										"jpg","pjp","jfif","jpeg","pjpeg",
										-> "image/jpeg"
										"m4a",
										-> "audio/x-m4a"
										"m4v","mp4",
										-> "video/mp4"
										"mht","mhtml",
										-> "multipart/related"
										"mp3",
										-> "audio/mpeg"
										"mpg","mpeg",
										-> "video/mpeg"
										"oga","ogg","opus",
										-> "audio/ogg"
										"ogm","ogv",
										-> "video/ogg"
										"pdf",
										-> "application/pdf"
										"png",
										-> "image/png"
										"svg","svgz",
										-> "image/svg+xml"
										"tif","tiff",
										-> "image/tiff"
										"wav",
										-> "audio/wav"
										"xht","xhtm","xhtml",
										-> "application/xhtml+xml"
										"xml",
										-> "text/xml"
										"zip",
										-> "application/zip"
										"apng",
										-> "image/apng"
										"flac",
										-> "audio/flac"
										"json",
										-> "application/json"
										"wasm",
										-> "application/wasm"
										"webm",
										-> "video/webm"
										"webp",
										-> "image/webp"
										"woff",
										-> "application/font-woff"
										else -> null
									}
								}
						}

						?: "text/plain"

				// Rewrites fields of obj in place for display. A numeric name is looked up in
				// PokemonNames.speciesNames, and a non-numeric name or an id missing from that map
				// keeps the original text. For shiny and shadow, a numeric string is stored back
				// as an Int ("1" becomes 1), and any other text is replaced by its translated
				// label.
				@JvmStatic
				fun normalizeJson(obj: JSONObject)
				{
					if (obj.has("name"))
					{
						val rname: String = obj.getString("name")
						val translatedName = (PokemonNames.speciesNames as Map<*, *>)[rname.toIntOrNull()] as String?
						obj.put("name", translatedName ?: rname)
					}
                    if (obj.has("shiny"))
                    {
                        val shiny: String = obj.getString("shiny")
                        val textToUpdate = shiny.toIntOrNull()
                        obj.put("shiny", textToUpdate ?: Translation.translate("shiny"))
                    }
                    if (obj.has("shadow"))
                    {
                        val shadow: String = obj.getString("shadow")
                        val textToUpdate = shadow.toIntOrNull()
                        obj.put("shadow", textToUpdate ?: Translation.translate("shadow"))
                    }
					// A non-numeric startTime is left alone. Otherwise elapsed whole seconds are
					// passed to putTimerInfo, measured to updatedAt when that is numeric and to
					// the current time otherwise. For example, start 1000 and updatedAt 61000 give
					// 60.
					if (obj.has("startTime"))
					{
						val startTime = obj.getString("startTime")
						val startMillis = startTime.toLongOrNull()
						if (startMillis != null)
						{
							val updatedAt = if (obj.has("updatedAt")) obj.getString("updatedAt")
								.toLongOrNull()
								?: System.currentTimeMillis()
							else System.currentTimeMillis()
							val elapsedSeconds = ((updatedAt - startMillis) / 1000)
							UiHelpers.putTimerInfo(elapsedSeconds.toInt(), obj)

						}
					}
					// timestamp wins when both keys exist, and only that one key is processed. An
					// empty value removes the key, and a numeric value of 0 or less also removes
					// it. A non-numeric value is left as it is. If startTime was handled too,
					// putTimerInfo runs a second time here with the remaining seconds.
					if (obj.has("timestamp") || obj.has("endTime"))
					{
						val time = if (obj.has("timestamp")) "timestamp" else "endTime"
						val eta = obj.getString(time)
						if (eta == null || eta.isEmpty())
						{
							obj.remove(time)
							return
						}
						val endMillis = eta.toLongOrNull()
						if (endMillis != null)
						{
							if (endMillis > 0)
							{
								// A positive end time is replaced by its time of day in the
								// default locale and time zone. The seconds left until it are
								// passed to putTimerInfo; for example, an end 90000 ms ahead gives
								// 90, and an end already passed gives a negative count.
								val dateFormat = DateFormat.getTimeInstance()

								dateFormat.timeZone =  TimeZone.getDefault()

								val date = Date(endMillis)

								obj.put(time, dateFormat.format(date))
								val remainingSeconds = ((endMillis - System.currentTimeMillis()) / 1000)
								UiHelpers.putTimerInfo(remainingSeconds.toInt(), obj)
								return
							}
							obj.remove(time)
						}

					}

				}

				// Compares with equals. A SortedSet with no comparator counts as
				// NaturalOrder.INSTANCE, so passing NaturalOrder.INSTANCE matches a naturally
				// ordered set. A ComparatorSource is cast to SortedSetBase, and any other
				// collection gives false.
				@JvmStatic 
				fun hasSameComparator(comparator: Comparator<*>, collection: Collection<*>): Boolean {
					val comparator2: Comparator<*>
					if (collection is SortedSet<*>) {
						comparator2 = collection.comparator() ?: NaturalOrder.INSTANCE
					} else if (collection is ComparatorSource<*>) {
						comparator2 = (collection as SortedSetBase<*>).comparator
					} else {
						return false
					}
					return comparator == comparator2
				}

				// Fills "%s" placeholders in order. A null template becomes "null", a null
				// argument becomes "null", and an argument whose toString throws becomes
				// "<Class@hash threw ExceptionClass>" with a warning logged. Leftover placeholders
				// stay as text, so ("%s + %s", 1) gives "1 + %s". Extra arguments are appended in
				// brackets, so ("x=%s", 1, 2) gives "x=1 [2]".
				@JvmStatic 
				fun formatTemplate(template: String?, vararg args: Any?): String {
					val templateString = template.toString()
					@Suppress("UNCHECKED_CAST")
					val safeArgs = args as Array<Any?>
					for (index in safeArgs.indices) {
						val arg = safeArgs[index]
						safeArgs[index] = if (arg == null) {
							"null"
						} else {
							try {
								arg.toString()
							} catch (e: Exception) {
								val className = arg.javaClass.name
								val identityHash = Integer.toHexString(System.identityHashCode(arg))
								val objectToString = StringBuilder(SharedHelpers.addLength(className.length + 1, identityHash))
									.append(className).append('@').append(identityHash).toString()
								Logger.getLogger("com.google.common.base.Strings").log(
									Level.WARNING,
									"Exception during lenientFormat for $objectToString",
									e
								)
								val exceptionName = e.javaClass.name
								StringBuilder(exceptionName.length + SharedHelpers.addLength(9, objectToString))
									.append("<").append(objectToString).append(" threw ").append(exceptionName).append(">")
									.toString()
							}
						}
					}
					// start substituting the arguments into the '%s' placeholders
					val builder = StringBuilder(templateString.length + 16 * safeArgs.size)
					var templateStart = 0
					var i = 0
					while (i < safeArgs.size) {
						val placeholderStart = templateString.indexOf("%s", templateStart)
						if (placeholderStart == -1) {
							break
						}
						builder.append(templateString, templateStart, placeholderStart)
						builder.append(safeArgs[i])
						templateStart = placeholderStart + 2
						i++
					}
					builder.append(templateString, templateStart, templateString.length)

					// if we run out of placeholders, append the extra args in square braces
					if (i < safeArgs.size) {
						builder.append(" [")
						builder.append(safeArgs[i])
						for (j in i + 1..safeArgs.size - 1) {
							builder.append(", ")
							builder.append(safeArgs[j])
						}
						builder.append(']')
					}
					return builder.toString()

				}


				// Keeps defaultBits outside mask and takes updateBits inside it. For example,
				// default 0b10100011, update 0b00000101 and mask 0b00001111 give 0b10100101.
				@JvmStatic
				fun mergeBits(defaultBits: Int, updateBits: Int, mask: Int): Int {
					return defaultBits and mask.inv() or (updateBits and mask)
				}

				@JvmStatic
				fun wrapExecutor(executor: Executor, future: SettableFutureBase<*>): Executor
				{
					// The same-thread executor is returned unchanged. Any other executor is
					// wrapped together with the future in a RejectionPropagatingExecutor.
					if (executor === SameThreadExecutor.INSTANCE) {
						return executor
					}
					return RejectionPropagatingExecutor(executor, future)
				}

				/**
				 * Returns index for `key`, or -1 if not found.
				 */
				@JvmStatic
				fun findEntryIndex(
					key: Any?, value: Any?, mask: Int,
					table: Any?, entries: IntArray, keys: Array<Any?>, values: Array<Any?>?
				): Int {
					// Each table slot holds a 1-based entry index, where 0 means an empty bucket.
					// Each entries[i] packs the high hash bits (outside mask) with the 1-based
					// index of the next entry in its chain (inside mask), where 0 ends the chain.
					// When values is null, only keys are compared.
					val hash = HashUtils.smearedHash(key)
					val tableIndex = hash and mask
					var next = getArrayElement(tableIndex, table)
					if (next == 0) {
						return -1
					}
					val hashPrefixMask = mask.inv()
					val keyHashPrefix = hash and hashPrefixMask
					var lastEntryIndex = -1
					while (true) {
						// Converts the 1-based link to the 0-based index used by entries, keys and
						// values. The index returned on a match is this 0-based one.
						next--
						val entry = entries[next]
						// The cheap hash-prefix comparison runs first, so equality checks happen
						// only for entries whose high hash bits match.
						if (entry and hashPrefixMask == keyHashPrefix
							&& Logger2.areEqual(key, keys[next])
							&& (values == null || Logger2.areEqual(value, values[next]))
						) {
							// A match is unlinked from its chain. A bucket head is replaced in the
							// table by its successor, so a lone entry leaves the slot at 0.
							// Otherwise the predecessor's link bits are rewritten with mergeBits,
							// keeping its hash prefix. The matched entry's own slots in entries,
							// keys and values are not cleared.
							val newNext = entry and mask
							if (lastEntryIndex == -1) {
								// we need to set the index slot instead of the next array
								setArrayElement(tableIndex, newNext, table)
								return next
							}
							// we need to update the next array
							entries[lastEntryIndex] = mergeBits(entries[lastEntryIndex], newNext, mask)
							return next
						}
						val nextIndex = entry and mask
						if (nextIndex == 0) {
							return -1
						}
						lastEntryIndex = next
						next = nextIndex
					}
				}

				/**
				 * table is always a power of 2
				 */
				@JvmStatic
				fun createArrayOfSize(size: Int): Any {
					// Only powers of two from 2 to 2^30 are accepted, so 3 throws
					// IllegalArgumentException. The element type shrinks with size: 256 gives a
					// ByteArray, 512 gives a ShortArray and 131072 gives an IntArray.
					// getArrayElement reads the byte and short slots back unsigned.
					require(size >= 2 && size <= (1 shl 30) && Integer.highestOneBit(size) == size) { "must be power of 2 between 2^1 and 2^30: $size" }
					return if (size <= 1 shl Byte.SIZE_BITS) {
						ByteArray(size)
					} else if (size <= 1 shl Short.SIZE_BITS) {
						val byteArray = ShortArray(size)
						byteArray
					} else {
						IntArray(size)
					}

				}

				// A getter, so each access reads the thread that is current at that moment.
				@JvmStatic val currentThreadId: Long get() = Thread.currentThread().id


				@JvmStatic 
				suspend fun decodeBody
						(
					converters: ArrayList<*>,
					content: t_2,
					typeInfo: TypeDescriptor,
					charset: Charset
				): Any?
				{
					// Converters are tried in list order through DeserializingFlow. firstOrNull
					// with ReadCompletePredicate takes the first result the predicate accepts, or
					// null when none is accepted.
					val result = DeserializingFlow(converters.asFlow(), charset, typeInfo, content, 0).firstOrNull(
						ReadCompletePredicate(content, null, 0)
					)
					if (result == null) {
						// When no converter produced a value but the channel still has data, the
						// raw channel itself is returned for the caller to read.
						if (!content.isClosedForRead) {
							return content
						}

						val kotlinType = typeInfo.flexibleType
						// With nothing decoded, only a type marked nullable yields
						// NullBody. An unknown or non-null type throws.
						if (kotlinType == null || !kotlinType.isMarkedNullable) {
							val errorMessage = "No suitable converter found for $typeInfo"
							throw sb_2(errorMessage, null)
						}
						return NullBody
					}

					return result
				}
			}

	}
