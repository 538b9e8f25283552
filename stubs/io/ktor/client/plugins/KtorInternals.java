package io.ktor.client.plugins;

import io.ktor.client.HttpClient;
import io.ktor.client.plugins.api.ClientPluginBuilder;

import java.nio.charset.Charset;
import java.util.List;

/**
 * Glue: makes Ktor's own (package-private) plugin handlers and pipeline interceptors, the ones the
 * app's copies of Ktor's plugin setup name under obfuscated names (i7.*, TransformInterceptor,
 * PluginInterceptor). Each is a suspend lambda with the captured values given here.
 */
public final class KtorInternals {
    private KtorInternals() {
    }

    /**
     * Makes one of Ktor's handler lambdas that are nested in a plugin's setup (so reached by name):
     * its constructor takes the captured values, then the completion continuation (null).
     */
    private static Object make(String name, Object... args) {
        try {
            Class<?> type = Class.forName("io.ktor.client.plugins." + name);
            java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructors()[0];
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Ktor handler " + name + " is not available", e);
        }
    }

    /** defaultTransformers: the request Render interceptor. */
    public static Object requestRenderTransformer() {
        return new DefaultTransformKt$defaultTransformers$1(null);
    }

    /** defaultTransformers: the response Parse interceptor of the given client. */
    public static Object responseParseTransformer(HttpClient client) {
        return new DefaultTransformKt$defaultTransformers$2(client, null);
    }

    /** platformResponseDefaultTransformers: the JVM response Parse interceptor. */
    public static Object platformResponseTransformer() {
        return new DefaultTransformersJvmKt$platformResponseDefaultTransformers$1(null);
    }

    /** BodyProgress: the AfterRenderHook handler (upload progress). */
    public static Object uploadProgress() {
        return make("BodyProgressKt$BodyProgress$1$1", (Object) null);
    }

    /** BodyProgress: the AfterReceiveHook handler (download progress). */
    public static Object downloadProgress() {
        return make("BodyProgressKt$BodyProgress$1$2", (Object) null);
    }

    /** addDefaultResponseValidation: the response validator. */
    public static Object defaultResponseValidator() {
        return new DefaultResponseValidationKt$addDefaultResponseValidation$1$1(null);
    }

    /** HttpCallValidator: the SetupRequest handler. */
    public static Object expectSuccessSetup(boolean expectSuccess) {
        return make("HttpCallValidatorKt$HttpCallValidator$2$1", expectSuccess, null);
    }

    /** HttpCallValidator: the Send handler running the response validators. */
    @SuppressWarnings("unchecked")
    public static Object validateOnSend(List responseValidators) {
        return make("HttpCallValidatorKt$HttpCallValidator$2$2", responseValidators, null);
    }

    /** HttpCallValidator: the RequestError handler. */
    @SuppressWarnings("unchecked")
    public static Object requestError(List callExceptionHandlers) {
        return make("HttpCallValidatorKt$HttpCallValidator$2$3", callExceptionHandlers, null);
    }

    /** HttpCallValidator: the ReceiveError handler. */
    @SuppressWarnings("unchecked")
    public static Object receiveError(List callExceptionHandlers) {
        return make("HttpCallValidatorKt$HttpCallValidator$2$4", callExceptionHandlers, null);
    }

    /** HttpPlainText: the RenderRequestHook handler. */
    public static Object plainTextRender(String acceptCharsetHeader, Charset requestCharset) {
        return make("HttpPlainTextKt$HttpPlainText$2$1", acceptCharsetHeader, requestCharset, null);
    }

    /** HttpPlainText: the transformResponseBody handler. */
    public static Object plainTextResponse(Charset responseCharsetFallback) {
        return make("HttpPlainTextKt$HttpPlainText$2$2", responseCharsetFallback, null);
    }

    /** HttpRedirect: the Send handler. */
    @SuppressWarnings("unchecked")
    public static Object redirectOnSend(boolean checkHttpMethod, boolean allowHttpsDowngrade, ClientPluginBuilder builder) {
        return make("HttpRedirectKt$HttpRedirect$2$1", checkHttpMethod, allowHttpsDowngrade, builder, null);
    }

    /** HttpRequestLifecycle: the SetupRequestContext handler. */
    @SuppressWarnings("unchecked")
    public static Object requestLifecycle(ClientPluginBuilder builder) {
        return make("HttpRequestLifecycleKt$HttpRequestLifecycle$1$1", builder, null);
    }

    /** SaveBodyPlugin: the receive-pipeline interceptor that saves response bodies. */
    public static Object saveBody() {
        return make("DoubleReceivePluginKt$SaveBodyPlugin$2$1", false, null);
    }
}
