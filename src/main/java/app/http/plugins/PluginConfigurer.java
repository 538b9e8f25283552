/*
 * One Function1 whose integer kind selects among small configuration and helper bodies for a Ktor
 * HTTP client and an SQLite store. Kind 5 is the client setup block: it installs content
 * negotiation configured by kind 6, which builds its Json through kind 8, and the timeout plugin
 * configured by kind 7. Kind 22, kinds 24 to 28 and the default branch add hooks inside
 * createClientPlugin blocks, and kind 23 fills a validator config that kind 26 later reads. Kind 0
 * adds pipeline interceptors. The rest are character tests, table wipes, a byte-to-hex formatter,
 * a dispatcher picker and receiver checks that do nothing more.
 */
package app.http.plugins;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import io.ktor.client.engine.HttpClientEngineConfig;
import io.ktor.client.plugins.AfterReceiveHook;
import io.ktor.client.plugins.AfterRenderHook;
import io.ktor.client.plugins.HttpRedirectConfig;
import io.ktor.client.plugins.HttpTimeoutKt;
import io.ktor.client.plugins.ReceiveError;
import io.ktor.client.plugins.RenderRequestHook;
import io.ktor.client.plugins.RequestError;
import io.ktor.client.plugins.SaveBodyPluginConfig;
import io.ktor.client.plugins.SetupRequestContext;
import io.ktor.client.plugins.api.Send;
import io.ktor.client.plugins.api.SetupRequest;
import io.ktor.client.plugins.api.TransformResponseBodyHook;
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationKt;
import io.ktor.client.plugins.contentnegotiation.JsonContentTypeMatcher;
import io.ktor.client.request.HttpRequestPipeline;
import io.ktor.client.statement.HttpReceivePipeline;
import io.ktor.client.statement.HttpResponsePipeline;
import io.ktor.http.ContentType;
import io.ktor.http.ContentTypeMatcher;
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter;
import io.ktor.util.pipeline.PipelinePhase;

import kotlinx.coroutines.CoroutineDispatcher;

import i7.a0_2;
import i7.c0_2;
import i7.d0_2;
import i7.e0_2;
import i7.e1_2;
import i7.n_2;
import i7.o_2;
import i7.s_2;

import kotlin.Pair;
import kotlin.Unit;

import j3.AccessibilityNodeHost;

import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.text.Charsets;

import kotlin.jvm.functions.Function1;


import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonKt;

import org.slf4j.Logger;

import app.util.CodecUtil;
import logging.Logger2;

public final class PluginConfigurer implements Function1 {
    /**
     * Chosen at construction; the PluginRegistry constructor always yields 23, the validator setup
     * case.
     */
    public final int kind;

    public PluginConfigurer(int i2) {
        this.kind = i2;
    }

    public PluginConfigurer(PluginRegistry registry) {
        this.kind = 23;
    }

