package app.download;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import android.util.Log;

import app.socketserver.ClientConnectionCoroutine;
import app.socketserver.TcpSocketServer2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import files.FileDeleter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;
import state.ServiceState;

public final class BackgroundTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object payload;

    public BackgroundTask(Object obj, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.payload = obj;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new BackgroundTask((ApkmInstaller) this.payload, continuation, 0);
            case 1:
                return new BackgroundTask((TcpSocketServer2) this.payload, continuation, 1);
            default:
                return new BackgroundTask((ServiceState) this.payload, continuation, 2);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((BackgroundTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((BackgroundTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((BackgroundTask) create((ServiceState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                ResultKt.throwOnFailure(obj);
                try {
                    ((ApkmInstaller) this.payload).deleteApkmFile();
                    ApkmInstaller apkmInstaller = (ApkmInstaller) this.payload;
                    File cacheDir = apkmInstaller.context.getCacheDir();
                    Intrinsics.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
                    FileDeleter.deleteRecursively(FileDeleter.resolve(cacheDir, "extracted_apk"));
                } catch (Exception e) {
                    Log.e("APKMInstaller", "Error during cleanup: " + e.getMessage(), e);
                }
                return unit;
            case 1:
                TcpSocketServer2 server = (TcpSocketServer2) this.payload;
                AtomicBoolean running = (AtomicBoolean) server.running;
                ResultKt.throwOnFailure(obj);
                while (running.get()) {
                    try {
                        ServerSocket serverSocket = (ServerSocket) server.serverSocket;
                        if (serverSocket != null) {
                            Socket socket = serverSocket.accept();
                            if (socket != null) {
                                BuildersKt.launch((CoroutineScope) server.clientScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClientConnectionCoroutine(server, socket, null, 1));
                            } else {
                                continue;
                            }
                        }
                    } catch (SocketTimeoutException e) {
                        Logger2.info("Accept timeout, retrying...", "TcpSocketServer");
                    } catch (Exception e) {
                        if (!running.get()) {
                            continue;
                        } else {
                            Log.e("TcpSocketServer", "Accept error", e);
                        }
                    }
                }
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                return (ServiceState) this.payload;
        }
    }
}