    @Override
    public final Object invoke(Object p0) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                HttpClient install = (HttpClient) p0;
                Intrinsics.checkNotNullParameter(install, "$this$install");
                Logger logger = i7.l_2.a;
                // Interceptors on the same phase run in the order they were added, so i7.k_2 runs
                // on Parse before the second TransformInterceptor.
                install.requestPipeline.intercept(HttpRequestPipeline.Phases.getRender(), new TransformInterceptor(3, null, 1));
                HttpResponsePipeline responsePipeline = install.responsePipeline;
                PipelinePhase parsePhase = HttpResponsePipeline.Phases.getParse();
                responsePipeline.intercept(parsePhase, new i7.k_2(install, null));
                responsePipeline.intercept(parsePhase, new TransformInterceptor(3, null, 2));
                return unit;
            case 1:
                // Kinds 1, 2, 3, 9, 18 and 19 only check that their argument is non-null and
                // return Unit, so they act as empty configuration blocks; kind 1 is
                // PluginRegistry's default configurer.
                Intrinsics.checkNotNullParameter((HttpClientEngineConfig) p0, "<this>");
                return unit;
            case 2:
                Intrinsics.checkNotNullParameter(p0, "<this>");
                return unit;
            case 3:
                Intrinsics.checkNotNullParameter((io.ktor.client.HttpClientConfig) p0, "<this>");
                return unit;
            case 4:
                Object[] objArr = new Object[1];
                Byte byteObject = (Byte) p0;
                objArr[0] = byteObject;
                byteObject.byteValue();
                // Formats one byte as two lowercase hex digits; Formatter adds 256 to a negative
                // Byte, so (byte) -1 gives "ff" and 10 gives "0a".
                return String.format("%02x", Arrays.copyOf(objArr, 1));
            case 5:
                PluginRegistry registry = (PluginRegistry) p0;
                Intrinsics.checkNotNullParameter(registry, "$this$HttpClient");
                // Each plugin gets its own kind as its configuration block; PluginRegistry.install
                // chains that block after any earlier one for the same plugin.
                registry.install(ContentNegotiationKt.getContentNegotiation(), new PluginConfigurer(6));
                registry.install(HttpTimeoutKt.getHttpTimeout(), new PluginConfigurer(7));
                return unit;
            case 6:
                k7.b_2 negotiationConfig = (k7.b_2) p0;
                Intrinsics.checkNotNullParameter(negotiationConfig, "$this$install");
                // The Json instance starts from Json.Default and applies kind 8, so unknown keys
                // in decoded JSON are skipped instead of failing the decode.
                Json json = JsonKt.Json(Json.Default, new PluginConfigurer(8));
                int initMarker = w7.b_2.a;
                ContentType contentType = ContentType.Application.INSTANCE.getJson();
                Intrinsics.checkNotNullParameter(contentType, "contentType");
                KotlinxSerializationConverter converter = new KotlinxSerializationConverter(json);
                // A content type that matches itself gets JsonContentTypeMatcher; only otherwise
                // is an AccessibilityNodeHost built from the type used as the matcher.
                ContentTypeMatcher matcher = contentType.match(contentType) ? JsonContentTypeMatcher.INSTANCE : new AccessibilityNodeHost(3, contentType);
                k7.a_2 registration = new k7.a_2(converter, contentType, matcher);
                negotiationConfig.b.add(registration);
                return unit;
            case 7:
                e1_2 timeoutConfig = (e1_2) p0;
                Intrinsics.checkNotNullParameter(timeoutConfig, "$this$install");
                // The same 20000L value goes into fields a, b and c, each time after being passed
                // to e1_2.a.
                Long timeout = 20000L;
                e1_2.a(timeout);
                timeoutConfig.a = timeout;
                e1_2.a(timeout);
                timeoutConfig.b = timeout;
                e1_2.a(timeout);
                timeoutConfig.c = timeout;
                return unit;
            case 8:
                JsonBuilder jsonBuilder = (JsonBuilder) p0;
                Intrinsics.checkNotNullParameter(jsonBuilder, "$this$Json");
                jsonBuilder.setIgnoreUnknownKeys(true);
                return unit;
            case 9:
                String type = (String) p0;
                Intrinsics.checkNotNullParameter(type, "it");
                return unit;
            case 10:
                Logger2.Z((String) p0, "showHorizontalProgressDialog");
                return unit;
            case 11:
                // Kinds 11 to 16 are character predicates returning a Boolean: 11 and 12 test for
                // '-', 13 for 't' or 'T', and 14 and 15 for ':'.
                return Boolean.valueOf(((Character) p0).charValue() == '-');
            case 12:
                char symbol = ((Character) p0).charValue();
                return Boolean.valueOf(symbol == '-');
            case 13:
                char letter = ((Character) p0).charValue();
                return Boolean.valueOf(letter == 't' || letter == 'T');
            case 14:
                return Boolean.valueOf(((Character) p0).charValue() == ':');
            case 15:
                return Boolean.valueOf(((Character) p0).charValue() == ':');
            case 16:
                char digit = ((Character) p0).charValue();
                // ':' comes right after '9' in ASCII, so this accepts exactly '0' to '9'; '5'
                // gives true and ':' gives false.
                return Boolean.valueOf('0' <= digit && digit < ':');
            case 17:
                SQLiteConnection connection = (SQLiteConnection) p0;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                // Deletes every row of messages; the finally block closes the statement whether
                // step succeeds or throws. Kind 20 does the same for stats.
                SQLiteStatement statement = connection.prepare("DELETE FROM messages");
                try {
                    statement.step();
                    return unit;
                } finally {
                    statement.close();
                }
            case 18:
                HttpsURLConnection it = (HttpsURLConnection) p0;
                Intrinsics.checkNotNullParameter(it, "it");
                return unit;
            case 19:
                Intrinsics.checkNotNullParameter((HttpURLConnection) p0, "<this>");
                return unit;
            case 20:
                SQLiteConnection connection2 = (SQLiteConnection) p0;
                Intrinsics.checkNotNullParameter(connection2, "_connection");
                SQLiteStatement statement2 = connection2.prepare("DELETE FROM stats");
                try {
                    statement2.step();
                    return unit;
                } finally {
                    statement2.close();
                }
            case 21:
                CoroutineContext.Element element = (CoroutineContext.Element) p0;
                // Returns the element only when it is a CoroutineDispatcher and null otherwise, so
                // a caller can pick the dispatcher out of a context.
                return element instanceof CoroutineDispatcher ? (CoroutineDispatcher) element : null;
            case 22:
                j7.b_2 createClientPlugin = (j7.b_2) p0;
                Intrinsics.checkNotNullParameter(createClientPlugin, "$this$createClientPlugin");
                // Registers handlers on the after-render and after-receive hooks of the plugin
                // being created.
                createClientPlugin.a(AfterRenderHook.INSTANCE, new i7.c_2(3, null));
                createClientPlugin.a(AfterReceiveHook.INSTANCE, new i7.d_2(2, null, 0));
                return unit;
            case 23:
                o_2 HttpResponseValidator = (o_2) p0;
                Intrinsics.checkNotNullParameter(HttpResponseValidator, "$this$HttpResponseValidator");
                // Field c and list a are read by kind 26 when the validator plugin is built; c
                // reaches the request setup hook as expectSuccess.
                HttpResponseValidator.c = false;
                i7.g_2 validationHandler = new i7.g_2(2, null);
                HttpResponseValidator.a.add(validationHandler);
                return unit;
            case 24:
                j7.b_2 createClientPlugin2 = (j7.b_2) p0;
                Intrinsics.checkNotNullParameter(createClientPlugin2, "$this$createClientPlugin");
                createClientPlugin2.a.x.intercept(HttpReceivePipeline.Phases.getBefore(), new PluginInterceptor(3, null));
                return unit;
            case 25:
                j7.b_2 createClientPlugin3 = (j7.b_2) p0;
                Intrinsics.checkNotNullParameter(createClientPlugin3, "$this$createClientPlugin");
                ((SaveBodyPluginConfig) createClientPlugin3.b).getClass();
                // Only reads the config and logs a deprecation warning; no hook is registered.
                n_2.a().warn("The SaveBodyPlugin plugin is deprecated and can be safely removed. Request bodies are now saved in memory by default for all non-streaming responses.");
                return unit;
            case 26:
                j7.b_2 createClientPlugin4 = (j7.b_2) p0;
                Intrinsics.checkNotNullParameter(createClientPlugin4, "$this$createClientPlugin");
                o_2 validatorConfig = (o_2) createClientPlugin4.b;
                // Both handler lists are reversed, so the handler added last runs first; list a
                // goes to the Send hook and list b to both error hooks.
                List list = CollectionsKt.reversed(validatorConfig.a);
                List list2 = CollectionsKt.reversed(validatorConfig.b);
                boolean expectSuccess = validatorConfig.c;
                createClientPlugin4.a(SetupRequest.INSTANCE, new i7.r_2(expectSuccess, null));
                createClientPlugin4.a(Send.INSTANCE, new s_2(list, null, 0));
                createClientPlugin4.a(RequestError.INSTANCE, new i7.t_2(list2, null, 0));
                createClientPlugin4.a(ReceiveError.INSTANCE, new i7.t_2(list2, null, 1));
                return unit;
            case 27:
                j7.b_2 createClientPlugin5 = (j7.b_2) p0;
                Intrinsics.checkNotNullParameter(createClientPlugin5, "$this$createClientPlugin");
                a0_2 charsetConfig = (a0_2) createClientPlugin5.b;
                LinkedHashMap linkedHashMap = charsetConfig.b;
                LinkedHashSet linkedHashSet = charsetConfig.a;
                Intrinsics.checkNotNullParameter(linkedHashMap, "<this>");
                // Copies the weight map into a list of (charset, weight) pairs, with shortcuts for
                // zero and one entry, before sorting it with e0_2(1).
                int size = linkedHashMap.size();
                List emptyList = CollectionsKt.emptyList();
                List list3;
                if (size == 0) {
                    list3 = emptyList;
                } else {
                    Iterator it2 = linkedHashMap.entrySet().iterator();
                    if (!it2.hasNext()) {
                        list3 = emptyList;
                    } else {
                        Map.Entry next = (Map.Entry) it2.next();
                        boolean hasNext = it2.hasNext();
                        Object key = next.getKey();
                        Object value = next.getValue();
                        if (hasNext) {
                            ArrayList arrayList = new ArrayList(linkedHashMap.size());
                            arrayList.add(new Pair(key, value));
                            do {
                                Map.Entry next2 = (Map.Entry) it2.next();
                                arrayList.add(new Pair(next2.getKey(), next2.getValue()));
                            } while (it2.hasNext());
                            list3 = arrayList;
                        } else {
                            list3 = CollectionsKt.listOf(new Pair(key, value));
                        }
                    }
                }
                List weightedCharsets = CollectionsKt.sortedWith(list3, new e0_2(1));
                Charset charset = charsetConfig.c;
                ArrayList arrayList2 = new ArrayList();
                // Charsets in set a that have no weight in map b form the unweighted list, sorted
                // with e0_2(0).
                for (Object candidate : linkedHashSet) {
                    if (!linkedHashMap.containsKey((Charset) candidate)) {
                        arrayList2.add(candidate);
                    }
                }
                List plainCharsets = CollectionsKt.sortedWith(arrayList2, new e0_2(0));
                // The header is only sent when some charset other than UTF-8 is configured
                boolean hasNonUtf8 = false;
                // Set a is checked first; the weight map's keys are checked only when every member
                // of a is UTF-8.
                if (!linkedHashSet.isEmpty()) {
                    Iterator it3 = linkedHashSet.iterator();
                    while (it3.hasNext()) {
                        if (!Intrinsics.areEqual((Charset) it3.next(), Charsets.UTF_8)) {
                            hasNonUtf8 = true;
                            break;
                        }
                    }
                }
                if (!hasNonUtf8) {
                    Set keySet = linkedHashMap.keySet();
                    if (!keySet.isEmpty()) {
                        Iterator it4 = keySet.iterator();
                        while (it4.hasNext()) {
                            if (!Intrinsics.areEqual((Charset) it4.next(), Charsets.UTF_8)) {
                                hasNonUtf8 = true;
                                break;
                            }
                        }
                    }
                }
                String str;
                if (hasNonUtf8) {
                    StringBuilder sb = new StringBuilder();
                    // Unweighted charsets come first with no q value, then weighted ones, all
                    // comma-separated; a plain charset A and charset B weighted 0.5 give
                    // "A,B;q=0.5".
                    for (Charset charset2 : (List<Charset>) plainCharsets) {
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(CodecUtil.getCharsetName(charset2));
                    }
                    for (Pair pair2 : (List<Pair>) weightedCharsets) {
                        Charset charset3 = (Charset) pair2.getFirst();
                        float floatValue = ((Number) pair2.getSecond()).floatValue();
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        // Weights outside 0 to 1 throw; a weight of 0.123 scales to 12.3, rounds
                        // to 12 and prints as q=0.12.
                        if (!(0.0d <= floatValue && floatValue <= 1.0d)) {
                            throw new IllegalStateException("Check failed.");
                        }
                        float scaled = 100 * floatValue;
                        if (Float.isNaN(scaled)) {
                            throw new IllegalArgumentException("Cannot round NaN value.");
                        }
                        sb.append(CodecUtil.getCharsetName(charset3) + ";q=" + (Math.round(scaled) / 100.0d));
                    }
                    str = sb.toString();
                } else {
                    str = null;
                }
                // Requests are rendered with the first unweighted charset, else the first weighted
                // one, else UTF-8.
                Charset requestCharset = (Charset) CollectionsKt.firstOrNull(plainCharsets);
                if (requestCharset == null) {
                    Pair firstWeighted = (Pair) CollectionsKt.firstOrNull(weightedCharsets);
                    if (firstWeighted != null) {
                        requestCharset = (Charset) firstWeighted.getFirst();
                    } else {
                        requestCharset = null;
                    }
                    if (requestCharset == null) {
                        requestCharset = Charsets.UTF_8;
                    }
                }
                createClientPlugin5.a(RenderRequestHook.INSTANCE, new c0_2(str, requestCharset, null));
                // Response bodies use field c of the charset config, which does not depend on the
                // request charset chosen above.
                d0_2 responseHandler = new d0_2(charset, null);
                createClientPlugin5.a(TransformResponseBodyHook.INSTANCE, responseHandler);
                return unit;
            case 28:
                j7.b_2 createClientPlugin6 = (j7.b_2) p0;
                Intrinsics.checkNotNullParameter(createClientPlugin6, "$this$createClientPlugin");
                HttpRedirectConfig pluginConfig = (HttpRedirectConfig) createClientPlugin6.b;
                pluginConfig.getClass();
                // The redirect config is only read; the Send hook interceptor receives the whole
                // plugin builder.
                createClientPlugin6.a(Send.INSTANCE, new PluginInterceptor(createClientPlugin6, null, 3));
                return unit;
            default:
                j7.b_2 createClientPlugin7 = (j7.b_2) p0;
                Intrinsics.checkNotNullParameter(createClientPlugin7, "$this$createClientPlugin");
                // Any kind not listed above, including every value over 28, registers a
                // SetupRequestContext hook here.
                createClientPlugin7.a(SetupRequestContext.INSTANCE, new s_2(createClientPlugin7, null, 1));
                return unit;
        }
    }
}
